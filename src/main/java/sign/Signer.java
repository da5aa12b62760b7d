/*
 * Signs a string with HMAC-SHA1 and returns the MAC as hex text from HexEncoder. The key is either
 * the bytes of appKey or a built-in key decoded once and cached. Any failure is logged and yields
 * null.
 */
package sign;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import util.Logger;
import util.HexEncoder;
import util.ByteCodec;

/**
 * 对发起的请求签名的工具类
 */
public class Signer {

    public String appId;
    public String appKey;
    public boolean useAppKey;

    public Signer(String appId, String appKey, boolean useAppKey) {
        this.appId = appId;
        this.appKey = appKey;
        this.useAppKey = useAppKey;
    }

    public static String hmacSha1(byte[] keyBytes, byte[] dataBytes) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(keyBytes, mac.getAlgorithm()));
        return HexEncoder.encode(mac.doFinal(dataBytes));
    }

    public byte[] defaultKey = null;

    /**
     * The first call decodes the byte table through ByteCodec and stores it in defaultKey; later
     * calls return that stored array.
     */
    public final byte[] getDefaultKey() {
        if (defaultKey == null) {
            byte[] raw = new byte[]{
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
            };
            defaultKey = ByteCodec.decode(raw);
        }
        return defaultKey;
    }

    public String sign(String content) {
        // Both appId and appKey must be set, even when useAppKey is false and the built-in key is
        // used.
        if (appId == null || appKey == null) {
            Logger.log("There is no appkey,please check it!");
            return null;
        }

        if (content == null) {
            return null;
        }

        String sign = "";
        try {
            if (useAppKey) {
                // getBytes() uses the platform default charset, so signatures over non-ASCII text
                // depend on it.
                sign = hmacSha1(appKey.getBytes(), content.getBytes());
            } else {
                sign = hmacSha1(getDefaultKey(), content.getBytes());
            }
        } catch (Exception e) {
            // Errors such as a missing HmacSHA1 provider return null, the same as missing input.
            Logger.log("Signing failed: " + e);
            return null;
        }

        return sign;
    }
}
