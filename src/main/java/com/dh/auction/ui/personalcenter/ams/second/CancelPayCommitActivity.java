/*
 * Lets the user pick a cancel-payment reason for one after-sale item and submit it. onCreate
 * parses the item JSON from the intent extra "key_click_item_data", binds the views, fills the
 * product, price and trade-service-fee rows, and wires the clicks. The reason popup calls
 * showReason, which stores the picked index in selectedReason. onCommit turns that index into a
 * server code and sends it through CancelPayViewModel. When the view model's LiveData delivers a
 * non-blank apply number, a success popup appears, and two seconds later CommitDetailActivity
 * opens and this screen finishes.
 */
package com.dh.auction.ui.personalcenter.ams.second;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.model.CancelPayViewModel;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.view.OvalButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;

import app.binding.ActivityCommitDetailBinding;

import app.popup.CancelPayReasonPickPopWindow;
import app.popup.CancelPaySuccessPopup;
import app.util2.ToastUtils;
import app.util2.SensorEventReporter;

/**
 * 取消支付申请（提交申请）
 */
public class CancelPayCommitActivity extends BaseStatusActivity {

    private static final String TAG = "CancelPayCommitActivity";
    /**
     * Inflated in onCreate and cleared in onDestroy. Every view field below is read from it in
     * initView, so none of them may be used before initView runs.
     */
    public ActivityCommitDetailBinding binding;
    public ImageView backButton;
    public TextView levelText;
    public TextView productText;
    public TextView priceText;  // 价格

    public OvalButton secondaryButton;  // 次重要的按钮
    public OvalButton deviceDetailButton;  // 重要操作按钮 - 放在右边

    public TextView reasonText;    // 取消支付原因
    public ImageView reasonArrow;  // 原因下拉图片
    public EditText remarkEdit;    // 备注信息
    public ConstraintLayout remarkLayout; // 原因+备注 布局

    public TextView commitButton;      // 提交按钮
    /**
     * Parsed from the intent in getIntentData. It stays null when the extra is blank or is not
     * valid JSON, and then initRes leaves the item rows unfilled.
     */
    public AfterSaleInformationDTOList afterSaleItem;   // 列表数据
    /**
     * Created on the first tap and reused afterwards; its listener is set again each time it is
     * shown.
     */
    public CancelPayReasonPickPopWindow reasonPopup;    // 选择原因弹框
    /**
     * Written by reasonLabel and reasonCode as a side effect. It stays -1 until a reason is
     * picked, and onCommit refuses to submit while it is negative.
     */
    public int selectedReason = -1;    // 0-报错价，1-不想要, 2-无货，3-其他
    public CancelPayViewModel viewModel;   // 取消支付申请提交
    public CancelPaySuccessPopup successPopup;     // 提交成功弹框

    // 交易服务费
    public TextView feeLabel;
    public TextView feeText;

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called after a successful submit with the new apply number. The number is written into
     * afterSaleItem before serializing so the detail screen receives it. finish() keeps back
     * navigation from returning to a form that was already submitted. With a null item the detail
     * screen opens with no extra.
     */
    public final void openCommitDetail(String applyNo) {
        Intent intent = new Intent(CancelPayCommitActivity.this, CommitDetailActivity.class);
        if (afterSaleItem != null) {
            afterSaleItem.applyNo = applyNo;
            intent.putExtra("key_click_item_data", afterSaleItem.toString());
        }
        startActivity(intent);
        finish();
    }

    public final void openDeviceDetail(AfterSaleInformationDTOList afterSaleItem) {
        Intent intent = new Intent(CancelPayCommitActivity.this, AMSDeviceDetailActivity.class);
        if (afterSaleItem != null) {
            intent.putExtra("key_click_item_data", afterSaleItem.toString());
        }
        startActivity(intent);
    }

    /**
     * Target of the popup callback. reasonLabel both returns the display text and stores reason in
     * selectedReason, so this is the point where a pick becomes submittable. onCommit reads the
     * remark box only while it is visible, so hiding and clearing it here keeps an old remark from
     * being sent.
     */
    public final void showReason(int reason, String remark) {
        LogUtil.debug(TAG,"reasonId = " + reason + " - makeUp = " + remark);
        reasonText.setText(reasonLabel(reason));
        if(!TextUtil.isBlankOrNullString(remark)) {
            remarkEdit.setVisibility(View.VISIBLE);
            remarkEdit.setText(remark);
        } else {
            remarkEdit.setVisibility(View.GONE);
            remarkEdit.setText("");
        }
    }

    public final void showReasonPopup() {
        if(reasonPopup == null) {
            reasonPopup = new CancelPayReasonPickPopWindow(this);
        }
        // The listener is set before each show so the callback always reaches this activity.
        // shouPop anchors the popup to the root view.
        reasonPopup.setPickListener((reason, makeUp) -> CancelPayCommitActivity.this.showReason(reason, makeUp)).shouPop(binding.getRoot());
    }

    /**
     * 交易服务费：有减免时显示减免后的费用和划线的原费用
     */
    public final void showTradeServiceFee() {
        // Both fee amounts are divided by 100 through NumberUtils before display. A nonzero
        // reduceTradeServiceFee gives a bold reduced price followed by the gray, struck-through
        // original. A zero reduceTradeServiceFee shows only the original fee.
        if(afterSaleItem.tradeServiceFeeSwitch) {
            feeText.setVisibility(View.VISIBLE);
            feeLabel.setVisibility(View.VISIBLE);
            if(afterSaleItem.reduceTradeServiceFee != 0) {
                String reducedFeeStr = "￥"+NumberUtils.divideAndRoundLong(afterSaleItem.reduceTradeServiceFee, 100);
                String originalFeeStr = "￥"+NumberUtils.divideAndRoundLong(afterSaleItem.tradeServiceFee, 100);

                //TODO 所有的分隔条件条件为 空格，一处真分隔条件有变化，那么下面相关就得跟着变化
                String feeStr = reducedFeeStr + " " + originalFeeStr;

                // Splitting on the space recovers the two price strings. If either string itself
                // contained a space, the length would not be 2, and feeText would keep its
                // previous text.
                String spiArr[] = feeStr.split(" ");
                LogUtil.debug(TAG, "spiArr = " + spiArr.length + " \n " + Arrays.toString(spiArr));
                if(spiArr.length == 2) {
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    //设置第一个span 属性
                    String reducedFee = spiArr[0];
                    SpannableString reducedSpan = new SpannableString(reducedFee);
                    reducedSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_131415)), 0, reducedFee.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reducedSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, reducedFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.append(reducedSpan);

                    style.append(" ");

                    //设置第二个span 属性
                    String originalFee = spiArr[1].trim();
                    SpannableString originalSpan = new SpannableString(originalFee);
                    originalSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_666666)), 0, originalFee.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    originalSpan.setSpan(new StrikethroughSpan(), 0, originalFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // AbsoluteSizeSpan(30) is given in pixels because no dip flag is passed, so
                    // the struck-through original keeps the same pixel size on every screen
                    // density.
                    originalSpan.setSpan(new AbsoluteSizeSpan(30), 0, originalFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.append(originalSpan);
                    feeText.setText(style);
                }
            } else {
                feeText.setText("￥" + NumberUtils.divideAndRoundLong(afterSaleItem.tradeServiceFee, 100));
            }
        } else {
            feeText.setVisibility(View.GONE);
            feeLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before initRes and onCommit, which both read afterSaleItem. A JsonSyntaxException
     * is caught and logged, which leaves afterSaleItem null.
     */
    public final void getIntentData() {
        String itemData = getIntent().getStringExtra("key_click_item_data");
        LogUtil.debug(TAG, "itemData = " + itemData);
        if(TextUtil.isBlankOrNullString(itemData)) {
            return;
        }
        Gson gson = new Gson();
        try {
            afterSaleItem = gson.fromJson(itemData, AfterSaleInformationDTOList.class);
            LogUtil.debug(TAG,"amsListItem.applyNo = " + afterSaleItem.toString());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }


    public final void initRes() {
        // Observed with this activity as owner, so results are delivered only while the screen is
        // active.
        viewModel = new ViewModelProvider(this).get(CancelPayViewModel.class);
        viewModel.getLiveData().observe(this, s -> onCommitResult(s));
        // 原因备注输入
        remarkEdit.setEnabled(false);
        remarkEdit.setVisibility(View.GONE);
        remarkEdit.setTextColor(getResources().getColor(R.color.gray_333333));

        // 按钮及原因
        secondaryButton.setVisibility(View.INVISIBLE);
        deviceDetailButton.setText("查看物品详情");
        reasonText.setText("请选择");
        remarkLayout.setVisibility(View.GONE);

        if(afterSaleItem != null) {

            levelText.setText(afterSaleItem.evaluationLevel);
            // 此处型号是手机型号
            String space = getResources().getString(R.string.space_three);
            String specs = TextUtil.formatSpecs(afterSaleItem.skuDesc);
            // The R.string.space_three prefix indents the product name, and formatSpecs appends
            // the formatted SKU description.
            String productStr = space + afterSaleItem.product + specs;
            productText.setText(productStr);
            // 产品价格
            String priceStr = "￥"+afterSaleItem.dealPrice;
            priceText.setText(priceStr);
            showTradeServiceFee();
        }
    }

    /**
     * Maps the popup index to its label. An index outside 0..3 returns an empty string but is
     * still stored in selectedReason.
     */
    public final String reasonLabel(int reason) {
        selectedReason = reason;
        switch (reason) {
            case 0:
                return "报错价";
            case 1:
                return "不想要了";
            case 2:
                return "无货";
            case 3:
                return "其他";
            default:
                return "";
        }
    }

    /**
     * Uses the same indexes as reasonLabel but returns the codes sent to the server. onCommit
     * passes selectedReason in here, so the stored value stays the same.
     */
    public final String reasonCode(int reason) {
        selectedReason = reason;
        switch (reason) {
            case 0:
                return "WRONG_BID_PRICE";
            case 1:
                return "DONT_WANT";
            case 2:
                return "SOLD_OUT";
            case 3:
                return "OTHER";
            default:
                return "";
        }
    }
    public final void initView() {
        backButton = binding.cancelPayDetailBackImage;
        levelText = binding.includeDetailItem.icon;
        productText = binding.includeDetailItem.descText;
        priceText = binding.includeDetailItem.delPriceContent;
        secondaryButton = binding.includeDetailItem.cancelButtonOne;
        deviceDetailButton = binding.includeDetailItem.cancelButtonTwo;
        reasonText = binding.cancelReasonText;
        reasonArrow = binding.reasonPickArrow;
        remarkEdit = binding.reasonMakeUpEdit;
        remarkLayout = binding.cancelPayReasonLayout;
        commitButton = binding.cancelCommitButton;
        feeLabel = binding.includeDetailItem.serviceNameText;
        feeText = binding.includeDetailItem.servicePriceText;
        binding.includeDetailItem.newLevelText.setVisibility(View.GONE);

    }

    /**
     * If no reason is picked, a toast appears and no request is sent. The remark is sent only
     * while its box is visible; otherwise an empty string is sent. merchandiseId and
     * biddingOrderNo identify the order.
     */
    public final void onCommit() {
        if(selectedReason < 0) {
            ToastUtils.showCenterToast("请选择取消支付原因");
            return;
        }
        String reason = reasonCode(selectedReason);
        String remark = "";
        if(remarkEdit.getVisibility() == View.VISIBLE) {
            remark = remarkEdit.getText().toString();
        }
        viewModel.cancelPayApplyCommit(afterSaleItem.merchandiseId, afterSaleItem.biddingOrderNo, reason, remark);
    }

    private void onCommitResult(String result) {
        onCommitSuccess(result);
    }

    /**
     * A blank or null result is ignored and the form stays on screen. Otherwise the event is
     * reported and the success popup is shown. The jump to the detail screen is posted 2000 ms
     * later on remarkEdit, so the popup stays up for that time.
     */
    public final void onCommitSuccess(String result) {
        if(!TextUtil.isBlankOrNullString(result)) {
            trackCommit(afterSaleItem, result);
            // result - 售后申请编号
            if(successPopup == null) {
                successPopup = new CancelPaySuccessPopup(this);
            }
            successPopup.shouPop(binding.getRoot());
            remarkEdit.postDelayed(() -> openCommitDetailDelayed(result), 2000);
        }
    }

    private void openCommitDetailDelayed(String result) {
        openCommitDetail(result);
    }

    public final void setListener() {
        backButton.setOnClickListener(this::onBackClick);
        deviceDetailButton.setOnClickListener(v -> {
            openDeviceDetail(afterSaleItem);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        reasonText.setOnClickListener(v -> {
            showReasonPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        reasonArrow.setOnClickListener(v -> {
            showReasonPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        commitButton.setOnClickListener(v -> {
            onCommit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void trackCommit(AfterSaleInformationDTOList afterSaleListItem, String applyNo) {
        SensorEventReporter.reportCancelPaySubmit(afterSaleListItem, applyNo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is parsed and the views are bound before initRes, because initRes fills the
        // views from afterSaleItem. setContentView comes last, once everything is populated.
        getIntentData();
        binding = ActivityCommitDetailBinding.inflate(getLayoutInflater());
        initView();
        initRes();
        setListener();
        setContentView(binding.getRoot());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // While the success popup is showing, the back key skips the super handling, so the
            // user cannot leave before the delayed jump to the detail screen.
            if(successPopup != null && successPopup.isShowing()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
