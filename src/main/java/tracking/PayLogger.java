package tracking;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LogUtils;
import app.util2.SensorEventReporter;
import app.util2.SensorsUtils;
import app.util2.TextUtil;

/**
 * Written for the project from its caller (OrderPayActivity.reportOrderPay): reports a pay tap on
 * the order pay page with the wallet balance and the order data the opening screen built
 * (ActivityTracker.Events.buildOrderJson: order_price, order_no, goods_id, goods_no, brand, model,
 * sku, grade, price). The three entries differ only in the page the pay page was opened from
 * (key_from_page 1 order, 2 result, else home). The event name is this file's own.
 */
public final class PayLogger {

    public static final PayLogger INSTANCE = new PayLogger();

    private static final String TAG = "PayLogger";

    private PayLogger() {
    }

    public void reportPayFromOrder(String walletBalance, String orderData) {
        report(walletBalance, orderData, "订单");
    }

    public void reportPayFromResult(String walletBalance, String orderData) {
        report(walletBalance, orderData, "支付结果");
    }

    public void reportPayFromHome(String walletBalance, String orderData) {
        report(walletBalance, orderData, "首页");
    }

    /**
     * Order data that is not a JSON object is sent without its fields. The balance is in fen and
     * goes out in yuan, as in SensorEventReporter.
     */
    private void report(String walletBalance, String orderData, String fromPage) {
        JSONObject object;
        try {
            object = TextUtil.isBlankOrNullString(orderData) ? new JSONObject() : new JSONObject(orderData);
        } catch (JSONException e) {
            e.printStackTrace();
            object = new JSONObject();
        }
        try {
            object.put("ts_wallet_balance", SensorEventReporter.toYuan(walletBalance));
            object.put("from_page", fromPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debugTagged(TAG, "order pay = " + object);
        SensorsUtils.trackEventWithProperties("B2B_APP_OrderPay_Click", object);
    }
}
