/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Maps request paths to handlers.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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
    private final Map<String, List<Handler>> shared = new LinkedHashMap<>();

    /** Registers {@code path}; registering a path twice is an error (two areas claiming it). */
    public void add(String path, Handler handler) {
        String p = normalize(path);
        if (routes.putIfAbsent(p, handler) != null) {
            throw new IllegalStateException("path registered twice: " + p);
        }
    }

    /**
     * A path that one area answers for some rows and another for the rest (two kinds of order read
     * through one endpoint): the handler answers null for a request that isn't its own, which goes
     * on to the next shared handler, then to the one {@link #add}ed (none: 404).
     */
    public void addShared(String path, Handler handler) {
        shared.computeIfAbsent(normalize(path), k -> new ArrayList<>()).add(handler);
    }

    public Handler find(String path) {
        String p = normalize(path);
        Handler h = match(routes, p);
        List<Handler> first = match(shared, p);
        if (first == null) return h;
        return req -> {
            for (Handler s : first) {
                Reply r = s.handle(req);
                if (r != null) return r;
            }
            if (h == null) return Reply.fail(Reply.NOT_FOUND, "stub server: no endpoint " + p);
            return h.handle(req);
        };
    }

    private static <T> T match(Map<String, T> map, String p) {
        T h = map.get(p);
        if (h != null) return h;
        String best = null;
        for (String r : map.keySet()) {
            if (p.endsWith(r) && (best == null || r.length() > best.length())) best = r;
        }
        return best == null ? null : map.get(best);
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
