// Plain stand-in for JPush's NotificationMessage (cn.jpush.android.api, not served by any registry
// here): a push notification as the SDK hands it to the app's receiver.
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;
    /** The push's custom fields, a JSON object. */
    public String notificationExtras;
}
