/*
 * Part of the backend stand-in (see StubServer).
 */
package stubserver;

class BookkeepRoutes {
    static void register(StubServer server) {
    }
}
