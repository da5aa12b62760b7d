// Plain stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service, not served by any
// registry here): the base of the app's receiver, registered in the manifest for the action
// cn.jpush.android.intent.RECEIVER_MESSAGE. It hands a tapped notification that PushService
// delivers to onNotifyMessageOpened.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra(PushService.EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(PushService.EXTRA_CONTENT);
        message.notificationExtras = intent.getStringExtra(PushService.EXTRA_EXTRAS);
        onNotifyMessageOpened(context, message);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
