// Plain stand-in for JPush (cn.jpush.android.api, not served by any registry here; push is a
// hosted service that is not rebuilt): the device is never registered, so it has no registration
// id, and the launcher badge is left as it is.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setBadgeNumber(Context context, int number) {
    }
}
