package com.dh.auction.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in backend (not the real server): the server side of the app's request protocol.
 * AES as in app.util2.AesCipherUtils (AES/ECB/PKCS5Padding, UTF-8, Base64 without line breaks)
 * with the key that AesCipherUtils.buildSecureParams encrypts with, and the sign that the app's
 * callers compute: MD5 hex of "k1=v1&k2=v2&...&salt", keys sorted, timestamp included.
 */
public final class StubCrypto {

    /** The key of AesCipherUtils.buildSecureParams; requests arrive under it, responses leave under it. */
    public static final String AES_KEY = "AES_KEY_16_BYTES";

    /** The salts that the app's sign builders append (the app writes them out at each call site). */
    static final String[] SIGN_SALTS = {
            "SIGN_KEY_PLACEHOLDER", "SIGN_SALT_PLACEHOLDER", "SIGN_SECRET_PLACEHOLDER",
            "YOUR_SIGN_KEY", "YOUR_SIGN_SALT", "YOUR_SIGN_SECRET", "YOUR_ADDRESS_SIGN_KEY", "SIGN_SUFFIX_HERE"
    };

    private StubCrypto() {
    }

    public static String encryptAes(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt: " + e, e);
        }
    }

    /** Returns null where the text is no cipher text of this key, as AesCipherUtils.decryptAes does. */
    public static String decryptAes(String cipherText, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // encryptAesUrlSafe writes '+' as "%2B"
            byte[] raw = Base64.getDecoder().decode(cipherText.replace("%2B", "+").trim());
            return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** 32 upper-case hex digits, as app.util2.HashUtils.md5Hex. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "k1=v1&k2=v2..." over the flat values of the body, sorted by key, timestamp from the header where the body lacks it. */
    static String signText(JsonObject body, String timestampHeader) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            sorted.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "null" : v.toString());
        }
        if (!sorted.containsKey("timestamp") && timestampHeader != null) {
            sorted.put("timestamp", timestampHeader);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** The signs that the app may have sent for this body: with each salt, with and without the app's RequestSigner step. */
    static List<String> expectedSigns(JsonObject body, String timestampHeader) {
        String text = signText(body, timestampHeader);
        List<String> out = new ArrayList<>();
        for (String salt : SIGN_SALTS) {
            String full = text + "&" + salt;
            out.add(md5Hex(full));
            String signed = appRequestSigner(full);
            if (signed != null && !signed.equals(full)) {
                out.add(md5Hex(signed));
            }
        }
        return out;
    }

    static boolean signMatches(String sign, JsonObject body, String timestampHeader) {
        for (String expected : expectedSigns(body, timestampHeader)) {
            if (expected.equalsIgnoreCase(sign)) {
                return true;
            }
        }
        return false;
    }

    /** ParamsCreator passes the text through sign.RequestSigner before hashing; use the app's own where it is built. */
    private static String appRequestSigner(String text) {
        try {
            Class<?> c = Class.forName("sign.RequestSigner");
            Object r = c.getMethod("sign", String.class).invoke(null, text);
            return r == null ? null : r.toString();
        } catch (Throwable t) {
            return null;
        }
    }
}
