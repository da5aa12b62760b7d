/*
 * Lets the user choose how to verify identity: by SMS to the phone on file, or by filling in
 * account and personal details. onCreate fills both option rows in initView, then wires the back
 * button and both rows in setViewListener. Whether the phone row is hidden comes from the static
 * hidePhoneOption. HiddenStateHolder reads and writes that flag, and callers such as
 * AccountSecurityActivity set it before launching this screen.
 */
package com.dh.auction.ui.personalcenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.personalcenter.user.phone.UpdatePhoneNumberActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;
import app.util2.TextUtil;

import app.binding.IdentifySelectBinding;

public final class IdentifySelectActivity extends BaseStatusActivity {
    /**
     * Static, so all instances share it and it keeps its last setting until changed; initView is
     * the only place that reads it.
     */
    public static boolean hidePhoneOption;
    public IdentifySelectBinding binding;

    /**
     * Single shared holder through which other classes set or read hidePhoneOption.
     */
    public static final HiddenStateHolder helper = new HiddenStateHolder();

    public static final class HiddenStateHolder {
        public final boolean isHidden() {
            return hidePhoneOption;
        }
        public final void setHidden(boolean hidden) {
            hidePhoneOption = hidden;
        }
    }

    @SensorsDataInstrumented
    public static final void onBackClick(IdentifySelectActivity activity, View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onPhoneClick(IdentifySelectActivity activity, View view) {
        Intent intent = new Intent(activity, UpdatePhoneNumberActivity.class);
        activity.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onInfoClick(IdentifySelectActivity activity, View view) {
        Intent intent = new Intent(activity, IdentifyInfoActivity.class);
        activity.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final String getPhoneTipText() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        String maskedPhone = "";
        String phone;
        // A missing user and a null phone both fall back to an empty string.
        if (userInfo == null || (phone = userInfo.phone) == null) {
            phone = "";
        }

        if (!TextUtil.isBlankOrNullString(phone)) {
            // The phone is masked by TextUtil.maskRange with bounds 3 and 8; a blank phone skips
            // masking and leaves maskedPhone empty.
            maskedPhone = TextUtil.maskRange(phone, 3, 8);
        }

        // An empty masked value gives the generic tip; otherwise the masked number is placed
        // inside the sentence.
        return TextUtil.isBlankOrNullString(maskedPhone)
                ? "通过手机号接收短信验证码"
                : "通过 " + maskedPhone + " 接收短信验证码";
    }

    public final void initView() {
        binding = IdentifySelectBinding.inflate(getLayoutInflater());
        IdentifySelectBinding selectBinding = binding;
        if (selectBinding != null) {
            setContentView(selectBinding.getRoot());
            selectBinding.itemOne.itemLayout.setBackground(
                    DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.white), 8));
            selectBinding.itemOne.image.setImageResource(R.mipmap.item_phone_icon);
            selectBinding.itemOne.title.setText(getResources().getString(R.string.String_446));
            selectBinding.itemOne.content.setText(getPhoneTipText());
            selectBinding.itemTwo.itemLayout.setBackground(
                    DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.white), 8));
            selectBinding.itemTwo.image.setImageResource(R.mipmap.item_person_icon);
            selectBinding.itemTwo.title.setText("资料辅助验证");
            selectBinding.itemTwo.content.setText("填写账号信息与个人资料进行验证");
            // Hiding only the first row leaves the details option as the only choice.
            if (hidePhoneOption) {
                selectBinding.itemOne.itemLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
        this.setViewListener();
    }

    public final void setViewListener() {
        IdentifySelectBinding selectBinding = binding;
        // Listeners are set only when initView produced a binding, so initView must run first.
        if (selectBinding != null) {
            IdentifySelectActivity activity = this;
            selectBinding.backImage.setOnClickListener(view -> onBackClick(activity, view));
            selectBinding.itemOne.itemLayout.setOnClickListener(view -> onPhoneClick(activity, view));
            selectBinding.itemTwo.itemLayout.setOnClickListener(view -> onInfoClick(activity, view));
        }
    }
}
