/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Builds the envelope the app's BaseData reads.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The response envelope {@code {"info":{"code":200,"msg":""},"data":...}}. Always sent with
 * HTTP 200; the app status is {@code info.code}. Error replies carry no {@code data}: with data
 * present some callers (splash) would read a non-200 answer as a success.
 */
public final class Reply {
    /** Success. */
    public static final int OK = 200;
    /** Session over or unknown token: the app goes to login. */
    public static final int SESSION_OVER = 207;
    /** No more data (list pages). */
    public static final int NO_MORE = 301;
    /** Permission check failed; the app shows {@code data.buttonMsg}. */
    public static final int NO_PERMISSION = 101;
    /** Payment needs an SMS code step. */
    public static final int SMS_STEP = 8888;
    /** Success code of two old trade-order status endpoints. */
    public static final int ORDER_UPDATED = 801;
    /** Generic failure; the app toasts msg. */
    public static final int FAIL = 500;
    /** No such endpoint on this server. */
    public static final int NOT_FOUND = 404;

    public final int code;
    public final String msg;
    public final JsonElement data;
    /** Extra response headers (e.g. Set-Cookie of a cookie session), by name. */
    public final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

    private Reply(int code, String msg, JsonElement data) {
        this.code = code;
        this.msg = msg == null ? "" : msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "成功", data == null ? null : Json.tree(data));
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(OK, msg, data == null ? null : Json.tree(data));
    }

    /** Any code with data (e.g. 101 with buttonMsg, 8888 with the pay token, 801). */
    public static Reply of(int code, String msg, Object data) {
        return new Reply(code, msg, data == null ? null : Json.tree(data));
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** This reply with one more response header. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.add("info", Json.obj("code", code, "msg", msg));
        if (data != null && !data.isJsonNull()) o.add("data", data);
        return o;
    }
}
