/*
 * Computes MD5 digests as hex text, either of a string's bytes in the platform default charset or
 * of a file's contents read in 1024-byte chunks.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtils {

    public synchronized static String md5Hex(String srsStr) {
        try {
            byte[] bts = srsStr.getBytes();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bts);
            byte[] md5Bytes = md5.digest();
            StringBuilder hexValue = new StringBuilder();
            for (byte md5Byte : md5Bytes) {
                int val = ((int) md5Byte) & 0xff;
                hexValue.append(String.format("%02X", val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            // Any failure, including the NullPointerException from a null input, returns the input
            // unchanged instead of a digest.
            return srsStr;
        }
    }

    public static String fileMd5(File file) {
        String fileMD5 = null;
        if (file != null && file.isFile() && file.exists()) {
            byte[] bts = new byte[1024];
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                try (FileInputStream fis = new FileInputStream(file)) {
                    int len;
                    while ((len = fis.read(bts, 0, bts.length)) != -1) {
                        md5.update(bts, 0, len);
                    }
                }
                // Signum 1 keeps the number non-negative and %032x zero-pads it, so the result is
                // 32 lowercase hex digits, unlike md5Hex's uppercase; null is returned for a
                // missing file or any read error.
                fileMD5 = String.format("%1$032x", new BigInteger(1, md5.digest()));
            } catch (Exception e) {
            }
        }

        return fileMD5;
    }

}
