/*
 * Part of the backend stand-in (see StubServer).
 */
package stubserver;

class NewsRoutes {
    static void register(StubServer server) {
    }
}
