// Plain stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api, not served by any
// registry here; the chat is a hosted service that is not rebuilt): there is no chat session, so
// nothing is unread and opening the chat screen only records the request (in the log, with its
// custom information).
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    private static final String TAG = "Unicorn";

    public static void initSdk() {
        Log.i(TAG, "initSdk: customer-service stand-in, no chat service");
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity: " + title + " from " + (source == null ? null : source.uri + " " + source.custom));
    }
}
