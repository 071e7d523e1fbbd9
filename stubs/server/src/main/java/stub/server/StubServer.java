/*
 * The stub backend (stubs/server): stands in for the car-trading app's own backend, which can't
 * be had. A JDK HttpServer on 127.0.0.1 answering the app's endpoints from in-memory data.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.server.area.CarShopArea;
import stub.server.area.CertificationArea;
import stub.server.area.ConfigArea;
import stub.server.area.CouponArea;
import stub.server.area.FileArea;
import stub.server.area.FinTradeArea;
import stub.server.area.FinanceArea;
import stub.server.area.HomeArea;
import stub.server.area.InventoryArea;
import stub.server.area.LibraryArea;
import stub.server.area.LogisticsArea;
import stub.server.area.PublishArea;
import stub.server.area.SeekCarArea;
import stub.server.area.Trade2Area;
import stub.server.area.TradeArea;
import stub.server.area.UserArea;
import stub.server.area.WalletArea;
import stub.server.area.WareCloudArea;

/**
 * Starts and stops the stub backend.
 *
 * <pre>
 *   StubServer server = StubServer.start(0);   // 0 = a free port
 *   System.setProperty("car99.server", server.url());
 *   ...
 *   server.stop();
 * </pre>
 *
 * Every answer is HTTP 200 with the envelope {@code {"info":{"code":..,"msg":..},"data":..}}.
 * The host and any path prefix are ignored; unknown paths answer code 404 and are logged to
 * stderr. Uploaded files are served at GET /files/ID/NAME.
 */
public final class StubServer {
    /** The areas whose endpoints the server has; each later issue adds its own here. */
    private static List<Area> areas() {
        return Arrays.asList(
                new UserArea(),
                new ConfigArea(),
                new FileArea(),
                new LibraryArea(),
                new CarShopArea(),
                new SeekCarArea(),
                new CouponArea(),
                new TradeArea(),
                new Trade2Area(),
                new HomeArea(),
                new CertificationArea(),
                new LogisticsArea(),
                new WalletArea(),
                new InventoryArea(),
                new FinTradeArea(),
                new PublishArea(),
                new FinanceArea(),
                new WareCloudArea());
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();

    private StubServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1:{@code port} (0 = a free port) with fresh data from the seed. */
    public static StubServer start(int port) throws IOException {
        Store store = Store.fromSeed();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, executor, store);
        for (Area area : areas()) area.register(server.router, store);
        store.setBaseUrl("http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        log("listening on " + server.url() + " (" + server.router.paths().size() + " endpoints)");
        return server;
    }

    /** Base address, e.g. {@code http://127.0.0.1:PORT} (no trailing slash). */
    public String url() {
        return store.baseUrl();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The data, for tests that check what a flow stored (lock on it while reading). */
    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** The SMS code last sent to {@code mobile} and not used yet, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCode(mobile);
        }
    }

    /** Starts a session for an existing user (for tests that begin logged in); null if no such mobile. */
    public String loginToken(String mobile) {
        synchronized (store) {
            JsonObject u = store.userByMobile(mobile);
            return u == null ? null : store.newSession(Json.str(u, "userId"));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = requestPath(ex);
            if (path.startsWith("/files/") && ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
                serveFile(ex, path);
                return;
            }
            Reply reply;
            Router.Handler h = router.find(path);
            if (h == null) {
                ex.getRequestBody().readAllBytes();
                log("NO ENDPOINT " + ex.getRequestMethod() + " " + path);
                reply = Reply.fail(Reply.NOT_FOUND, "stub server: no endpoint " + path);
            } else {
                Request req = RequestParser.parse(ex, path, store);
                synchronized (store) {
                    try {
                        reply = h.handle(req);
                    } catch (ApiError e) {
                        reply = Reply.fail(e.code, e.getMessage());
                    } catch (RuntimeException e) {
                        log("ERROR in " + path + ": " + e);
                        e.printStackTrace();
                        reply = Reply.fail(Reply.FAIL, "stub server error: " + e);
                    }
                }
                log(ex.getRequestMethod() + " " + path + " -> " + reply.code + (reply.code == Reply.OK ? "" : " " + reply.msg));
            }
            byte[] out = Json.GSON.toJson(reply.toJson()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            send(ex, out);
        } catch (IOException | RuntimeException e) {
            log("failed to answer " + ex.getRequestURI() + ": " + e);
            throw e;
        } finally {
            ex.close();
        }
    }

    /** The decoded path of the request target (taken raw: a target like "//a/b" is no authority here). */
    private static String requestPath(HttpExchange ex) {
        String raw = ex.getRequestURI().toString();
        int cut = raw.indexOf('?');
        if (cut >= 0) raw = raw.substring(0, cut);
        cut = raw.indexOf('#');
        if (cut >= 0) raw = raw.substring(0, cut);
        try {
            raw = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException keepRaw) {
            // a stray '%': use the path as it came
        }
        return Router.normalize(raw);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        Store.StoredFile f;
        synchronized (store) {
            f = parts.length > 2 ? store.file(parts[2]) : null;
        }
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = f.contentType == null || f.contentType.isEmpty() || f.contentType.startsWith("multipart/")
                ? java.net.URLConnection.guessContentTypeFromName(f.name) : f.contentType;
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(200, -1);
        } else {
            send(ex, f.data);
        }
    }

    private static void send(HttpExchange ex, byte[] out) throws IOException {
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One line to stderr, prefixed so it stands out in test output. */
    public static void log(String line) {
        System.err.println("[stub-server] " + line);
    }

    /** Runs the server alone: {@code java stub.server.StubServer [port]} (default 8080). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
