/*
 * Shows one bill flow record that arrives as a Gson JSON string in the "bill_detail" intent extra.
 * onCreate inflates the binding, copies its views into fields and attaches the detail adapter
 * before parsing the extra, so showFlow finds the adapter in place. showFlow fills the amount and
 * status texts and hands the record to the adapter. The adapter's action callback comes back
 * through onFlowAction, which opens either a web page for the transaction or the after-sale
 * screen.
 */
package com.dh.auction.ui.personalcenter.bill;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.BillFlow;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.BillDetailAdapter;
import app.adapter.BillFlowAdapter;
import app.binding.BillFlowDetailBinding;

import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流水详情
 */
public class BillFlowDetailActivity extends BaseStatusActivity {
    public BillFlowDetailBinding binding;
    public ImageView backButton;
    public TextView contactButton;
    public TextView priceView;
    public TextView statusView;
    public RecyclerView recyclerView;
    public BillDetailAdapter adapter;

    /**
     * Called by the adapter listener with the record captured in showFlow. Types 0 and 1 open the
     * transaction page built from transactionId, type 2 opens after-sale detail, and any other
     * type does nothing.
     */
    private void onFlowAction(BillFlow billFlow, int type) {
        switch (type) {
            case 0:
            case 1:
                // 交易流水详情网页
                startTitleWebView(PayParamsCreator.getPathWithExtra(billFlow.transactionId));
                break;

            case 2:
                // 售后详情
                openAfterSaleDetail(billFlow) ;
                break;

        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Passes only saleMerchandiseId, wrapped in a one-key JSON string under "key_click_item_data".
     * If building the JSON throws, the activity still starts without that extra.
     */
    public final void openAfterSaleDetail(BillFlow flowInfo) {
        if (flowInfo == null) {
            return;
        }
        Intent intent = new Intent(this, AMSInformationActivity.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchandiseId", flowInfo.saleMerchandiseId);
            intent.putExtra("key_click_item_data", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    /**
     * Must run after binding is inflated and before initRecyclerView, showFlow and
     * setViewListener, which all read these fields.
     */
    public final void bindViews() {
        backButton = binding.idBillFlowDetailBackImage;
        contactButton = binding.idBillFlowListText;
        priceView = binding.idFlowDetailPriceText;
        statusView = binding.idDetailBidStatusText;
        recyclerView = binding.idBillDetailRecycler;
    }

    /**
     * Returns the label for a status code and also recolours the given view. The view starts green
     * and switches to red for failed (3), cancelled (4) and revoked (5). Any other code, such as
     * 0, yields "--" in green.
     */
    public final String getStatusText(int status, TextView textView) {
        Resources resources = textView.getContext().getResources();
        textView.setTextColor(resources.getColor(R.color.green_43AC55));
        String text = "--";
        switch (status) {
            case 1:
                text = "交易处理中";
                break;

            case 2:
                text = "交易成功";
                break;

            case 3:
                text = "交易失败";
                textView.setTextColor(resources.getColor(R.color.red_FF3232));
                break;

            case 4:
                text = "交易取消";
                textView.setTextColor(resources.getColor(R.color.red_FF3232));
                break;

            case 5:
                text = "已撤销";
                textView.setTextColor(resources.getColor(R.color.red_FF3232));
                break;

        }
        return text;
    }

    /**
     * Picks the sign and the amount field from paySource. Codes 1 and 10 add and codes 2, 4, 5 and
     * 6 subtract, all using the adapter's formatting of showTransactionPrice. Codes 3 and 9
     * convert transactionPrice from fen, -2 divides serviceFee by 100, and -1 prints
     * transactionPrice unchanged. Example: paySource 4 with a formatted price of "12.00" gives
     * "-12.00", while an unlisted code gives "--".
     */
    public final String formatPrice(BillFlow billFlow) {
        if (billFlow == null) {
            return "--";
        }
        String text = "--";
        String price = BillFlowAdapter.formatPrice(billFlow.showTransactionPrice);
        LogUtil.debug(BillFlowDetailActivity.class.getSimpleName(), " = " + price + " -  = " + billFlow.showTransactionPrice
                + " -  = " + billFlow.transactionPrice + " - " + billFlow.paySource);

        switch (billFlow.paySource) {
            case -2: // 服务费
                text = "-" + NumberUtils.divideAndRound(billFlow.serviceFee, 100);
                break;

            case -1: // 售后退款
                text = "+" + billFlow.transactionPrice;
                break;

            case 1:
            case 10:
                text = "+" + price;
                break;

            case 2:
            case 4:
            case 5:
            case 6:
                text = "-" + price;
                break;

            case 3:
                text = "-" + NumberUtils.formatFenToYuan(billFlow.transactionPrice);
                break;

            case 9:
                text = "+" + NumberUtils.formatFenToYuan(billFlow.transactionPrice);
                break;

            default:
                text = "--";
                break;
        }
        return text;
    }

    /**
     * Reuses an existing adapter, so a second call only re-attaches it to the list.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (adapter == null) {
            adapter = new BillDetailAdapter();
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * The texts are set even when no adapter exists. The listener captures flowBean, so later row
     * actions act on this record.
     */
    public final void showFlow(final BillFlow flowBean) {
        priceView.setText(formatPrice(flowBean));
        statusView.setText(getStatusText(flowBean.status, statusView));

        BillDetailAdapter detailAdapter = adapter;
        if (detailAdapter == null) {
            return;
        }
        detailAdapter.setBillFlow(flowBean);
        adapter.setListener(type -> onFlowAction(flowBean, type));
    }

    /**
     * A blank or missing extra leaves the layout's default texts. showFlow runs inside the try, so
     * an exception thrown there is swallowed together with Gson parse errors.
     */
    public final void getIntentData() {
        String flowBeanJson = getIntent().getStringExtra("bill_detail");
        if (TextUtil.isBlankOrNullString(flowBeanJson)) {
            return;
        }
        Gson gson = new Gson();
        try {
            BillFlow flowBean = gson.fromJson(flowBeanJson, BillFlow.class);
            if (flowBean == null) {
                return;
            }
            showFlow(flowBean);
        } catch (Exception e) {
            // malformed extra is ignored
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BillFlowDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();
        initRecyclerView();
        getIntentData();
        setViewListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public final void setViewListener() {
        // Back runs onBackPressed first and then reports the click.
        backButton.setOnClickListener(this::onBackClick);
        // click is only tracked
        contactButton.setOnClickListener(l -> SensorsDataAutoTrackHelper.trackViewOnClick(l));
    }

    /**
     * Opens the given url and sets "is_show_status_bar" to false to hide the status bar.
     */
    public final void startTitleWebView(String url) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        this.startActivity(intent);
    }
}
