/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. One request as the handlers see it: every parameter merged into one map.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed request. {@link #params} merges, in this order (later wins), the query string, a
 * urlencoded form body, the text parts of a multipart body (form-data or mixed) and the members
 * of a JSON object body (nested values as JSON text). The raw JSON body (object or array) is in
 * {@link #json}, file parts in {@link #files}. The session token comes from the {@code token} or
 * {@code c_token} header, else from a {@code token} parameter.
 */
public final class Request {
    /** A file part of a multipart body. */
    public static final class Upload {
        public final String field, fileName, contentType;
        public final byte[] data;

        public Upload(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final JsonElement json;
    public final List<Upload> files;
    /** Header values by lower-case name (first value). */
    public final Map<String, String> headers;
    private final Store store;

    public Request(String method, String path, Map<String, String> params, JsonElement json,
                   List<Upload> files, Map<String, String> headers, Store store) {
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        this.json = json;
        this.files = Collections.unmodifiableList(new ArrayList<>(files));
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
        this.store = store;
    }

    /** The parameter trimmed, "" when missing. */
    public String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** The parameter, or fail with "KEY不能为空" when missing or blank. */
    public String require(String key) throws ApiError {
        String v = p(key);
        if (v.isEmpty()) throw ApiError.fail(key + "不能为空");
        return v;
    }

    public int intParam(String key, int def) {
        try {
            return p(key).isEmpty() ? def : (int) Double.parseDouble(p(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON object body, or an empty object. */
    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The session token the request carries ("" when none). */
    public String token() {
        String t = headers.getOrDefault("token", "");
        if (t.isEmpty()) t = headers.getOrDefault("c_token", "");
        if (store.userByToken(t) == null && !p("token").isEmpty()) t = p("token");
        return t;
    }

    /** The user of the request's session, or null. */
    public JsonObject user() {
        return store.userByToken(token());
    }

    /** The user of the request's session, or a 207 answer (the app goes to login). */
    public JsonObject requireUser() throws ApiError {
        JsonObject u = user();
        if (u == null) throw new ApiError(Reply.SESSION_OVER, "请重新登录");
        return u;
    }
}
