/*
 * Encrypts and decrypts UTF-8 strings with AES in ECB mode with PKCS5 padding, and carries
 * ciphertext as Base64 without line breaks. encrypt and decrypt stretch the key string to 32
 * characters with "0"s through getSecretKey, while decryptForAuctionServer uses the key's bytes
 * exactly as given. Any failure is caught and logged, and the method returns null instead of
 * throwing.
 */
package com.dh.auction.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import app.util2.LogUtil;

/**
 * aes 加解密
 */
public class SecurityAESUtil {

    private static final String TAG = "SecurityAESUtil";
    private static final String DEFAULT_VALUE = "0";
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    private static final String KEY_ALGORITHM = "AES"; // 加密算法
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding"; // 算法/模式/填充

    public static final int SECRET_KEY_LENGTH = 32;


    /**
     * The key is not padded here, so its UTF-8 bytes must already be 16, 24 or 32 long; otherwise
     * cipher init throws and null is returned.
     */
    public static String decryptForAuctionServer(String contentStr,String secretKey){
        String decryptStr = null;
        try {
            // Despite its name, this holds the Base64-decoded ciphertext that doFinal decrypts.
            byte[] key = base64Decode(contentStr);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM); //创建密码器
            SecretKeySpec k = new SecretKeySpec(secretKey.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, k); //初始化解码
            byte[] decrypt = cipher.doFinal(key); //解密
            decryptStr = new String(decrypt,CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
        }
        return decryptStr;
    }


    /**
     * 加密
     *
     * @param contentStr 明文
     * @return 密文
     */
    public static String encrypt(String contentStr,String secretKey) {
        String encryptedContentStr = null;
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM); //创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(secretKey)); //初始化
            byte[] encrypt = cipher.doFinal(contentStr.getBytes(CHARSET_UTF8)); //加密
            encryptedContentStr = base64Encode(encrypt);
        } catch (Exception e) {
            handleException(e);
        }
        return encryptedContentStr;
    }

    /**
     * 解密
     *
     * @param encryptedStr 密文
     * @return 明文
     */
    public static String decrypt(String encryptedStr, String secretKey) {
        String decryptStr = null;
        try {
            byte[] key = base64Decode(encryptedStr);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM); //创建密码器
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(secretKey)); //初始化解码
            byte[] decrypt = cipher.doFinal(key); //解密
            decryptStr = new String(decrypt,CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
        }
        return decryptStr;
    }

    /**
     * 生成密钥
     *
     * @return 密钥
     */
    public static SecretKeySpec getSecretKey(String secretKey) {
        // For example, "abc" becomes "abc" followed by 29 "0"s, giving 32 bytes and a 256-bit key.
        // Keys of 32 characters or more pass through unchanged, and their byte length then decides
        // whether cipher init accepts them.
        String s = toMakeKey(secretKey, SECRET_KEY_LENGTH, DEFAULT_VALUE);
        return new SecretKeySpec(s.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
    }

    /**
     * 生成指定长度的key
     */
    private static String toMakeKey(String key, int length,
                                    String defaultStr) {
        // Only pads and never trims; the length compared is in chars, not UTF-8 bytes.
        int strlen = key.length();
        if (strlen < length) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(key);
            int needLength = length - strlen;
            for (int i = 0; i < needLength; i++) {
                buffer.append(defaultStr);
            }
            key = buffer.toString();
        }
        return key;
    }


    /**
     * NO_WRAP on both the decoder and the encoder keeps strings on one line so they round-trip.
     */
    public static byte[] base64Decode(String textStr) {
        return Base64.decode(textStr,Base64.NO_WRAP);
    }

    public static String base64Encode(byte[] encode) {
        return Base64.encodeToString(encode,Base64.NO_WRAP);
    }

    private static void handleException(Exception e) {
        e.printStackTrace();
        LogUtil.debug(TAG, TAG + e);
    }

}
