/*
 * Configures the shared scanner screen for the app's buy and sell flows and routes each decoded
 * code according to the selected code-type tab. The tab group is shaped by the current user's
 * seller status, and each tab gets a two-size, two-colour label. Type 2 opens the delivery-number
 * goods list, and type 3 looks the item up on a worker thread, then opens a union-sale or seller
 * detail page. Any other type opens the goods-number list. Every lookup failure goes through
 * notifyGoodsLookupFailed, which returns to the UI thread, restarts decoding and shows an error
 * toast. The origin-page extra from the launching intent chooses the analytics event names and is
 * forwarded to each screen opened from here.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.mysale.UnionSaleGoodsDetailBean;
import com.dh.auction.retrofit.NetRequestTool;
import com.dh.auction.ui.flutter.FlutterMethodAc;
import com.dh.auction.ui.personalcenter.mysale.UnionSaleGoodsDetailAct;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.AesCipherUtils;
import app.util2.ColoredClickableSpan;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;
import app.util2.SensorEventReporter;

public class CaptureForAppActivity extends CaptureNewActivity {

    @Override
    public void initSubclassState() {
        // Posting defers selecting the buy-goods tab until a later UI-thread pass, after the
        // backgrounds below are applied, so every user starts on that tab.
        codeTypeGroup.post(this::checkBuyGoodsButton);
        GradientDrawable codeTypeGroupBackground = DrawableUtils.leftRoundedSolid(ContextCompat.getColor(this, R.color.black),16);
        codeTypeGroup.setBackground(codeTypeGroupBackground);

        UserInfo user = BaseApplication.getCurrentUser();
        StateListDrawable leftSelector = createLeftTabDrawable();
        Drawable midSelector = ContextCompat.getDrawable(this, R.drawable.selector_orange_gray);
        StateListDrawable rightSelector = createRightTabDrawable();

        // With no logged-in user all three tabs stay. Any sellerStatus other than 1 removes the
        // sale tab and gives the delivery tab the right-end selector, so the two remaining tabs
        // still close the group's shape. Only sellerStatus 1 keeps all three tabs with the middle
        // selector.
        if (user == null) {
            buyGoodsButton.setBackground(leftSelector);
            buyDeliveryButton.setBackground(midSelector);
            saleGoodsButton.setBackground(rightSelector);
        } else if (user.sellerStatus != 1) {   // 买家：[买 | 买]
            codeTypeGroup.removeView(saleGoodsButton);
            buyGoodsButton.setBackground(leftSelector);
            buyDeliveryButton.setBackground(rightSelector);
        } else {     // 卖家：[买 | 买 | 卖]
            buyGoodsButton.setBackground(leftSelector);
            buyDeliveryButton.setBackground(midSelector);
            saleGoodsButton.setBackground(rightSelector);
        }
    }

    @Override
    public void onCodeTypeChanged(RadioGroup group, int checkedId) {
        LogUtil.debug("CaptureForAppActivity", "check id = " + checkedId);
        // Only the hint text changes here; the goods and sale tabs share the same prompt, and an
        // unknown id leaves the hint as it was.
        if (checkedId == R.id.id_buy_goods_number_button) {
            flashLightTv.setText("请扫描物品编码");
        } else if (checkedId == R.id.id_buy_delivery_number_button) {
            flashLightTv.setText("请扫描快递单号");
        } else if (checkedId == R.id.id_sale_goods_number_button){
            flashLightTv.setText("请扫描物品编码");
        }
    }

    @Override
    public void handleCode(String result, int selectedCodeType) {
        // An origin of "personal" selects the personal-center event names, and any other or
        // missing origin selects the home-page ones. For example, type 2 scanned from the personal
        // page reports B2B_APP_ScanlogisticsbuttenClick.
        boolean fromPersonal = "personal".equals(getIntent().getStringExtra("key_origin_page_to_scan"));
        // Type 2 is a delivery number and type 3 is a sale-side item lookup. Every other value,
        // including 1, falls to the buy-goods list.
        if (selectedCodeType == 2) {
            SensorEventReporter.reportShipment(fromPersonal ? "B2B_APP_ScanlogisticsbuttenClick" : "B2B_APP_HomeScanlogisticsClick", result);
            openDeliveryList(result);
        } else if (selectedCodeType == 3) {
            SensorEventReporter.reportItemCode(fromPersonal ? "B2B_APP_ScanshoperbuttenClick" : "B2B_APP_HomeScanshoperClick", result);
            requestGoodsDetailAsync(result);
        } else {
            SensorEventReporter.reportItemCode(fromPersonal ? "B2B_APP_ScanClick" : "B2B_APP_HomeScanClick", result);
            openGoodsListForScan(result);
        }
    }

    public final void openDeliveryList(String result) {
        Intent intent = new Intent(CaptureForAppActivity.this, GoodsListDeliveryActivity.class);
        intent.putExtra("scan_number", result);
        // Passing the origin on lets the next screen keep the same personal/home distinction.
        intent.putExtra("key_origin_page_to_scan", getIntent().getStringExtra("key_origin_page_to_scan"));
        startActivity(intent);
    }

    public final void requestGoodsDetailAsync(String result) {
        // The network call returns its response directly and so blocks, which is why it runs on a
        // fresh thread. Nothing cancels that thread, so every UI callback it triggers checks
        // isDestroyed first.
        new Thread(() -> requestGoodsDetail(result)).start();
    }

    private void requestGoodsDetail(String result) {
        // JSONObject.quote escapes the scanned text, so a code such as ab"c still yields a valid
        // body, {"merchandiseId":"ab\"c"}.
        String json = "{\"merchandiseId\":" + JSONObject.quote(result) + "}";
        String response = NetRequestTool.getNetRequestToolInstance()
                .postRequest(TimeUtil.currentTimeString(),
                        "",
                        ApiUrls.scanInfoUrl,
                        json);
        // A null or blank response is reported exactly like an unknown code.
        if (TextUtil.isBlankOrNullString(response)) {
            notifyGoodsLookupFailed();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            // Only the code "0000" counts as success, and its data field is an AES-encrypted JSON
            // string that must be decrypted before Gson can map it. Any other code, a missing
            // field, or a parse or decrypt exception ends in the same failure path.
            if (code.equals("0000")) {
                String decrypted = AesCipherUtils.decryptAes(jsonObject.getString("data"), "AES_KEY_16_BYTES");
                UnionSaleGoodsDetailBean bean = new Gson().fromJson(decrypted, UnionSaleGoodsDetailBean.class);
                // Starting activities has to happen on the UI thread, so the result is handed back
                // there.
                runOnUiThread(() -> openGoodsDetail(bean));
            } else {
                notifyGoodsLookupFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyGoodsLookupFailed();
        }
    }

    private void openGoodsDetail(UnionSaleGoodsDetailBean goodsDetailBean) {
        // The worker can finish after the screen has closed, so nothing is launched from a
        // destroyed activity.
        if (isDestroyed()) {
            return;
        }
        // Gson yields null when the decrypted text is empty, and that case is shown as an invalid
        // code.
        if (goodsDetailBean == null) {
            notifyGoodsLookupFailed();
            return;
        }
        // Source 1 opens the union-sale detail by id. Otherwise a blank model means the item is
        // still being inspected, so only a toast appears. With a model present, the Flutter seller
        // detail opens with mode 2 and the id as text.
        if (goodsDetailBean.getSource() == 1) {
            UnionSaleGoodsDetailAct.launcher.start(this, "" + goodsDetailBean.getId());
        } else {
            if (TextUtil.isBlankOrNullString(goodsDetailBean.getModel())) {
                ToastUtils.showCenterToast("物品送检中，请耐心等待...");
            } else {
                FlutterMethodAc.Companion.toSellerGoodsDetail(2, "" + goodsDetailBean.getId(), "", "");
            }
        }
    }

    public final void notifyGoodsLookupFailed() {
        // This can be called from the worker thread or the UI thread, because it always marshals
        // onto the UI thread.
        runOnUiThread(this::showInvalidGoodsCode);
    }

    private void showInvalidGoodsCode() {
        if (isDestroyed()) {
            return;
        }
        try {
            // Restarting preview and decode lets the scanner read again after a rejected code. Any
            // exception is swallowed so the toast below still appears.
            captureHandler.restartPreviewAndDecode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showCenterToast("错误的物品编码，请重试");
    }

    public final void openGoodsListForScan(String result) {
        Intent intent = new Intent(CaptureForAppActivity.this, GoodsListForScanNumActivity.class);
        intent.putExtra("scan_number", result);
        intent.putExtra("key_origin_page_to_scan", getIntent().getStringExtra("key_origin_page_to_scan"));
        startActivity(intent);
    }

    @Override
    public void initViews() {
        // Each tab label gets a semi-transparent colour span on its bracketed prefix and a white
        // one on the code name. The onClick overrides only add analytics tracking after the base
        // behaviour.
        ColoredClickableSpan buyGoodsClickSpan1 = new ColoredClickableSpan(ContextCompat.getColor(this, R.color.white_halt_transparent_cc)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        ColoredClickableSpan buyGoodsClickSpan2 = new ColoredClickableSpan(ContextCompat.getColor(this, R.color.white)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        ColoredClickableSpan buyDeliveryClickSpan1 = new ColoredClickableSpan(ContextCompat.getColor(this, R.color.white_halt_transparent_cc)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        ColoredClickableSpan buyDeliveryClickSpan2 = new ColoredClickableSpan(ContextCompat.getColor(this, R.color.white)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        ColoredClickableSpan saleGoodsClickSpan1 = new ColoredClickableSpan(ContextCompat.getColor(this, R.color.white_halt_transparent_cc)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        ColoredClickableSpan saleGoodsClickSpan2 = new ColoredClickableSpan(ContextCompat.getColor(this, R.color.white)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // The true flag makes the sizes dip units: 13 for the prefix and 15 for the code name.
        AbsoluteSizeSpan buyGoodsRelativeSizeSpan1 = new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan buyGoodsRelativeSizeSpan2 = new AbsoluteSizeSpan(15, true);

        AbsoluteSizeSpan buyDeliveryRelativeSizeSpan1 = new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan buyDeliveryRelativeSizeSpan2 = new AbsoluteSizeSpan(15, true);

        AbsoluteSizeSpan saleGoodsRelativeSizeSpan1 = new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan saleGoodsRelativeSizeSpan2 = new AbsoluteSizeSpan(15, true);

        // Each label is eight characters long, so the prefix spans cover indices 0 to 3, the
        // newline at index 3 stays unstyled, and length minus 4 (index 4) up to 8 covers the
        // four-character name. This layout depends on every label having a three-character prefix
        // and a four-character name.
        SpannableString buyGoodsSpannableString = new SpannableString("【买】\n物品编码");
        buyGoodsSpannableString.setSpan(buyGoodsRelativeSizeSpan1, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//0-2是第一个字符串
        buyGoodsSpannableString.setSpan(buyGoodsRelativeSizeSpan2, buyGoodsSpannableString.length() - 4, buyGoodsSpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//第二个字符串
        buyGoodsSpannableString.setSpan(buyGoodsClickSpan1, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//0-2是第一个字符串
        buyGoodsSpannableString.setSpan(buyGoodsClickSpan2, buyGoodsSpannableString.length() - 4, buyGoodsSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第二个字符串
        buyGoodsButton.setText(buyGoodsSpannableString);

        SpannableString buyDeliverySpannableString = new SpannableString("【买】\n快递单号");
        buyDeliverySpannableString.setSpan(buyDeliveryRelativeSizeSpan1, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//0-2是第一个字符串
        buyDeliverySpannableString.setSpan(buyDeliveryRelativeSizeSpan2, buyDeliverySpannableString.length() - 4, buyDeliverySpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//第二个字符串
        buyDeliverySpannableString.setSpan(buyDeliveryClickSpan1, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//0-2是第一个字符串
        buyDeliverySpannableString.setSpan(buyDeliveryClickSpan2, buyDeliverySpannableString.length() - 4, buyDeliverySpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第二个字符串
        buyDeliveryButton.setText(buyDeliverySpannableString);

        SpannableString saleGoodsSpannableString = new SpannableString("【卖】\n物品编码");
        saleGoodsSpannableString.setSpan(saleGoodsRelativeSizeSpan1, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//0-2是第一个字符串
        saleGoodsSpannableString.setSpan(saleGoodsRelativeSizeSpan2, saleGoodsSpannableString.length() - 4, saleGoodsSpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//第二个字符串
        saleGoodsSpannableString.setSpan(saleGoodsClickSpan1, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//0-2是第一个字符串
        saleGoodsSpannableString.setSpan(saleGoodsClickSpan2, saleGoodsSpannableString.length() - 4, saleGoodsSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第二个字符串
        saleGoodsButton.setText(saleGoodsSpannableString);
    }

    private void checkBuyGoodsButton() {
        codeTypeGroup.check(R.id.id_buy_goods_number_button);
    }

    @Override
    public void openManualInput() {
        // Types 1 to 3 pass to the input screen unchanged, and any other value also passes through
        // as it is. The origin extra goes along as in the scan paths.
        int selectedType = getSelectedCodeType();
        String origin = getIntent().getStringExtra("key_origin_page_to_scan");
        int inputType = selectedType;
        switch (selectedType) {
            case 1:
                inputType = 1;
                break;
            case 2:
                inputType = 2;
                break;
            case 3:
                inputType = 3;
                break;
        }
        Intent intent = new Intent(this, NumberInputActivity.class);
        intent.putExtra("input_number_type", inputType);
        intent.putExtra("key_origin_page_to_scan", origin);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate and sets the inherited exitOnPermissionDenied flag to
        // false; the order-manage screen leaves that flag at its inherited value.
        exitOnPermissionDenied = false;
        updatePermissionTips("相机使用权限说明：\n用于扫描识别二维码、条形码确认快递单号、imei码、SN码、物品编码等");
    }
}
