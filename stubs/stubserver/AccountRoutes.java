/*
 * Part of the backend stand-in (see StubServer).
 */
package stubserver;

class AccountRoutes {
    static void register(StubServer server) {
    }
}
