/*
 * Shows a read-only detail of one after-sale cancel-payment request. The item record arrives as
 * JSON in an intent extra. It fills the item card and the service-fee line, and its applyNo is
 * sent to the view model to fetch the cancel reason and progress steps. onCreate runs these steps
 * in order, each needing the one before: parse the extra, bind views, set initial values, attach
 * listeners, then send the request. Results come back through the LiveData observer into
 * showCancelReason, which fills the reason text, the remark and the progress list.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.ams.second.CancelReasonBean;
import com.dh.auction.model.CancelPayCommitDetailViewModel;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.view.OvalButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

import ams.ui.CancelPayProgressAdapter;

import app.binding.ActivityCommitDetailBinding;

import org.json.JSONObject;

import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;

public class CommitDetailActivity extends BaseStatusActivity {
    /**
     * Inflated in onCreate and set to null in onDestroy; initView copies its child views into the
     * fields below, so those fields are only valid after initView runs.
     */
    public ActivityCommitDetailBinding binding;

    public ImageView backButton;
    //centerLayout
    public TextView levelText;
    public TextView productText;
    public TextView priceText;
    public TextView feeLabel;
    public TextView feeText;
    public OvalButton hideButton;
    public OvalButton viewGoodsButton;
    //reason
    public TextView reasonText;
    public ImageView closeIcon;
    public EditText remarkText;
    //bottomProgressLayout
    public RecyclerView recyclerView;
    /**
     * Holds the most recent result passed in by the view model observer; it stays null until the
     * first result arrives.
     */
    public CancelReasonBean cancelReason;
    public CancelPayProgressAdapter adapter;
    //bottomCommitLayout
    public ConstraintLayout bottomLayout;
    public ImageView helpIcon;
    public TextView noticeText;

    /**
     * Stays null when the intent extra is missing, blank or not valid JSON. Every method that
     * reads it checks for null first, except showTradeServiceFee, which is only called from inside
     * such a check.
     */
    public AfterSaleInformationDTOList afterSaleInfo;
    /**
     * Created in initRes; setListener observes it and requestCancelReason calls it, so initRes
     * must run before both.
     */
    public CancelPayCommitDetailViewModel viewModel;


    /**
     * Sends no request without parsed item data, so the reason, remark and progress areas keep the
     * defaults set in initRes.
     */
    public final void requestCancelReason() {
        if (afterSaleInfo != null) {
            viewModel.getCancelPayReason(afterSaleInfo.applyNo);
        }
    }

    /**
     * Called by the LiveData observer. A blank reason leaves reasonText as it was. The remark
     * field is shown only when the remark is non-blank, and initRes disabled it, so it only
     * displays text. The progress list gets the result's dataList when the adapter exists.
     */
    public final void showCancelReason(CancelReasonBean cancelReason) {
        this.cancelReason = cancelReason;
        // This blank check also keeps a null reason out of reasonToText, whose string switch would
        // throw on null.
        if (!TextUtil.isBlankOrNullString(cancelReason.reason)) {
            reasonText.setText(reasonToText(cancelReason.reason));
        }
        if (!TextUtil.isBlankOrNullString(cancelReason.remark)) {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(cancelReason.remark);
        } else {
            remarkText.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.setItems(cancelReason.dataList);
        }
    }

    /**
     * Passes the item's toString() under the same extra key this screen reads its own data from.
     * With null data the detail screen is started with no extra.
     */
    public final void openDeviceDetail(AfterSaleInformationDTOList afterSaleInfo) {
        Intent intent = new Intent();
        intent.setClass(CommitDetailActivity.this, AMSDeviceDetailActivity.class);
        if (afterSaleInfo != null)
            intent.putExtra("key_click_item_data", afterSaleInfo.toString());
        startActivity(intent);
    }

    /**
     * Requires afterSaleInfo to be non-null. When the fee switch is off, both the label and the
     * amount are hidden. Amounts are divided by 100 for display.
     */
    public final void showTradeServiceFee() {
        // 服务费判断
        if (afterSaleInfo.tradeServiceFeeSwitch) {
            feeText.setVisibility(View.VISIBLE);
            feeLabel.setVisibility(View.VISIBLE);
            // A non-zero reduction shows the reduced fee next to the full fee. With no reduction
            // only the full fee is shown, as plain text.
            if (afterSaleInfo.reduceTradeServiceFee != 0) {
                // 减免服务费 ￥50.0 ￥100.0
                String str = "￥" + NumberUtils.divideAndRoundLong(afterSaleInfo.reduceTradeServiceFee, 100L) +
                        " ￥" + NumberUtils.divideAndRoundLong(afterSaleInfo.tradeServiceFee, 100L);
                // Splits on the single space inserted between the two amounts. If a formatted
                // amount itself contained a space, the length would not be 2 and feeText would
                // keep its previous text.
                String[] spiArr = str.split(" ");
                LogUtil.debug("CommitDetailActivity", "spiArr = " + spiArr.length + " \n " + Arrays.toString(spiArr));
                if (2 == spiArr.length) {
                    // Builds the line from two spans joined by a space. The first amount is bold
                    // and dark. The second is trimmed, gray, struck through and sized separately.
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    String firstPrice = spiArr[0];
                    SpannableString spannableString = new SpannableString(firstPrice);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_131415)),
                            0,
                            firstPrice.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                            0,
                            firstPrice.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.append(spannableString);
                    span.append(" ");
                    String lastPrice = spiArr[1].trim();
                    spannableString = new SpannableString(lastPrice);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_gray_666666)),
                            0,
                            lastPrice.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StrikethroughSpan(),
                            0,
                            lastPrice.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The single-argument AbsoluteSizeSpan takes its size in pixels, not dp, so
                    // the struck-through amount is 30 px on every screen density.
                    spannableString.setSpan(new AbsoluteSizeSpan(30),
                            0,
                            lastPrice.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.append(spannableString);
                    feeText.setText(span);
                }
            } else {
                feeText.setText("￥" + NumberUtils.divideAndRoundLong(afterSaleInfo.tradeServiceFee, 100L));
            }
        } else {
            feeText.setVisibility(View.GONE);
            feeLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the item JSON passed by the previous screen. A blank extra returns early, and
     * malformed JSON is only logged, so in both cases afterSaleInfo stays null.
     */
    public final void getIntentData() {
        String itemData = getIntent().getStringExtra("key_click_item_data");
        LogUtil.debug("CommitDetailActivity", "itemData = " + itemData);
        if (TextUtil.isBlankOrNullString(itemData)) {
            return;
        }
        Gson gson = new Gson();
        try {
            afterSaleInfo = gson.fromJson(itemData, AfterSaleInformationDTOList.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after initView, because it uses the bound views, and after getIntentData, because
     * it reads afterSaleInfo. The view model comes from ViewModelProvider, so it is the same
     * instance for this activity across configuration changes.
     */
    public final void initRes() {
        viewModel = new ViewModelProvider(this).get(CancelPayCommitDetailViewModel.class);
        //初始值设置
        hideButton.setVisibility(View.INVISIBLE);
        viewGoodsButton.setText("查看物品详情");
        closeIcon.setVisibility(View.GONE);
        remarkText.setEnabled(false);
        bottomLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        if (afterSaleInfo != null) {
            levelText.setText(afterSaleInfo.evaluationLevel);
            productText.setText(getResources().getString(R.string.space_two) + afterSaleInfo.product + TextUtil.formatSpecs(afterSaleInfo.skuDesc));
            priceText.setText("￥" + afterSaleInfo.dealPrice);
            showTradeServiceFee();
        }
        // Only the first call creates the adapter and attaches the layout manager; a later call
        // keeps the existing list and its items.
        if (adapter == null) {
            adapter = new CancelPayProgressAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Copies views out of the binding, including ones inside the included item card, so the other
     * methods can use plain fields. It also hides that card's newLevelText, which this screen
     * never fills.
     */
    public final void initView() {
        backButton = binding.cancelPayDetailBackImage;
        levelText = binding.includeDetailItem.icon;
        productText = binding.includeDetailItem.descText;
        priceText = binding.includeDetailItem.delPriceContent;
        hideButton = binding.includeDetailItem.cancelButtonOne;
        viewGoodsButton = binding.includeDetailItem.cancelButtonTwo;
        reasonText = binding.cancelReasonText;
        closeIcon = binding.reasonPickArrow;
        remarkText = binding.reasonMakeUpEdit;
        recyclerView = binding.delProgressRecycler;
        bottomLayout = binding.bottomCommitLayout;
        helpIcon = binding.cancelPayDetailCustomerIconImage;
        noticeText = binding.cancelPayDetailTipText;
        //服务费
        feeLabel = binding.includeDetailItem.serviceNameText;
        feeText = binding.includeDetailItem.servicePriceText;
        binding.includeDetailItem.newLevelText.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommitDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getIntentData();
        initView();
        initRes();
        setListener();
        requestCancelReason();
    }

    /**
     * Observing with this activity as lifecycle owner delivers results only while it is at least
     * started, and removes the observer when it is destroyed. Clicks call their action first and
     * then report the click to the analytics helper.
     */
    public final void setListener() {
        backButton.setOnClickListener(this::onBackClick);
        viewModel.getLiveData().observe(this, this::showCancelReason);
        helpIcon.setOnClickListener(v -> {
            contactService();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewGoodsButton.setOnClickListener(v -> {
            openDeviceDetail(afterSaleInfo);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps the four known reason codes to display text. Any other code yields an empty string,
     * which then clears reasonText.
     */
    public final String reasonToText(String reason) {
        String text = "";
        switch (reason) {
            case "DONT_WANT":
                text = "不想要了";
                break;
            case "WRONG_BID_PRICE":
                text = "报错价";
                break;
            case "SOLD_OUT":
                text = "无货";
                break;
            case "OTHER":
                text = "其他";
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Sends an empty JSON parameter object along with the jump call.
     */
    public final void contactService() {
        JSONObject param = new JSONObject();
        JumpUtils.trackAndJump(this, param, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding after super.onDestroy, so it must not be used afterwards. The view
        // fields set in initView still hold their views.
        binding = null;
    }
}
