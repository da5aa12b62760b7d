// Plain stand-in for JPush's push service (cn.jpush.android.service; push is a hosted service that
// is not rebuilt): on this machine a push is delivered by calling openNotification, as if the
// person tapped its notification. Only once JPushInterface.init has run (the SDK starts after the
// privacy consent) is the push broadcast to the app's receiver of RECEIVER_MESSAGE.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

public final class PushService {

    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    static final String EXTRA_CONTENT = "cn.jpush.android.ALERT";
    static final String EXTRA_EXTRAS = "cn.jpush.android.EXTRA";

    private PushService() {
    }

    /** Delivers a tapped notification with its custom fields (a JSON object); false while the SDK has not started. */
    public static boolean openNotification(Context context, String title, String content, String extrasJson) {
        if (!JPushInterface.isStarted()) {
            return false;
        }
        Intent intent = new Intent(ACTION_RECEIVER_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_EXTRAS, extrasJson);
        context.sendBroadcast(intent);
        return true;
    }
}
