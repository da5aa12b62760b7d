/*
 * Shows the after-sale "submitted" confirmation. initView sets fixed texts and posts the step-two
 * timing end and report once the title view processes its queue. Back and close simply finish the
 * screen. Confirm opens AMSInformationActivity with the device string received as
 * "key_click_item_data", then finishes.
 */
package com.dh.auction.ui.order.ams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;

import app.util2.BidTimingStats;
import app.util2.LogUtil;
import app.util2.TimeUtil;

import app.binding.CommitSuccessBinding;

public final class CommitSuccessActivity extends BaseStatusActivity {
    public static final Companion Companion = new Companion();
    private static final String TAG = "CommitSuccessActivity";
    private CommitSuccessBinding binding;
    private String deviceInfo = "";

    private final String getIntentDeviceStr() {
        try {
            // Reads the extra on each call and also caches it in deviceInfo. It returns an empty
            // string if reading throws.
            deviceInfo = getIntent().getStringExtra("key_click_item_data");
            LogUtil.debug(TAG, "deviceInfo = " + deviceInfo);
            return deviceInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final void initView() {
        binding=  CommitSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding != null ? binding.getRoot() : null);
        if (this.binding != null) {
            this.binding.titleText.setText("售后申请");
            this.binding.tip.setText("提交成功");
            this.binding.confirmButton.setText("售后单详情");
            // Posted so the step-two end time is taken after the view setup in onCreate, then
            // reported.
            this.binding.titleText.post(() -> {
                BidTimingStats.TimingReporter reporter =BidTimingStats.reporter;
                reporter.setAfterSaleStepTwoEnd(TimeUtil.now());
                reporter.reportAfterSaleStepTwo();
            });
        }
    }

    private final void onAmsInfo() {
        Intent intent = new Intent(this, AMSInformationActivity.class);
        intent.putExtra("key_click_item_data", this.getIntentDeviceStr());
        this.startActivity(intent);
    }

    private final void setViewListener() {
        if (this.binding != null) {
            final CommitSuccessActivity activity=this;
            this.binding.backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            this.binding.closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            this.binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The information screen is started before finishing, so closing this
                    // confirmation screen does not cancel the navigation.
                    activity.onAmsInfo();
                    activity.finish();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
        this.setViewListener();
    }

    /**
     * Holder with only a private constructor and no members, exposed through the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
