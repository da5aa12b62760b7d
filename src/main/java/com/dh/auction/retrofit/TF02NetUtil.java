/*
 * Uploads a file or a byte array through NetUtil.upload and returns the server's reply as text.
 * The two lower-level overloads only build the part and header maps and decode the reply. The
 * overloads that take a Runnable call them, then check the reply for the token-error code. When
 * they find it, they post the Runnable to the main thread and throw TokenErrorException.
 */
package com.dh.auction.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TF02NetUtil extends NetUtil {

    private static final String TAG = "TF02NetUtil";
    private static final boolean DEBUG = true;

    /**
     * Bound to the main looper when the class loads, so a callback posted from a background upload
     * thread runs on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static final int CODE_TOKEN_ERROR = 7099;


    public static String uploadFileWithToken(URL url, Map<String, String> mapForParam, String key, File file)
            throws TokenErrorException {
        Map<String, File> mapFile = new HashMap<>();
        mapFile.put(key, file);
        // The part's file name comes from the file itself. The byte overload below has no file, so
        // it uses a fixed name instead.
        String[] filenames = new String[]{file.getName()};
        Map<String, String> propertiesForHead = new HashMap<>();
        // Passes the URL as a string with an empty header map, whereas the byte overload passes
        // the URL object and a "token" header.
        byte[] response = NetUtil.upload(url.toString(), mapForParam, mapFile, filenames, null, null, propertiesForHead, null);
        String result = null;
        // A null reply from upload stays null. Otherwise the bytes are decoded with the platform
        // default charset.
        if (response != null) {
            result = new String(response);
        }
        return result;

    }

    public static String uploadFileWithToken(URL url, Map<String, String> mapForParam, String key
            , File file, Runnable failsForAll) throws TokenErrorException {
        String response = uploadFileWithToken(url, mapForParam, key, file);
        if (response != null && isTokenError(response)) {
            //token 错误
            if (failsForAll != null) mHandler.post(failsForAll);
            // Unchecked, so callers are not forced by the compiler to catch it.
            throw new TokenErrorException();
        }
        return response;
    }

    public static String uploadFileWithToken(URL url, Map<String, String> mapForParam, String key
            , byte[] data, Runnable failsForAll) throws TokenErrorException {
        String response = uploadFileWithToken(url, mapForParam, key, data);
        if (response != null && isTokenError(response)) {
            if (failsForAll != null) mHandler.post(failsForAll);
            throw new TokenErrorException();
        }
        return response;
    }
    public static String uploadFileWithToken(URL url, Map<String, String> mapForParam, String key
            , byte[] data) throws TokenErrorException {
        Map<String, byte[]> mapFileByte = new HashMap<>();
        mapFileByte.put(key, data);
        String[] filenames = new String[]{"filenames"};
        Map<String, String> propertiesForHead = new HashMap<>();
        propertiesForHead.put("token", "token");
        byte[] response = NetUtil.upload(url, mapForParam, mapFileByte, filenames, null, null, propertiesForHead, null);
        String result = null;
        if (response != null) {
            result = new String(response);
        }
        return result;
    }


    private static boolean isTokenError(String response) {
        boolean result = false;
        try {
            JSONObject jonsObject = new JSONObject(response);
            // For example, {"code":"7099"} parses to 7099 and gives true, while {"code":"0000"}
            // parses to 0 and gives false.
            if (Integer.parseInt(jonsObject.getString("code")) == CODE_TOKEN_ERROR) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static class TokenErrorException extends RuntimeException {
        public TokenErrorException() {
            super("Token error, try to login again");
        }
    }
}
