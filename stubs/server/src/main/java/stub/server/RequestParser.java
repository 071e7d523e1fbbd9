/*
 * Part of the stub backend (stubs/server) that stands in for the car-trading app's own backend,
 * which can't be had. Reads the request encodings the app's Retrofit interfaces and interceptors
 * produce: query strings, urlencoded forms, JSON bodies and multipart bodies.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Turns an exchange into a {@link Request}. */
final class RequestParser {
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name\\s*=\\s*(?:\"([^\"]*)\"|([^;]*))");
    private static final Pattern FILENAME = Pattern.compile("(?i)(?:^|;)\\s*filename\\s*=\\s*(?:\"([^\"]*)\"|([^;]*))");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary\\s*=\\s*(?:\"([^\"]+)\"|([^;\\s]+))");

    private RequestParser() {
    }

    static Request parse(HttpExchange ex, String path, Store store) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> {
            if (!v.isEmpty()) headers.put(k.toLowerCase(Locale.ROOT), v.get(0));
        });
        Map<String, String> params = new LinkedHashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);

        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        JsonElement json = null;
        List<Request.Upload> files = new ArrayList<>();
        if (body.length > 0) {
            String text = type.startsWith("multipart/") ? "" : new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                Matcher m = BOUNDARY.matcher(headers.get("content-type"));
                if (m.find()) parseMultipart(body, m.group(1) != null ? m.group(1) : m.group(2), params, files);
            } else if (type.contains("x-www-form-urlencoded")) {
                parseUrlEncoded(text, params);
            } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                json = parseJson(text, params);
            } else if (text.contains("=")) {
                parseUrlEncoded(text, params);
            }
        }
        return new Request(ex.getRequestMethod(), path, params, json, files, headers, store);
    }

    private static JsonElement parseJson(String text, Map<String, String> params) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    if (v.isJsonNull()) continue;
                    params.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            return e;
        } catch (RuntimeException bad) {
            StubServer.log("body is not JSON: " + bad.getMessage());
            return new JsonObject();
        }
    }

    static void parseUrlEncoded(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * multipart/form-data or multipart/mixed (the app's interceptor rebuilds multipart bodies
     * without a type). A part with a filename is a file, any other part a text parameter; part
     * names like {@code file";filename="a.png} (the app's hack) end up as name + filename.
     */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Request.Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int h = indexOf(body, headEnd, start);
            if (h >= 0 && h <= end) {
                String head = new String(body, start, h - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, Math.min(h + 4, end), end);
                addPart(head, content, params, files);
            }
            pos = next;
        }
    }

    private static void addPart(String head, byte[] content, Map<String, String> params, List<Request.Upload> files) {
        String disposition = "", contentType = "";
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (name.equals("content-disposition")) disposition = value;
            if (name.equals("content-type")) contentType = value;
        }
        String field = group(NAME.matcher(disposition));
        String fileName = group(FILENAME.matcher(disposition));
        if (field == null) return;
        if (fileName != null) {
            files.add(new Request.Upload(field, decode(fileName), contentType, content));
        } else {
            params.put(field, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String group(Matcher m) {
        if (!m.find()) return null;
        return (m.group(1) != null ? m.group(1) : m.group(2)).trim();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
