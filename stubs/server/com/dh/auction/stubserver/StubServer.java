package com.dh.auction.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): a small HTTP server on the loopback that answers the
 * paths of app.net.ApiUrls (and the few paths written in the code) the way the app reads them,
 * keeping what the app sends in memory. The app reaches it through the system property
 * dh.auction.server (e.g. "http://127.0.0.1:18080"), which makes its HTTP clients send requests
 * for its own hosts here, path and query kept.
 *
 * Start: mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.dh.auction.stubserver.StubServer [-Ddh.auction.server.port=PORT]
 * In tests: StubServer server = StubServer.start(0); ... server.stop();
 */
public final class StubServer {

    /** The app's setting that points it at this server. */
    public static final String PROPERTY = "dh.auction.server";
    public static final int DEFAULT_PORT = 18080;

    /** One endpoint: reads the call, returns the envelope. */
    public interface Api {
        JsonObject handle(Call c) throws Exception;
    }

    final StubStore store;
    final OssBucket bucket;
    private final HttpServer http;
    private final Map<String, Api> routes = new ConcurrentHashMap<>();
    private volatile boolean verbose;
    /** Time let pass on the stand-in's clock beyond the real time (passTime). */
    private volatile long timePassed;

    private StubServer(int port) throws IOException {
        this.store = StubStore.load();
        this.bucket = new OssBucket();
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        AccountApi.register(this);
        AddressApi.register(this);
        GoodsApi.register(this);
        OrderApi.register(this);
        AfterSaleApi.register(this);
        MessageApi.register(this);
        SettingsApi.register(this);
        SellerApi.register(this);
        SellerToolsApi.register(this);
        SellerShipApi.register(this);
        UploadApi.register(this);
        OcrApi.register(this);
        IdentifyApi.register(this);
        JoinApi.register(this);
        BuyerApi.register(this);
        MoneyApi.register(this);
        ContentApi.register(this);
        StartApi.register(this);
    }

    /** Starts a server on the loopback; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    /** Starts a server on a free port and sets dh.auction.server to it, for tests that run the app. */
    public static StubServer startForApp() throws IOException {
        StubServer s = start(0);
        System.setProperty(PROPERTY, s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The SMS code last issued for this phone (the stand-in sends no SMS). */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** The stand-in's clock: the real time, moved on by the time let pass (passTime). */
    long now() {
        return System.currentTimeMillis() + timePassed;
    }

    /** Lets time pass on the stand-in's clock (as a test lets it pass on the app's looper clock), e.g. to a session's end. */
    public void passTime(Duration d) {
        timePassed += d.toMillis();
    }

    public void stop() {
        http.stop(0);
        try {
            bucket.stop();
        } catch (IOException ignored) {
            // already closed
        }
        if (baseUrl().equals(System.getProperty(PROPERTY))) System.clearProperty(PROPERTY);
    }

    /** Registers a handler under the path of an ApiUrls constant (absolute on baseUrl) or a relative path. */
    void route(String url, Api api) {
        routes.put(normalize(url), api);
    }

    static String normalize(String url) {
        String p = url;
        if (p.startsWith(ApiUrls.baseUrl)) p = p.substring(ApiUrls.baseUrl.length());
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        p = p.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        java.net.URI uri = ex.getRequestURI();
        String rawPath = uri.getRawPath();
        String path = normalize(rawPath == null ? "" : rawPath);
        try {
            if (path.startsWith("static/")) {
                H5Pages.serve(ex, path);
                return;
            }
            if (path.startsWith("oss/files/")) {
                UploadApi.serve(ex, store.uploadFiles.get(path.substring("oss/files/".length())));
                return;
            }
            Api api = routes.get(path);
            JsonObject reply;
            Call call = null;
            if (api == null) {
                ex.getRequestBody().readAllBytes();
                reply = Call.fail("404", "stand-in server: no handler for " + path);
                send(ex, 404, reply, null);
            } else {
                try {
                    call = new Call(ex, path, store);
                    reply = api.handle(call);
                } catch (Call.Failure f) {
                    reply = Call.fail(f.code, f.getMessage());
                }
                send(ex, 200, reply, call);
            }
            if (verbose) System.out.println("[stub-server] " + ex.getRequestMethod() + " /" + path + " -> " + reply.get("code").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Call.fail("500", "stand-in server: " + e), null);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject reply, Call call) throws IOException {
        byte[] bytes = Call.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        if (call != null) {
            for (Map.Entry<String, String> h : call.responseHeaders.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.dh.auction.stubserver.StubServer [-Ddh.auction.server.port=PORT] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PROPERTY + ".port", DEFAULT_PORT);
        StubServer s = start(port);
        s.verbose = true;
        System.out.println("[stub-server] stand-in backend at " + s.baseUrl() + " (" + s.routes.size() + " endpoints);"
                + " run the app with -D" + PROPERTY + "=" + s.baseUrl() + "; Ctrl-C stops it");
        Thread.currentThread().join();
    }
}
