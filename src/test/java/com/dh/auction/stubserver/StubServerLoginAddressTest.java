/*
 * Drives the StubServer over java.net.http with requests built by hand. Each carries a timestamp
 * header and an uppercase MD5 sign header over key=value pairs in alphabetical key order plus a
 * fixed suffix; most bodies are also wrapped as an AES encryptParam. The single test runs its
 * steps in order because each needs earlier state: the SMS code the server issued, and the session
 * token that send captures from a reply's token header and attaches to every later request.
 */
package com.dh.auction.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import app.net.ApiUrls;
import app.util2.HashUtils;

/**
 * Round-trips the login and address job against the stand-in server over HTTP, with requests
 * built as the app builds them (LoginMainViewModel, GetUserInfoViewModel, AddressListViewModel,
 * AddAddressViewModel): SMS code -> login by code -> profile -> add and list address.
 */
public class StubServerLoginAddressTest {

    /**
     * A phone other than the seed account's 13800000000; the code login creates or reuses this
     * user, whose status is then checked.
     */
    private static final String PHONE = "13912345678";
    private final HttpClient http = HttpClient.newHttpClient();
    private StubServer server;
    /**
     * Null until some reply carries a token header; from then on send puts it on every request.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Started before and stopped after each test.
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void smsLoginProfileAndAddressRoundTrip() throws Exception {
        // send SMS code: sign = MD5("phone=..&timestamp=..&type=1&salt") upper case
        String ts = String.valueOf(System.currentTimeMillis());
        String body = "{\"phone\":\"" + PHONE + "\",\"type\":\"1\",\"timestamp\":\"" + ts + "\"}";
        // Same body and timestamp as the valid request below, so SIGN_ERROR can only come from the
        // sign header.
        assertEquals("SIGN_ERROR", post(ApiUrls.sendMsgUrl, ts, "BAD", body).get("code").getAsString());
        String sign = HashUtils.md5Hex("phone=" + PHONE + "&timestamp=" + ts + "&type=1&SIGN_KEY_PLACEHOLDER").toUpperCase();
        assertEquals("0000", post(ApiUrls.sendMsgUrl, ts, sign, body).get("code").getAsString());
        // Reads back from the server the code it issued for this phone.
        String smsCode = server.smsCode(PHONE);
        assertNotNull(smsCode);

        // wrong code -> BU0008, right code -> 0000 with the AES-encrypted user
        JsonObject wrong = loginByCode(smsCode.equals("000000") ? "111111" : "000000");
        // The wrong code is six digits other than the issued one: 111111 if the issued code
        // happens to be 000000, otherwise 000000.
        assertEquals("BU0008", wrong.get("code").getAsString());
        JsonObject login = loginByCode(smsCode);
        assertEquals("0000", login.get("code").getAsString());
        // The user arrives as an AES string in data; decrypt parses it into an object.
        JsonObject user = decrypt(login);
        assertEquals(PHONE, user.get("phone").getAsString());
        assertTrue(user.get("id").getAsLong() > 0);
        assertEquals(3, user.get("status").getAsInt()); // registered, not joined yet
        // Set by send from the login reply's token header.
        assertNotNull(token);

        // wrong password of the seed account -> BU0006
        assertEquals("BU0006", loginByPassword("13800000000", "nope").get("code").getAsString());

        // profile: signed "timestamp=..&salt", data encrypted
        ts = String.valueOf(System.currentTimeMillis());
        // The profile sign covers only the timestamp, since the body is empty.
        String profileSign = HashUtils.md5Hex("timestamp=" + ts + "&SIGN_SALT_PLACEHOLDER").toUpperCase();
        JsonObject profile = post(ApiUrls.profileUrl, ts, profileSign, "{}");
        assertEquals("0000", profile.get("code").getAsString());
        assertEquals(user.get("id").getAsLong(), decrypt(profile).get("id").getAsLong());
        // Sends a bogus token to get code 507, then puts the real one back so that the address
        // calls run as the logged-in user.
        String saved = token;
        token = "no-such-token";
        assertEquals("507", post(ApiUrls.profileUrl, ts, profileSign, "{}").get("code").getAsString());
        token = saved;

        // add an address: plain JSON is refused, the encrypted form is saved and listed
        ts = String.valueOf(System.currentTimeMillis());
        String address = "{\"id\":0,\"isPrimary\":1,\"name\":\"Li Lei\",\"phone\":\"13700000000\","
                + "\"region\":\"广东省 深圳市 南山区\",\"addr\":\"科技园 1 号\",\"timestamp\":\"" + ts + "\"}";
        // Both address posts send an empty sign. The plain body must be refused with any code but
        // 0000, while the encrypted one below must succeed.
        assertTrue(!"0000".equals(post(ApiUrls.addAddrUrl, ts, "", address).get("code").getAsString()));
        JsonObject added = post(ApiUrls.addAddrUrl, ts, "", secure(address));
        assertEquals("0000", added.get("code").getAsString());
        // The id the server assigned, checked against the listed entry.
        long addressId = added.getAsJsonObject("data").get("id").getAsLong();

        ts = String.valueOf(System.currentTimeMillis());
        String listSign = HashUtils.md5Hex("timestamp=" + ts + "&YOUR_SIGN_KEY").toUpperCase();
        JsonObject list = post(ApiUrls.getAddrUrl, ts, listSign, "{}");
        assertEquals("0000", list.get("code").getAsString());
        JsonArray items = list.getAsJsonArray("data");
        // Expects exactly the one address added above.
        assertEquals(1, items.size());
        JsonObject a = items.get(0).getAsJsonObject();
        assertEquals(addressId, a.get("id").getAsLong());
        assertEquals("Li Lei", a.get("name").getAsString());
        assertEquals("科技园 1 号", a.get("addr").getAsString());
        assertTrue(a.get("isPrimary").getAsBoolean());

        // A GET request with an empty sign; its data is read as plain JSON, not decrypted.
        JsonObject count = get(ApiUrls.addrCountUrl);
        assertEquals(1, count.getAsJsonObject("data").get("userAddrCount").getAsInt());
    }

    /**
     * The sign lists code, phone and timestamp in alphabetical order, matching the encrypted
     * body's values.
     */
    private JsonObject loginByCode(String code) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        String plain = "{\"code\":\"" + code + "\",\"phone\":\"" + PHONE + "\",\"timestamp\":\"" + ts + "\"}";
        String sign = HashUtils.md5Hex("code=" + code + "&phone=" + PHONE + "&timestamp=" + ts + "&SIGN_KEY_PLACEHOLDER").toUpperCase();
        return post(ApiUrls.loginByCodeUrl, ts, sign, secure(plain));
    }

    /**
     * The password goes out as its lowercase MD5 hex, both in the encrypted body and in the sign;
     * the plain password is never sent.
     */
    private JsonObject loginByPassword(String phone, String password) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        String pwd = HashUtils.md5Hex(password).toLowerCase();
        String plain = "{\"phone\":\"" + phone + "\",\"password\":\"" + pwd + "\",\"timestamp\":\"" + ts + "\"}";
        String sign = HashUtils.md5Hex("password=" + pwd + "&phone=" + phone + "&timestamp=" + ts + "&SIGN_KEY_PLACEHOLDER").toUpperCase();
        return post(ApiUrls.loginByPasswordUrl, ts, sign, secure(plain));
    }

    /** AesCipherUtils.buildSecureParams: {"encryptParam": AES(json)}. */
    private static String secure(String json) {
        JsonObject o = new JsonObject();
        o.addProperty("encryptParam", StubCrypto.encryptAes(json, StubCrypto.AES_KEY));
        return o.toString();
    }

    /**
     * Expects data to be a string; a reply whose data is missing or an object throws here.
     */
    private static JsonObject decrypt(JsonObject reply) {
        return JsonParser.parseString(StubCrypto.decryptAes(reply.get("data").getAsString(), StubCrypto.AES_KEY)).getAsJsonObject();
    }

    /** The app's URL with its host swapped for the stand-in's, path and query kept (what dh.auction.server does). */
    private URI uri(String appUrl) {
        // Cuts baseUrl off the front by its length, so appUrl must start with it; the remainder
        // follows the server's base and a slash.
        return URI.create(server.baseUrl() + "/" + appUrl.substring(ApiUrls.baseUrl.length()));
    }

    private JsonObject post(String url, String ts, String sign, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(uri(url)).header("Content-Type", "application/json")
                .header("timestamp", ts).header("sign", sign).POST(HttpRequest.BodyPublishers.ofString(json));
        return send(b);
    }

    private JsonObject get(String url) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        // A fresh timestamp and an empty sign; send adds the token.
        return send(HttpRequest.newBuilder(uri(url)).header("timestamp", ts).header("sign", "").GET());
    }

    /**
     * Sends the token once one is known and adopts any token header in the reply, so each login
     * sets the session for all later calls. The reply body must be a JSON object.
     */
    private JsonObject send(HttpRequest.Builder b) throws Exception {
        if (token != null) b.header("token", token);
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        r.headers().firstValue("token").ifPresent(t -> token = t);
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }
}
