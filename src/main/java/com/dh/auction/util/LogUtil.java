/*
 * Sends messages to Android debug logging, behind a constant isDebug flag.
 */
package com.dh.auction.util;

import android.util.Log;

public class LogUtil {

    private static final boolean isDebug = true;

    public static void printLog(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
