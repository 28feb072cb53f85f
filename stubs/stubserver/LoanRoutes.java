/*
 * Part of the backend stand-in (see StubServer).
 */
package stubserver;

class LoanRoutes {
    static void register(StubServer server) {
    }
}
