/*
 * Turns the inherited scan screen into a seller-order scanner. It relabels the three code-type
 * radio buttons, restyles the prompt and capture controls, and preselects a button from the
 * InspectionRecord passed under "key_sticker_config" in the launching intent. hasStickerFlag and
 * getStickerMode both read that extra; when the flag is false, the order-number button is removed
 * and the other two share the tab backgrounds. A scanned code, or an OCR result from the
 * manual-input path, is wrapped as JSON with scanResult and scanType and returned with result code
 * 88 before the activity finishes, and the static parse methods read those two fields back out of
 * such a string.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import app.sticker.InspectionRecord;

import app.fragment.PermissionRequester;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class ScanForSellerOrderActivity extends CaptureNewActivity {

    /**
     * Manual input goes to the OCR camera, and its result comes back through onCaptureLaunch.
     */
    @Override
    public void openManualInput() {
        launchOcrCamera();
    }

    /**
     * 更改样式
     */
    public final void setupCaptureButton() {
        // Moves the manual-input control to the right edge and the flash control to the left edge,
        // both vertically centred and 50dp in from their side. UNSET clears the opposite
        // horizontal constraint so the view is not stretched between two anchors. A cast failure
        // is only logged, and the label change below still runs.
        try {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) inputByHandLayout.getLayoutParams();
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightMargin = (int) DimenUtils.dpToPx(50);
            layoutParams.leftMargin = 0;

            ConstraintLayout.LayoutParams paramsChoices = (ConstraintLayout.LayoutParams) flashButtonLayout.getLayoutParams();
            paramsChoices.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsChoices.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsChoices.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsChoices.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            paramsChoices.leftMargin = (int) DimenUtils.dpToPx(50);
            paramsChoices.rightMargin = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The album slot is relabelled as a capture button with a capture icon.
        albumText.setText("拍照");
        albumIcon.setImageResource(R.mipmap.icon_capture);
    }

    public final boolean hasStickerFlag() {
        // The default is true. A missing bundle, a missing config or a config of another type
        // throws inside the try, so the full three-button layout is kept.
        boolean result = true;
        try {
            InspectionRecord config = (InspectionRecord) getIntent()
                    .getExtras()
                    .get("key_sticker_config");
            result = config.enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void initSubclassState() {
        // Posted rather than run directly, so a check that initView posts later runs after this
        // one and decides the final selection.
        codeTypeGroup.post(this::checkGoodsNumberButton);

        GradientDrawable backgroundDrawable = DrawableUtils.leftRoundedSolid(ContextCompat.getColor(this, R.color.black),
                16);
        codeTypeGroup.setBackground(backgroundDrawable);

        StateListDrawable buyGoodsButtonDrawable = createLeftTabDrawable();
        Drawable buyDeliveryNumberButtonDrawable = ContextCompat.getDrawable(this, R.drawable.selector_orange_gray);
        StateListDrawable saleGoodsButtonDrawable = createRightTabDrawable();

        // Without the flag, removeUnusedCameraButton takes the order-number button out of the
        // group, so the delivery button gets the left-tab shape. With the flag, the delivery
        // button is the middle one and uses the orange/gray selector.
        if (!hasStickerFlag()) {
            buyDeliveryButton.setBackground(buyGoodsButtonDrawable);
            saleGoodsButton.setBackground(saleGoodsButtonDrawable);
        } else {
            buyGoodsButton.setBackground(buyGoodsButtonDrawable);
            buyDeliveryButton.setBackground(buyDeliveryNumberButtonDrawable);
            saleGoodsButton.setBackground(saleGoodsButtonDrawable);
        }
    }

    @Override
    public void onCodeTypeChanged(RadioGroup group, int checkedId) {
        LogUtil.debug("ScanForSellerOrderActivity", "check id = " + checkedId);
        // The prompt under the scanner follows the checked button: order number, item code or
        // IMEI.
        if (checkedId == R.id.id_buy_goods_number_button) {
            flashLightTv.setText("请扫描订单编号");
        } else if (checkedId == R.id.id_buy_delivery_number_button) {
            flashLightTv.setText("请扫描物品编码");
        } else if (checkedId == R.id.id_sale_goods_number_button) {
            flashLightTv.setText("请扫描IMEI号");
        }
    }

    @Override
    public void handleCode(String text, int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("scanResult", text);
            // The type is shifted down by one before it is stored, so a type of 2 is stored as
            // scanType 1. If put fails, the JSON is returned with that field missing.
            object.put("scanType", type - 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String result = object.toString();
        LogUtil.debug("ScanForSellerOrderActivity", "result = " + result);

        Intent i = new Intent();
        i.putExtra("key_sticker_return_result_uri", result);
        // The caller receives result code 88 with the JSON string under
        // key_sticker_return_result_uri.
        setResult(88, i);
        finish();
    }

    public final void initView() {
        // Uses the inherited views, so it must run after super.onCreate, as onCreate does.
        removeUnusedCameraButton();
        flashLightTv.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.black_halt_transparent_BB),
                50));
        flashLightTv.setPadding(
                (int) DimenUtils.dpToPx(20),
                (int) DimenUtils.dpToPx(8),
                (int) DimenUtils.dpToPx(20),
                (int) DimenUtils.dpToPx(8)
        );
        flashLightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flashLightTv.getLayoutParams();
        params.topMargin = (int) DimenUtils.dpToPx(10);

        ConstraintLayout.LayoutParams paramsChoices = (ConstraintLayout.LayoutParams) flashButtonLayout.getLayoutParams();
        // Centres the flash control for now; setupCaptureButton at the end of this method
        // re-anchors it to the left edge.
        paramsChoices.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        paramsChoices.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        paramsChoices.rightMargin = 0;

        // The flash icon slot is reused to show a white back arrow.
        flashLightIv.setImageResource(R.mipmap.arrow_back_left_white);

        ConstraintLayout.LayoutParams flashParams = (ConstraintLayout.LayoutParams) flashLightIv.getLayoutParams();
        flashParams.bottomMargin = (int) DimenUtils.dpToPx(8);

        // The mode comes from config.count and falls back to 0. Mode 0 picks the delivery button
        // when the order-number button was removed, and the order-number button otherwise; mode 1
        // picks delivery; mode 2 picks IMEI. Any other value leaves the selection to the check
        // posted in initSubclassState.
        int mode = getStickerMode();
        switch (mode) {
            case 0:
                if (!hasStickerFlag()) {
                    codeTypeGroup.post(this::checkDeliveryNumberButton);
                } else {
                    codeTypeGroup.post(this::checkGoodsNumberButtonFromConfig);
                }
                break;
            case 1:
                codeTypeGroup.post(this::checkDeliveryNumberButtonFromConfig);
                break;
            case 2:
                codeTypeGroup.post(this::checkSaleGoodsNumberButton);
                break;
            default:
                break;
        }

        // Runs last so that its constraints on flashButtonLayout override the ones set above.
        setupCaptureButton();
    }

    @Override
    public void initViews() {
        buyGoodsButton.setText("订单编号");
        buyDeliveryButton.setText("物品编码");
        saleGoodsButton.setText("IMEI号");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        updatePermissionTips("相机使用权限说明：\n用于扫描识别二维码、条形码确认快递单号、imei码、SN码、物品编码等");
    }

    public final void removeUnusedCameraButton() {
        // The button is removed only when the config flag is false, matching the background choice
        // in initSubclassState.
        if (!hasStickerFlag()) {
            try {
                codeTypeGroup.removeView(buyGoodsButton);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final int getStickerMode() {
        // Reads the same extra as hasStickerFlag but takes its count field; any failure returns 0,
        // which selects the mode-0 branch in initView.
        int mode = 0;
        try {
            InspectionRecord config = (InspectionRecord) getIntent()
                    .getExtras()
                    .get("key_sticker_config");
            mode = config.count;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mode;
    }

    private void checkGoodsNumberButton() {
        codeTypeGroup.check(R.id.id_buy_goods_number_button);
    }

    private void checkDeliveryNumberButton() {
        codeTypeGroup.check(R.id.id_buy_delivery_number_button);
    }

    private void checkGoodsNumberButtonFromConfig() {
        codeTypeGroup.check(R.id.id_buy_goods_number_button);
    }

    private void checkDeliveryNumberButtonFromConfig() {
        codeTypeGroup.check(R.id.id_buy_delivery_number_button);
    }

    private void checkSaleGoodsNumberButton() {
        codeTypeGroup.check(R.id.id_sale_goods_number_button);
    }

    public final void launchOcrCamera() {
        Class<?> ocrCamera;
        try {
            // The OCR camera screen is looked up by name: it is not part of every build.
            ocrCamera = Class.forName("com.dh.auction.ui.camera.ocr.OcrCameraActivity");
        } catch (ClassNotFoundException e) {
            // When the class cannot be found, nothing is launched and the manual-input tap has no
            // visible effect.
            LogUtil.debug("ScanForSellerOrderActivity", "no OCR camera: " + e.getMessage());
            return;
        }
        // The resolved class and a fresh InspectionRecord are handed to PermissionRequester, which
        // delivers the OCR string to onCaptureLaunch.
        new PermissionRequester(this)
                .requestPermissionWithClass(new InspectionRecord(), ocrCamera, this::onCaptureLaunch);
    }

    private void onCaptureLaunch(String scanResultJson) {
        LogUtil.debug("ScanForSellerOrderActivity", "CaptureLaunch = " + scanResultJson);
        // A null or blank result is dropped, so the activity stays open.
        if (TextUtil.isBlankOrNullString(scanResultJson)) {
            return;
        }

        // The OCR text goes through handleCode with the currently selected type, so it gets the
        // same minus-one shift as a scanned code.
        handleCode(scanResultJson, getSelectedCodeType());
    }

    /**
     * 解析扫码结果
     */
    public static String parseScanResult(String resultCode) {
        // Returns "" when the input is not JSON or has no scanResult, because every exception is
        // caught.
        LogUtil.debug("ScanForSellerOrderActivity", "getScanCode = " + resultCode);
        String result = "";
        try {
            JSONObject object = new JSONObject(resultCode);
            result = object.getString("scanResult");
            LogUtil.debug("ScanForSellerOrderActivity", "resultCode = " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析扫码类型
     */
    public static int parseScanType(String scanType) {
        // Returns 0 when the JSON cannot be read. On a round trip, handleCode with type 2 stores
        // 1, and this method returns 1.
        LogUtil.debug("ScanForSellerOrderActivity", "getScanType = " + scanType);
        int type = 0;
        try {
            JSONObject object = new JSONObject(scanType);
            type = object.getInt("scanType");
            LogUtil.debug("ScanForSellerOrderActivity", "type = " + type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }
}
