/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. One area (user, config, files, later trade, wallet, ...) of endpoints.
 */
package stub.server;

/** A group of endpoints; registers its handlers when the server starts. */
public interface Area {
    void register(Router router, Store store);
}
