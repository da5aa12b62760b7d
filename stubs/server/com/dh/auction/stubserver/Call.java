package com.dh.auction.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in backend (not the real server): one request as the app sends it, and the envelope
 * {"code", "message", "data"} that the app reads back ("0000" is success).
 */
public final class Call {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Thrown by a handler to answer with an error code that the app handles. */
    public static final class Failure extends RuntimeException {
        final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final String rawBody;
    /** The request body's bytes (an uploaded file's, in a multipart form). */
    final byte[] rawBytes;
    /** The request's JSON object (decrypted where it came as {"encryptParam": ...}), query parameters merged in. */
    final JsonObject body;
    /** Set where the request body is a JSON array. */
    final JsonArray bodyArray;
    final boolean encrypted;
    final Map<String, String> responseHeaders = new LinkedHashMap<>();
    private final HttpExchange exchange;
    private final StubStore store;

    Call(HttpExchange exchange, String path, StubStore store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod();
        this.path = path;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        this.rawBytes = exchange.getRequestBody().readAllBytes();
        this.rawBody = new String(rawBytes, StandardCharsets.UTF_8).trim();
        JsonObject obj = new JsonObject();
        JsonArray arr = null;
        boolean enc = false;
        if (rawBody.startsWith("{")) {
            obj = JsonParser.parseString(rawBody).getAsJsonObject();
            if (obj.size() == 1 && obj.has("encryptParam")) {
                String plain = StubCrypto.decryptAes(obj.get("encryptParam").getAsString(), StubCrypto.AES_KEY);
                if (plain == null) {
                    throw new Failure("400", "encryptParam: not AES text of the app's key");
                }
                JsonElement inner = JsonParser.parseString(plain);
                if (inner.isJsonArray()) {
                    arr = inner.getAsJsonArray();
                    obj = new JsonObject();
                } else {
                    obj = inner.getAsJsonObject();
                }
                enc = true;
            }
        } else if (rawBody.startsWith("[")) {
            arr = JsonParser.parseString(rawBody).getAsJsonArray();
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!obj.has(e.getKey())) obj.addProperty(e.getKey(), e.getValue());
        }
        this.body = obj;
        this.bodyArray = arr;
        this.encrypted = enc;
    }

    StubStore store() {
        return store;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    // ---- request values ----

    public boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull() && !(body.get(key).isJsonPrimitive() && body.get(key).getAsString().isEmpty());
    }

    public String str(String key) {
        return has(key) ? (body.get(key).isJsonPrimitive() ? body.get(key).getAsString() : body.get(key).toString()) : null;
    }

    public long num(String key, long def) {
        try {
            return has(key) ? (long) Double.parseDouble(str(key)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JsonElement get(String key) {
        return body.get(key);
    }

    /** The field, or a Failure with the message that the app shows. */
    public String required(String key, String message) {
        String v = str(key);
        if (v == null) throw new Failure("400", message);
        return v;
    }

    /** The logged-in user of this request (token header, token cookie or token parameter; else the last login on this stand-in). */
    public StubStore.User user() {
        StubStore.User u = store.userForToken(token());
        if (u == null) throw new Failure(StubStore.CODE_NOT_LOGGED_IN, "登录已失效，请重新登录");
        return u;
    }

    /** Like user(), null where no one is logged in. */
    public StubStore.User userOrNull() {
        return store.userForToken(token());
    }

    String token() {
        String t = header("token");
        if (blank(t)) {
            t = header("Authorization");
            if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
        }
        if (blank(t)) {
            String cookie = header("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("token=")) t = p.substring(6);
                }
            }
        }
        if (blank(t)) t = query.get("token");
        return blank(t) ? null : t;
    }

    /** Where the app signs a request: the sign header must be the MD5 of the sorted fields and the salt. */
    public void requireSign() {
        String sign = header("sign");
        if (blank(sign) || !StubCrypto.signMatches(sign, body, header("timestamp"))) {
            throw new Failure(StubStore.CODE_SIGN, "签名错误");
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- replies ----

    public static JsonObject ok(Object data) {
        return envelope("0000", "成功", data);
    }

    /** Success whose data the app decrypts: the JSON of data, AES-encrypted, as a string. */
    public static JsonObject okSecret(Object data) {
        String json = data instanceof JsonElement ? data.toString() : GSON.toJson(data);
        return envelope("0000", "成功", StubCrypto.encryptAes(json, StubCrypto.AES_KEY));
    }

    public static JsonObject fail(String code, String message) {
        return envelope(code, message, null);
    }

    static JsonObject envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** A page of items in the shape the app's list beans read: items, total, pageNum, pageSize, nextPage. */
    public JsonObject page(java.util.List<JsonObject> all) {
        int pageNum = (int) Math.max(1, num("pageNum", num("page", 1)));
        int pageSize = (int) Math.max(1, num("pageSize", num("size", 20)));
        JsonArray items = new JsonArray();
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        for (JsonObject o : all.subList(from, to)) items.add(o);
        JsonObject p = new JsonObject();
        p.add("items", items);
        p.addProperty("total", all.size());
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("nextPage", to < all.size());
        p.addProperty("unreadTotal", 0);
        return p;
    }
}
