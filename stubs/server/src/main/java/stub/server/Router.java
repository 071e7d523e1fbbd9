/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Maps request paths to handlers.
 */
package stub.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Path -> handler. Matching ignores the host and the method (the app POSTs almost everything,
 * a few calls are GET with the same path). A path not registered exactly is matched by the
 * longest registered path it ends with, so a prefix in front of a known path still reaches it.
 */
public final class Router {
    /** One endpoint. */
    public interface Handler {
        Reply handle(Request req) throws ApiError;
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();

    /** Registers {@code path}; registering a path twice is an error (two areas claiming it). */
    public void add(String path, Handler handler) {
        String p = normalize(path);
        if (routes.putIfAbsent(p, handler) != null) {
            throw new IllegalStateException("path registered twice: " + p);
        }
    }

    public Handler find(String path) {
        String p = normalize(path);
        Handler h = routes.get(p);
        if (h != null) return h;
        String best = null;
        for (String r : routes.keySet()) {
            if (p.endsWith(r) && (best == null || r.length() > best.length())) best = r;
        }
        return best == null ? null : routes.get(best);
    }

    public Set<String> paths() {
        return Collections.unmodifiableSet(routes.keySet());
    }

    /** Decoded path, trimmed (one app path ends in a space), no doubled or trailing slash. */
    public static String normalize(String path) {
        String p = path == null ? "/" : path.trim();
        int scheme = p.indexOf("://");
        if (scheme >= 0) {
            int slash = p.indexOf('/', scheme + 3);
            p = slash < 0 ? "/" : p.substring(slash);
        }
        p = p.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
