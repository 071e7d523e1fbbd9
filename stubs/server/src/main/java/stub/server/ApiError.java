/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. An application-level failure, answered as {"info":{"code":..,"msg":..}}.
 */
package stub.server;

/** Thrown by handlers to answer an error envelope; the HTTP status stays 200. */
public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg, null, false, false);
        this.code = code;
    }

    /** 500 with a message the app shows as a toast. */
    public static ApiError fail(String msg) {
        return new ApiError(Reply.FAIL, msg);
    }
}
