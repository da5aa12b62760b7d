/*
 * Shows the quality-check result for one IMEI in a full-screen popup, with a result image, a
 * title, the goods source and the formatted IMEI with a copy button. initView stores the views
 * through bindViews, and the constructor immediately styles and wires them, so they must exist
 * once the super call returns. The public setters fill in the result after construction; each one
 * does nothing if its view was not found. Copy reads the IMEI back from the displayed text rather
 * than from a stored raw value.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.ImeiListAdapter;

import app.util2.DrawableUtils;
import app.util2.TextUtil;

/**
 * 单个 IMEI 质检结果弹窗
 */
public class ImeiCheckResultPopup extends BaseFullScreenPopWindow {

    public ConstraintLayout mainLayout;
    public ImageView        closeImage;
    public ImageView        resultImage;
    public TextView         resultTitleText;
    public TextView         goodsSourceText;
    public TextView         imeiText;
    public TextView         copyButton;
    public ConstraintLayout innerLayout;

    /**
     * Null-guarded like the other setters, so a missing view makes the call a no-op rather than a
     * crash.
     */
    public void setGoodsSource(String goodsSource){
        if (goodsSourceText ==  null){
            return;
        }
        goodsSourceText.setText(goodsSource);
    }

    public void setResultImage(int res){
        if (resultImage ==  null){
            return;
        }
        resultImage.setImageResource(res);
    }

    public void setImei(String imei){
        if (imeiText ==  null){
            return;
        }
        // The view holds the formatted form, and getImei later copies exactly that formatted text.
        imeiText.setText(ImeiListAdapter.formatImei(imei));
    }

    public void setResultTitle(String title){
        if (resultTitleText ==  null){
            return;
        }
        resultTitleText.setText(title);
    }

    public ImeiCheckResultPopup(@NonNull Context context) {
        super(context);

        setFocusable(true);
        // Focusable so the popup takes input while shown.
        setClippingStatus();

        setupBackgrounds();

        bindListeners();
    }
    public final void bindListeners(){
        // 主布局点击只做埋点，不关闭弹窗
        mainLayout.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        closeImage.setOnClickListener(this::onCloseClick);
        copyButton.setOnClickListener(this::onCopyClick);
    }
    public final void bindViews(View root){
        mainLayout       = root.findViewById(R.id.id_imei_check_pop_main_layout);
        closeImage       = root.findViewById(R.id.id_imei_close_image);
        resultImage      = root.findViewById(R.id.id_single_imei_check_result_image);
        resultTitleText  = root.findViewById(R.id.id_imei_result_title_text);
        goodsSourceText  = root.findViewById(R.id.id_imei_goods_source_text);
        imeiText         = root.findViewById(R.id.id_imei_imei_num_text);
        copyButton       = root.findViewById(R.id.id_imei_checked_copy_button);
        innerLayout      = root.findViewById(R.id.id_imei_check_inner_layout);
    }
    public final void setupBackgrounds(){
        // Two DrawableUtils rounded fills, a light gray one for the copy button and a white one
        // for the card, replacing any background from the layout.
        copyButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.gray_F0F0F0), 2));
        innerLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.white), 16));
    }
    @Override
    public View initView() {
        View root = LayoutInflater.from(mContext)
                                  .inflate(R.layout.pop_window_imei_check_result, null, false);
        bindViews(root);
        return root;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        // The clipboard gets the trimmed text as shown on screen, so it receives the formatted
        // IMEI, not the string originally passed to setImei.
        TextUtil.copyToClipboard(getImei(), mContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final String getImei(){
        // Falls back to an empty string when the view is missing or holds no text, so copy never
        // receives null.
        if (imeiText != null && imeiText.getText() != null){
            return imeiText.getText().toString().trim();
        }
        return "";
    }
}
