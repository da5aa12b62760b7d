// Plain stand-in for the entry of the WeChat enterprise-pay (MSE pay) SDK, which no registry here
// serves. The real SDK opens its cashier page for the redirect URL and reports the outcome to the
// callback. No cashier exists here, so every payment is answered as not paid: the callback gets
// RESULT_CANCELED and a "pay_status" of "UNPAID" for the given URL.
package wechat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class WxPayHelper {

    private static WxPayHelper instance;

    private final Context context;
    private final String appId;

    private WxPayHelper(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    public static synchronized WxPayHelper getInstance(Context context, String appId) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new WxPayHelper(context, appId);
        }
        return instance;
    }

    public void pay(String url, PayCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            HashMap<String, Object> data = new HashMap<>();
            data.put("order_no", "");
            data.put("pay_status", "UNPAID");
            callback.onResult(Activity.RESULT_CANCELED, data);
        });
    }
}
