/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. The backend's data, held in memory and seeded from seed.json.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In-memory data: tables of JSON objects keyed by id (users, brands, series, models, and whatever
 * later areas add), sessions (token -> userId), SMS codes per mobile, uploaded files, and the
 * read-only dictionaries of the seed. Handlers run one at a time (the server locks this object),
 * so nothing here needs its own locking.
 */
public final class Store {
    /** Class-path location of the seed, relative to this class. */
    public static final String SEED_RESOURCE = "seed.json";

    private final JsonObject seed;
    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final AtomicLong seq = new AtomicLong();
    private final Random random = new Random();
    private String baseUrl = "";

    /** An uploaded file. */
    public static final class StoredFile {
        public final String id, name, contentType;
        public final byte[] data;

        StoredFile(String id, String name, String contentType, byte[] data) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public Store(JsonObject seed) {
        this.seed = seed;
        loadTable("user", "users", "userId");
        loadTable("brand", "brands", "id");
        loadTable("series", "series", "id");
        loadTable("model", "models", "id");
    }

    /** Reads seed.json from the class path (or -Dstub.server.seed=FILE, or the source tree). */
    public static Store fromSeed() {
        try (InputStream in = openSeed()) {
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stub server seed: " + e.getMessage(), e);
        }
    }

    private static InputStream openSeed() throws IOException {
        String prop = System.getProperty("stub.server.seed");
        if (prop != null && !prop.isEmpty()) return Files.newInputStream(Paths.get(prop));
        InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE);
        if (in != null) return in;
        Path src = Paths.get("stubs/server/src/main/resources/stub/server/" + SEED_RESOURCE);
        if (Files.exists(src)) return Files.newInputStream(src);
        throw new IOException("stub/server/" + SEED_RESOURCE + " is not on the class path");
    }

    /**
     * Adds the top-level keys of another seed file beside seed.json (an area keeps its own data in
     * one, e.g. "seed-trade.json") to the seed; a missing file is an error.
     */
    public void addSeed(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IOException("stub/server/" + resource + " is not on the class path");
            JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : part.entrySet()) seed.add(e.getKey(), e.getValue());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stub server seed: " + e.getMessage(), e);
        }
    }

    /** Fills the table from the seed's array under seedKey, each row keyed by its idKey. */
    public void loadTable(String table, String seedKey, String idKey) {
        LinkedHashMap<String, JsonObject> t = table(table);
        for (JsonElement e : Json.arr(seed, seedKey)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            t.put(Json.str(o, idKey), o);
        }
    }

    /** The seed's read-only part (dictionaries, home content). */
    public JsonObject seed() {
        return seed;
    }

    /** A table by name, created empty on first use. Rows keep insertion order. */
    public LinkedHashMap<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** A new snowflake-like id string. */
    public String newId() {
        return String.valueOf(5021883260943300000L + seq.incrementAndGet());
    }

    // ---- users and sessions ------------------------------------------------------------

    public JsonObject user(String userId) {
        return userId == null ? null : table("user").get(userId);
    }

    public JsonObject userByMobile(String mobile) {
        for (JsonObject u : table("user").values()) {
            if (Json.str(u, "mobile").equals(mobile)) return u;
        }
        return null;
    }

    /** Starts a session for the user; the token is 32 hex characters (the app needs >= 16). */
    public String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /** The user of a session token, or null when the token is unknown. */
    public JsonObject userByToken(String token) {
        return token == null ? null : user(sessions.get(token));
    }

    // ---- SMS codes ---------------------------------------------------------------------

    /** Issues a new 6-digit code for the mobile, replacing an earlier one. */
    public String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The code last issued for the mobile and not used yet, or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when {@code code} is the mobile's pending code; a matching code is used up. */
    public boolean useSmsCode(String mobile, String code) {
        String pending = smsCodes.get(mobile);
        if (pending == null || !pending.equals(code)) return false;
        smsCodes.remove(mobile);
        return true;
    }

    // ---- files -------------------------------------------------------------------------

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Address of this server, e.g. http://127.0.0.1:PORT (no trailing slash). */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * Keeps an uploaded file and returns its record {id, originalName, path, fileUrl}; the file
     * is served back at {@code fileUrl} (GET /files/ID/NAME).
     */
    public JsonObject saveFile(String name, String contentType, byte[] data) {
        String id = newId();
        String safeName = name == null || name.isEmpty() ? "file" : name;
        files.put(id, new StoredFile(id, safeName, contentType, data));
        String path = "/files/" + id + "/" + java.net.URLEncoder.encode(safeName, StandardCharsets.UTF_8).replace("+", "%20");
        return Json.obj("id", id, "originalName", safeName, "path", path, "fileUrl", baseUrl + path);
    }

    public StoredFile file(String id) {
        return files.get(id);
    }
}
