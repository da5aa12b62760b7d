package com.dh.auction.push;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dh.auction.MainActivity;

import org.json.JSONObject;

import app.util2.LogUtil;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives the push SDK's messages. A tapped notification is handed on to MainActivity as the
 * local broadcast "filter_push_local", with the push's custom fields type, urlOrNum and subBizId
 * as the extras that MainActivity reads, or as the intent that starts it when it is not running.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.debug(TAG, "opened = " + message.notificationExtras);
        try {
            JSONObject extras = new JSONObject(message.notificationExtras);
            Intent intent = new Intent("filter_push_local");
            intent.putExtra("type", extras.optInt("type"));
            intent.putExtra("urlOrNum", extras.optString("urlOrNum", null));
            intent.putExtra("subBizId", extras.optString("subBizId", null));
            // With no main screen running, nothing takes the broadcast: the app opens at the main
            // screen with the push's fields, which it routes as it would the broadcast.
            if (!LocalBroadcastManager.getInstance(context).sendBroadcast(intent)) {
                context.startActivity(intent.setClass(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
