// Plain stand-in for JPush (cn.jpush.android.api, not served by any registry here; push is a
// hosted service that is not rebuilt): the device is never registered, so it has no registration
// id, and the launcher badge is left as it is. After init, cn.jpush.android.service.PushService can
// deliver a push on this machine.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean started;

    public static void init(Context context) {
        started = true;
    }

    /** Whether init has run (read by the stand-in PushService). */
    public static boolean isStarted() {
        return started;
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setBadgeNumber(Context context, int number) {
    }
}
