package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in backend (not the real server): what the app has sent, kept in memory, seeded from
 * stubs/server/seed.json (sample users, goods, auction sessions, orders and messages).
 */
public final class StubStore {

    /** AuctionApi.CODE_LOGIN_ON_OTHER_SIDE: the session is not (or no longer) valid. */
    static final String CODE_NOT_LOGGED_IN = "507";
    static final String CODE_SIGN = "SIGN_ERROR";
    /** LoginMainViewModel: wrong password / wrong SMS code. */
    static final String CODE_WRONG_PASSWORD = "BU0006";
    static final String CODE_WRONG_SMS_CODE = "BU0008";

    /** One account: its profile (the fields of com.dh.auction.bean.UserInfo) and what it has saved. */
    public static final class User {
        final JsonObject profile;
        volatile String passwordMd5;
        final Map<String, List<JsonObject>> lists = new ConcurrentHashMap<>();
        final JsonObject settings = new JsonObject();

        User(JsonObject profile) {
            this.profile = profile;
        }

        public long id() {
            return profile.get("id").getAsLong();
        }

        public String phone() {
            return profile.get("phone").getAsString();
        }

        /** A named list of this user's records: "address", "order", "bid", "afterSale", "message", "invoiceTitle", "filter", ... */
        public List<JsonObject> list(String name) {
            return lists.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
        }
    }

    final JsonObject seed;
    private final AtomicLong ids = new AtomicLong(100000);
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The file name each uploaded file was sent under, by its url. */
    final Map<String, String> uploadNames = new ConcurrentHashMap<>();
    /** The bytes of each uploaded file, by its name under oss/files/. */
    final Map<String, byte[]> uploadFiles = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile User lastLogin;

    StubStore(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser(u.get("phone").getAsString(), u.getAsJsonObject("profile"));
            if (u.has("password")) user.passwordMd5 = StubCrypto.md5Hex(u.get("password").getAsString()).toLowerCase();
            // "samples": false: the account starts with none of the seed's sample orders, messages and after-sale requests,
            // nor the sample flows of its 充值缴费账户 (MoneyApi.accountFlows)
            if (u.has("samples") && !u.get("samples").getAsBoolean()) {
                user.lists.clear();
                user.settings.addProperty("noSamples", true);
            }
        }
    }

    /** Reads seed.json: -Ddh.auction.server.seed=FILE, else stubs/server/seed.json under the working directory, else the class path. */
    static StubStore load() {
        try {
            String custom = System.getProperty("dh.auction.server.seed");
            Path p = Paths.get(custom != null ? custom : "stubs/server/seed.json");
            String json;
            if (Files.exists(p)) {
                json = Files.readString(p, StandardCharsets.UTF_8);
            } else {
                try (InputStream in = StubStore.class.getResourceAsStream("/seed.json")) {
                    if (in == null) throw new IOException("seed.json not found (looked for " + p.toAbsolutePath() + ")");
                    json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return new StubStore(JsonParser.parseString(json).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    /** A top-level array of the seed ("goods", "auctions", ...), empty where absent. */
    JsonArray array(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    JsonObject seedObject(String name) {
        return seed.has(name) ? seed.getAsJsonObject(name) : new JsonObject();
    }

    // ---- accounts ----

    User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** The account of this phone; a first login by SMS code registers it from the seed's "newUser" template. */
    User userOrRegister(String phone) {
        return usersByPhone.computeIfAbsent(phone, p -> createUser(p, null));
    }

    private User newUser(String phone, JsonObject profile) {
        User u = createUser(phone, profile);
        usersByPhone.put(phone, u);
        return u;
    }

    private User createUser(String phone, JsonObject profile) {
        JsonObject p = seedObject("newUser").deepCopy();
        if (profile != null) {
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) p.add(e.getKey(), e.getValue().deepCopy());
        }
        long id = nextId();
        p.addProperty("id", id);
        if (!p.has("sellerUserId")) p.addProperty("sellerUserId", id);
        p.addProperty("phone", phone);
        p.addProperty("gmtCreated", System.currentTimeMillis());
        User u = new User(p);
        // every account starts with the seed's sample orders, messages and after-sale requests (a seed account may start with none)
        for (String list : new String[]{"order", "message", "afterSale"}) {
            for (JsonElement e : array(list + "s")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("userId", id);
                // an unpaid order's payment time given in hours from the account's start (expirationTime: seconds from its creation)
                if (o.has("payHoursLeft")) {
                    long end = System.currentTimeMillis() + o.get("payHoursLeft").getAsLong() * 3_600_000L;
                    o.addProperty("payExpireTime", end);
                    o.addProperty("expirationTime", (end - o.get("gmtCreated").getAsLong()) / 1000);
                }
                // a rejected after-sale request may be applied for again until appealHoursLeft hours from the account's start
                if (o.has("appealHoursLeft")) o.addProperty("afterSaleTimeout", System.currentTimeMillis() + o.get("appealHoursLeft").getAsLong() * 3_600_000L);
                u.list(list).add(o);
            }
        }
        return u;
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, u);
        lastLogin = u;
        return token;
    }

    void logout(String token, User u) {
        if (token != null) usersByToken.remove(token);
        if (lastLogin == u) lastLogin = null;
    }

    /** Moves the account to a new phone; false when another account holds it. */
    synchronized boolean changePhone(User u, String phone) {
        User holder = usersByPhone.get(phone);
        if (holder != null) return holder == u;
        usersByPhone.remove(u.phone(), u);
        usersByPhone.put(phone, u);
        u.profile.addProperty("phone", phone);
        return true;
    }

    /** Log off: the account and its sessions are gone; the phone registers anew at its next SMS login. */
    void remove(User u, String token) {
        usersByPhone.remove(u.phone(), u);
        usersByToken.values().removeIf(x -> x == u);
        logout(token, u);
    }

    /** The user of this token; a request without a token is taken as the device's last login (the stand-in serves one device). */
    User userForToken(String token) {
        if (token != null) return usersByToken.get(token);
        return lastLogin;
    }

    // ---- SMS codes ----

    /** Issues a 6-digit code for the phone (the stand-in sends no SMS; the code is printed and readable through smsCode). */
    String issueSmsCode(String phone) {
        String fixed = System.getProperty("dh.auction.server.smsCode");
        String code = fixed != null ? fixed : String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    boolean checkSmsCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list) {
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}
