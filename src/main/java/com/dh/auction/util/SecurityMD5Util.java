/*
 * Hashes a string's bytes with MD5 and returns the 32-character upper-case hex digest, or the
 * input unchanged if any exception occurs.
 */
package com.dh.auction.util;

import java.security.MessageDigest;

/**
 * md5 加密
 */
public class SecurityMD5Util {

    public static synchronized String generateMd5(String sign){

        String md5;

        try {


            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on it.
            byte[] bytes = sign.getBytes();

            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(bytes);

            byte[] digest = md.digest();

            StringBuilder builder = new StringBuilder();

            for (byte b : digest)
                builder.append(String.format("%02X", b & 0xFF));

            md5 = builder.toString();
        } catch (Exception e) {
            md5 = sign;
        }

        return md5;

    }

}
