/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding. The key is the UTF-8
 * bytes of a string the caller passes in, and ciphertext travels as standard Base64 without line
 * breaks. Each cipher method catches any exception, logs it through logError and returns null
 * instead of throwing. buildSecureParams ties these together: it encrypts a payload, wraps it in a
 * JSON object, hands that to RequestSigner.sign and returns the signed result.
 */
package app.util2;

import android.util.Base64;

import security.RequestSigner;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AesCipherUtils {

    public static final Charset charset = StandardCharsets.UTF_8;

    /**
     * Prints the stack trace and also writes the exception through LogUtil.debug under a fixed
     * tag; the three cipher methods share it in their catch blocks.
     */
    public static void logError(Exception e) {
        e.printStackTrace();
        LogUtil.debug("SecurityAESUtil", "SecurityAESUtil" + e);
    }

    public static byte[] decodeBase64(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decryptAes(String encodeDataStr, String keys) {
        try {
            byte[] encrypted = decodeBase64(encodeDataStr);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key string's UTF-8 length must be 16, 24 or 32 bytes, or init throws and the
            // method returns null. Malformed Base64, or bad padding from a wrong key, likewise
            // fails in decode or doFinal and ends in null.
            SecretKeySpec key = new SecretKeySpec(keys.getBytes(charset), "AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptedBytes = cipher.doFinal(encrypted);
            return new String(decryptedBytes, charset);
        } catch (Exception e) {
            logError(e);

        }
        return null;
    }

    public static String encryptAesUrlSafe(String code, String keys) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // 算法/模式/补码方式
            SecretKeySpec key = new SecretKeySpec(keys.getBytes(charset), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(code.getBytes(charset));
            String base64EncodedString = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            // Only '+' is percent-escaped as %2B, while '/' and '=' stay as they are. For example,
            // "ab+c/d==" becomes "ab%2Bc/d==".
            return base64EncodedString.replaceAll("\\+", "%2B");
        } catch (Exception e) {
            logError(e);

        }
        return null;
    }

    public static String encryptAes(String code, String keys) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // 算法/模式/补码方式
            SecretKeySpec key = new SecretKeySpec(keys.getBytes(charset), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(code.getBytes(charset));
            return encodeBase64(encrypted);
        } catch (Exception e) {
            logError(e);

        }
        return null;
    }

    public static String buildSecureParams(String dataSource) {
        String keyStr = "AES_KEY_16_BYTES";
        // If encryption fails, encodeDataStr is null, and org.json's put with a null value leaves
        // the key out, so the object serialises as {}.
        String encodeDataStr = encryptAes(dataSource, keyStr);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("encryptParam", encodeDataStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        String newParams = RequestSigner.sign(params);
        // The round-trip decryption feeds only the debug log line below and does not affect the
        // returned value.
        String decodeStr = decryptAes(encodeDataStr, keyStr);
        LogUtil.debug("SecurityAESUtil", "dataSource = " + dataSource + "\n" + "encodeDataStr = " + encodeDataStr + "\nnewParams = " + newParams + "\n" + "decodeStr = " + decodeStr + "\n");
        return newParams;
    }
}
