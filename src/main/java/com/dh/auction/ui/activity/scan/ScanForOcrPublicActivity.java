/*
 * Turns the shared scanner screen into a photo-capture screen whose result goes back as JSON.
 * initView restyles the flash label into a tip pill showing the sticker title, hides the code-type
 * group, spreads the two side buttons apart and relabels the album button as a capture button.
 * openManualInput, throttled by ClickFilter, crops the last camera preview frame, shows it and
 * uploads it. When no frame is usable, it launches OcrCameraActivity through PermissionRequester,
 * whose returned code reaches handleCode. handleCode wraps the code as {"scanResult": code} under
 * "key_sticker_return_result_uri" with result code 88, and parseScanCode reads that field back.
 */
package com.dh.auction.ui.activity.scan;

import app.config.StickerConfig;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.sticker.InspectionRecord;

import com.dh.auction.R;
import com.dh.auction.ui.camera.ocr.OcrCameraActivity;

import app.fragment.PermissionRequester;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.ClickFilter;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.PreviewFrameUtil;
import app.util2.TextUtil;

public class ScanForOcrPublicActivity extends ScanOcrAc {
    private static final String TAG = "ScanForSellerOrderActivity";

    @Override
    public void initSubclassState() {

    }

    @Override
    public void onCodeTypeChanged(RadioGroup group, int checkedId) {
        LogUtil.debug(TAG, "check id = " + checkedId);
    }

    @Override
    public void openManualInput() {
        // Taps that ClickFilter rejects are dropped without capturing.
        if (!ClickFilter.isSecondClickAllowed()){
            return;
        }
        captureOcrImage();
    }

    @Override
    public void initViews() {

    }

    private void onCaptureLaunch(String code) {
        // Receives the code from OcrCameraActivity; a blank or null code is ignored, and any other
        // code is finished through handleCode with the currently selected code type.
        LogUtil.debug(TAG, "CaptureLaunch = " + code);
        if (TextUtil.isBlankOrNullString(code)){
            return;
        }
        handleCode(code, getSelectedCodeType());
    }

    public static String parseScanCode(String code) {
        // Reverses handleCode. For example, {"scanResult":"A1"} gives "A1", while any parse
        // failure or a missing field gives "".
        LogUtil.debug(TAG, "getScanCode = " + code);
        String resultCode = "";
        try {
            JSONObject jsonObject = new JSONObject(code);
            resultCode = jsonObject.getString("scanResult");
            LogUtil.debug(TAG, "resultCode = " + resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final String getStickerTip() {
        // Any failure while reading the StickerConfig extra, such as missing extras, a missing key
        // or a wrong type, falls back to the default tip.
        try {
            return ((StickerConfig)
                    getIntent().getExtras().get("key_sticker_config")).title;
        } catch (Exception e) {
            e.printStackTrace();
            return "请扫描";
        }
    }

    public final void initView() {
        // Semi-transparent black rounded background with radius 50, with dp-based padding and a
        // 15sp text size.
        flashLightTv.setBackground(DrawableUtils.roundedSolid(
                ContextCompat.getColor(this, R.color.black_halt_transparent_BB), 50));
        flashLightTv.setPadding((int) DimenUtils.dpToPx(20.0F), (int) DimenUtils.dpToPx(8.0F), (int) DimenUtils.dpToPx(20.0F), (int) DimenUtils.dpToPx(8.0F));
        flashLightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        ((ConstraintLayout.LayoutParams) flashLightTv.getLayoutParams()).topMargin =
                (int) DimenUtils.dpToPx(10.0F);
        flashLightTv.setText(getStickerTip());

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                flashButtonLayout.getLayoutParams();
        // These constraints centre the flash button, but adjustOcrLayout runs afterwards and
        // re-anchors the same view to the left edge with a 50dp margin.
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightMargin = 0;
        flashLightIv.setImageResource(R.mipmap.arrow_back_left_white);
        ((ConstraintLayout.LayoutParams) flashLightIv.getLayoutParams()).bottomMargin =
                (int) DimenUtils.dpToPx(8.0F);
        // INVISIBLE keeps the code-type group's space, so neighbouring constraints don't shift.
        codeTypeGroup.setVisibility(View.INVISIBLE);
        adjustOcrLayout();
        initViews2();
    }

    // moves the two side views apart and turns the capture button into a photo button
    public final void adjustOcrLayout() {
        // The try only covers the layout-param casts and edits. If they fail, the error is printed
        // and the album label and icon are still changed below.
        try {
            ConstraintLayout.LayoutParams topRightParams =
                    (ConstraintLayout.LayoutParams) inputByHandLayout.getLayoutParams();
            topRightParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            topRightParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            topRightParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            topRightParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            topRightParams.rightMargin = (int) DimenUtils.dpToPx(50.0F);
            topRightParams.leftMargin = 0;

            ConstraintLayout.LayoutParams topLeftParams = (ConstraintLayout.LayoutParams)
                    flashButtonLayout.getLayoutParams();
            topLeftParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            topLeftParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            topLeftParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            topLeftParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            topLeftParams.leftMargin = (int) DimenUtils.dpToPx(50.0F);
            topLeftParams.rightMargin = 0;
        } catch (Exception e){
            e.printStackTrace();
        }
        albumText.setText("点击拍照");
        albumIcon.setImageResource(R.mipmap.icon_capture);
    }

    // crops the current preview frame; falls back to the OCR camera when no frame is available
    public final void captureOcrImage(){
        // Falls back to the OCR camera when any of the framing rect, preview size, handler or last
        // preview frame is missing.
        Rect rect = cameraManager == null ? null : cameraManager.getFramingRect();
        if (rect == null || cameraManager == null || cameraManager.getPreviewSize() == null || captureHandler == null
                || captureHandler.getLastPreviewFrame() == null){
            launchOcrCamera();
            return;
        }
        // The crop starts the title mask's height below the frame rect's top and keeps the frame
        // rect's height. With rect 200..700 and a 120px mask, top is 320 and height is 500.
        int top = rect.top + binding.maskTitleView.getHeight();
        int height = rect.bottom - rect.top;
        try {
            Bitmap bitmap = PreviewFrameUtil.crop(cameraManager.getPreviewSize(),
                    captureHandler.getLastPreviewFrame(), top, height);
            if (bitmap != null){
                // The previous bitmap is cleared before the new one is stored, shown in photoIm
                // and uploaded.
                clearBitmap();
                setBitmap(bitmap);
                binding.photoIm.setImageBitmap(bitmap);
                uploadPhoto(bitmap);
            } else {
                launchOcrCamera();
            }
        } catch (Exception e){
            e.printStackTrace();
            launchOcrCamera();
        }
    }

    public final void launchOcrCamera(){
        // The InspectionRecord and the target class go to PermissionRequester, and the string it
        // returns arrives in onCaptureLaunch.
        new PermissionRequester(this).requestPermissionWithClass(new InspectionRecord(), OcrCameraActivity.class,
                this::onCaptureLaunch);
    }

    @Override
    public void handleCode(String result, int barcodeType) {
        // barcodeType is not used here. If put throws, the empty object's text "{}" is returned
        // instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scanResult", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        LogUtil.debug(TAG, "result = " + s);
        Intent intent = new Intent();
        intent.putExtra("key_sticker_return_result_uri", s);
        setResult(88, intent);
        finish();
    }
}
