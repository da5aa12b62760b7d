/*
 * Adds page-driven actions to H5ScanActivity. A local-broadcast receiver loads a JavaScript path
 * sent from the Flutter side into webView. JSON params from the page open the send-out or seller
 * after-sale screens by class name. A send-out screen that returns RESULT_OK under request code
 * 10096 reloads the page. A subclass must call registerFlutterReceiver for broadcasts to arrive,
 * and onDestroy unregisters it, printing any failure.
 */
package com.dh.auction.ui.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;

public abstract class BaseWebForDirect extends H5ScanActivity {

    /**
     * -1.0 until handleSendOutAction parses a value; it is stored before the type is checked, so
     * it is kept even when the type matches neither branch.
     */
    public double h5ScrollTop = -1.0;
    public static final Companion companion2 = new Companion();

    public final BroadcastReceiver flutterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook runs for every broadcast, before the action is filtered.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            LogUtil.debug("BaseWebForDirect", "jsPath = "+intent.getAction());
            if ("action_flutter_broadcast_filter".equals(intent.getAction())) {
                // 检查WebView是否有效，避免空指针异常
                if (webView != null && !isFinishing()) { // 让WebView加载传过来的JavaScript路径
                    if (!TextUtil.isBlankOrNullString(intent.getStringExtra("key_flutter_to_js_value"))) {// 加载之前，先判断传来的数据是否合法
                        String jsPath = intent.getStringExtra("key_flutter_to_js_value");
                        if (jsPath == null) {
                            jsPath = "";
                        }

                        LogUtil.debug("BaseWebForDirect", "jsPath = " + jsPath);
                        webView.loadUrl(jsPath);
                        // Reports the same path to the analytics JS hook after loading, as
                        // loadWebView does for the page URL.
                        JSHookAop.loadUrl(webView,jsPath);
                    }
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The code startSendOutScreen uses; the page reloads only on RESULT_OK and only while
            // webView exists.
            case 10096:
                if (resultCode == RESULT_OK && webView != null) {
                    webView.reload();
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterFlutterReceiver();
    }

    public final void registerFlutterReceiver() {
        try {
            // This action must match the one onReceive compares against.
            IntentFilter intentFilter = new IntentFilter("action_flutter_broadcast_filter");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(flutterReceiver, intentFilter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void unregisterFlutterReceiver(){
        try {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(flutterReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

   /**
    * Example: {"h5ScrollTop":120.5,"type":"shipImmediately","orderNo":"A1","estimatedGoodsNum":3}
    * sets h5ScrollTop to 120.5 and opens SendOutActivity with order A1 and count 3. A missing key
    * throws JSONException, which is caught and printed, and values already stored stay set.
    */
   public final void handleSendOutAction(String params) {

       JSONObject jo = null;
       try {
           jo = new JSONObject(params);
           this.h5ScrollTop = jo.getDouble("h5ScrollTop");
           if ("changeReserve".equals(jo.getString("type"))) {
               // 预约改期
               String orderNo = jo.getString("orderNo");
               startSendOutScreen("com.dh.auction.ui.issue.SendOutChangeActivity", orderNo, jo.getInt("estimatedGoodsNum"));
           } else if ("shipImmediately".equals(jo.getString("type"))) {
               // 立即发货
               String orderNo = jo.getString("orderNo");
               startSendOutScreen("com.dh.auction.ui.issue.SendOutActivity", orderNo, jo.getInt("estimatedGoodsNum"));
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
   }


    /**
     * Opens a send-out screen by class name with the extras of its Companion starter
     * (SendOutActivity.startActivityForResult / SendOutChangeActivity.startForResult):
     * no device array, not from the detail page, result under 10096.
     */
    private void startSendOutScreen(String className, String orderNo, int deviceNum) {
        // Resolved by name only, so a missing class raises ActivityNotFoundException, which is
        // caught in handleSendOutAction.
        Intent intent = new Intent().setClassName(this, className);
        intent.putExtra("intent_order_no", orderNo);
        intent.putExtra("intent_device_num", deviceNum);
        intent.putExtra("intent_device_array", "");
        intent.putExtra("flutter_from_detail", false);
        startActivityForResult(intent, 10096);
    }

    /**
     * Null params do nothing. Absent keys default to "", "" and true, while a value of the wrong
     * type throws and is caught below.
     */
    public final void openSellerAfterSaleDetail(String params) {
        try {
            if (params != null) {
                JSONObject jsonObject = new JSONObject(params);
                String goodsId = jsonObject.has("goodsId") ? jsonObject.getString("goodsId") : "";
                String orderNo = jsonObject.has("orderNo") ? jsonObject.getString("orderNo") : "";
                boolean isCompleted = jsonObject.has("isCompleted") ? jsonObject.getBoolean("isCompleted") : true;

                LogUtil.debug("BaseWebForDirect", "onSellerAfterSaleDetail = " + goodsId + " - " + orderNo + " - " + isCompleted);
                // Same extras as AfterSaleDetailAct.Launcher.startFromH5.
                Intent intent = new Intent().setClassName(this, "com.dh.auction.ui.personalcenter.mysale.AfterSaleDetailAct");
                intent.putExtra("key_goods_id", goodsId);
                intent.putExtra("key_order_no", orderNo);
                intent.putExtra("key_is_completed", isCompleted);
                intent.putExtra("key_from_h5", true);
                startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static final class Companion {

    }
}
