/*
 * Lets the user pick an after-sale type for one order item before the after-sale form opens. The
 * order JSON comes in as an intent extra. It is parsed with Gson to fill the item card and to tell
 * the type popup which options to show, and the raw string is passed on unchanged to the
 * device-detail and commit screens. The popup is created lazily by initPop and shared by the
 * methods that read the selection. A valid choice moves straight on to AMSCommitActivity for a
 * result, and a success result closes this screen. The static starters launch the screen and send
 * an analytics click event, and onCreate records the step-one timing.
 */
package com.dh.auction.ui.order.ams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.BidTimingStats;
import app.util2.ClickFilter;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

import app.binding.AmsItemBinding;
import app.binding.SaleTypeSelectBinding;

import app.popup.AfterSaleTypePopWindow;

public class AMSTypeSelectActivity extends BaseStatusActivity {
    /**
     * Request code for the commit form. onActivityResult finishes this screen only when this code
     * comes back together with RESULT_CODE_COMMIT_SUCCESS.
     */
    public static final int REQUEST_CODE_COMMIT_SUCCESS = 0x75;
    public static final int RESULT_CODE_COMMIT_SUCCESS = 0x76;

    private static final String TAG = "AMSTypeSelectActivity";
    /**
     * Raw order JSON from the intent extra, kept as a string so it can be forwarded as-is.
     * getIntentData replaces it, so it is null if the extra is absent.
     */
    private String orderInfoStr = "";

    private ImageView backImage;
    private ImageView customerServiceIcon;
    private ConstraintLayout detailLayout;
    private TextView goodNumText;
    private TextView levelText;
    private TextView goodContentText;
    private TextView priceText;
    private TextView nullButton;

    private SaleTypeSelectBinding binding;

    /**
     * Created on first use by initPop. Every method that reads it calls initPop first, so it is
     * non-null when used.
     */
    private AfterSaleTypePopWindow mTypePop;


    /**
     * Caches views from the included item card and sets the fixed titles. It must run before
     * getIntentData, because showGoodInfo returns early while goodNumText is null. The confirm
     * button starts with the "_half" drawable, the one updateConfirmBtStatus uses when no valid
     * type is selected.
     */
    private void bindInitView() {
        AmsItemBinding amsInfo=binding.idIncludeTypeSelectAmsInfo;
        detailLayout=amsInfo.contentLayout;
        backImage=binding.idTypeSelectAmsInfoBackImage;
        goodNumText=amsInfo.amsItemGoodNoContent;
        levelText=amsInfo.aIcon;
        goodContentText=amsInfo.amsItemGoodsDescText;
        priceText=amsInfo.amsItemDelPriceContent;
        nullButton=amsInfo.amsItemCheckButton;
        nullButton.setVisibility(View.INVISIBLE);
        customerServiceIcon=binding.customerIcon;
        binding.typeTitle.setText("售后类型");
        binding.typeContent.setText("请选择售后类型");
        binding.confirmButton.setText("下一步");
        binding.confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this,R.drawable.shape_50_solid_orange_gradient_half));
    }

    /**
     * 设备详情
     */
    private void deviceDetails() {
        // Returns without navigating when ClickFilter.isClickAllowed returns false, so rapid
        // repeated taps don't open the detail screen more than once.
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(this, AMSDeviceDetailActivity.class);
        intent.putExtra("key_click_item_data", orderInfoStr);
        startActivity(intent);
    }

    /**
     * Static so the static starters can use it without an instance. Any parse exception is printed
     * and null is returned, which callers treat as "no data".
     */
    private static AfterSaleInformationDTOList getGoodsInfo(String goodInfoStr) {
        LogUtil.debug(TAG, "getGoodsInfo = " + goodInfoStr);
        AfterSaleInformationDTOList information;
        try {
            Gson gson = new Gson();
            information = gson.fromJson(goodInfoStr, AfterSaleInformationDTOList.class);
            return information;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取上个页面的intent传递的数据
     */
    private void getIntentData() {
        // A parse failure is caught and logged, which leaves the item card unfilled; the raw
        // string is still kept for forwarding.
        orderInfoStr = getIntent().getStringExtra("key_order_info_for_ams");
        LogUtil.debug(TAG, "orderInfoStr = " + orderInfoStr);
        try {
            Gson gson = new Gson();
            AfterSaleInformationDTOList afterSaleInformationDTOList = gson.fromJson(orderInfoStr, AfterSaleInformationDTOList.class);
            showGoodInfo(afterSaleInformationDTOList);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug(TAG, "orderInfoStr = " + e.getMessage());
        }
    }


    /**
     * Builds the popup once and registers its selection callback. Only the callback value 1
     * updates the type label and button background and then proceeds through onConfirm; other
     * values do nothing. The callback must return a value, so it returns null.
     */
    private void initPop() {
        if (mTypePop == null) {
            mTypePop = AfterSaleTypePopWindow.Companion.create(AMSTypeSelectActivity.this);
            mTypePop.setOnTypeSelectedListener(integer -> {
                if (integer == 1) {
                    binding.typeContent.setText(mTypePop.getTypeText());
                    updateConfirmBtStatus();
                    onConfirm();
                }
                return null;
            });
        }
    }

    private void onConfirm() {
        initPop();
        // Only selected types 1 and 2 continue. Any other value, for example 0 when nothing is
        // chosen yet, shows the "please select" toast and stays on this screen.
        if (mTypePop.getSelectedType() != 1 && mTypePop.getSelectedType()!=2) {
            ToastUtils.showCenterToast("请选择售后类型");
            return;
        }
        onSelectType(mTypePop.getSelectedType());
    }

    private void onSelectType(int type) {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(AMSTypeSelectActivity.this, AMSCommitActivity.class);
        // The popup gives 1 received, 2 not received; the form reads 0 as not received.
        intent.putExtra("key_select_type", type == 2 ? 0 : type);
        // The same JSON this screen received is forwarded, so the form parses the item itself.
        intent.putExtra("key_order_info_for_ams", orderInfoStr);
        intent.putExtra("key_is_second_ams", false);
        // Copies the order-detail origin flag through to the form, defaulting to false when the
        // extra is missing.
        if (getIntent() != null) {
            boolean fromOrderDetail = getIntent().getBooleanExtra("ams_commit_from_order_detail", false);
            LogUtil.debug(TAG, "fromOrderDetail = " + fromOrderDetail);
            intent.putExtra("ams_commit_from_order_detail", fromOrderDetail);
        }
        // Forwards the scan origin page. It is null when this screen was started by startMe, which
        // does not set that extra.
        intent.putExtra("key_origin_page_to_scan", getIntent().getStringExtra("key_origin_page_to_scan"));
        // Started for a result so that onActivityResult can close this screen after a successful
        // commit.
        startActivityForResult(intent, REQUEST_CODE_COMMIT_SUCCESS);
    }

    /**
     * Sends one analytics click event built from the parsed item fields plus the button name.
     * Nothing is sent when parsing yields null. If a JSONException interrupts filling the
     * properties, the event is still sent with the properties added so far.
     */
    private static void onSensorCommit(String orderInfoStr, String buttonName) {
        AfterSaleInformationDTOList afterSaleInformationDTOList = getGoodsInfo(orderInfoStr);
        if (afterSaleInformationDTOList != null) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("category", afterSaleInformationDTOList.category);
                properties.put("item_code", afterSaleInformationDTOList.merchandiseId);
                properties.put("grade", afterSaleInformationDTOList.evaluationLevel);
                properties.put("sku", afterSaleInformationDTOList.skuDesc);
                properties.put("brand", afterSaleInformationDTOList.brand);
                properties.put("order_no", afterSaleInformationDTOList.biddingOrderNo);
                properties.put("model", afterSaleInformationDTOList.product);
                properties.put("button_name", buttonName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_After_salesApplication_Click", properties);
        }
    }

    private void setViewListener() {
        AMSTypeSelectActivity activity=this;
        binding.typeLt .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
                // The popup is shown relative to the root view of this screen.
                mTypePop.shouPop(binding.getRoot());
            }
        });
        binding.confirmButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
            }
        });
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deviceDetails();
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        customerServiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.jumpWithoutParams(activity);
            }
        });
        // Posted to a later main-thread message, so the popup is built soon after onCreate rather
        // than on the first tap on the type row.
        binding.confirmButton.post(new Runnable() {
            @Override
            public void run() {
                initPop();
            }
        });
    }

    /**
     * 显示商品信息
     */
    private void showGoodInfo(AfterSaleInformationDTOList afterSaleInfo) {
        // Returns silently when there is no parsed item or the views are not bound yet. The UI
        // writes are posted and skipped if the activity is finishing by the time they run.
        if (afterSaleInfo == null) {
            return;
        }
        if (goodNumText == null) {
            return;
        }
        goodNumText.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                String str = "";
                // Concatenating with an empty string turns the field into text whatever its type;
                // for example, a dealPrice of 1200 shows as "1200".
                str += afterSaleInfo.merchandiseId;
                goodNumText.setText(str);
                levelText.setText(afterSaleInfo.evaluationLevel);

                // Description text is the three-space resource prefix, then the product name, a
                // tab, and the specs formatted by TextUtil.formatSpecs.
                String goodInfo = getResources().getString(R.string.space_three);
                goodInfo += afterSaleInfo.product + "\t";
                goodInfo += TextUtil.formatSpecs(afterSaleInfo.skuDesc);
                goodContentText.setText(goodInfo);
                String price = "";
                price += afterSaleInfo.dealPrice;
                priceText.setText(price);
                initPop();
                // Passes the item's allowed after-sale types to the popup so it can show or hide
                // the not-received option.
                mTypePop.updateNotReceivedVisibility(afterSaleInfo.afterSaleTypeList);
            }
        });
    }


    /**
     * Launches without a result and sends the analytics event right after starting, using
     * originPageToScan as the button name. The origin itself is not put into the intent.
     */
    public static void startMe(Context context, String amsInfo, boolean fromOrderDetail, String originPageToScan) {
        Intent intent = new Intent(context, AMSTypeSelectActivity.class);
        intent.putExtra("key_order_info_for_ams", amsInfo);
        intent.putExtra("ams_commit_from_order_detail", fromOrderDetail);
        context.startActivity(intent);
        onSensorCommit(amsInfo, originPageToScan);
    }

    /**
     * Launches for a result and labels the analytics event by origin. For example, "home_scan"
     * contains "home" and gets the home-page scan label, while null or any other value gets the
     * personal-center scan label.
     */
    public static void startMeForResult(Activity context, int requestCode, String amsInfo, String originPageToScan) {
        Intent intent = new Intent(context, AMSTypeSelectActivity.class);
        intent.putExtra("key_order_info_for_ams", amsInfo);
        intent.putExtra("key_origin_page_to_scan", originPageToScan);
        context.startActivityForResult(intent, requestCode);
        LogUtil.debug(TAG, "originPageToScan = " + originPageToScan);
        String sensorDesc = "个人中心扫码结果-物品申请售后";
        if (originPageToScan != null && originPageToScan.contains("home")) {
            sensorDesc = "首页扫码结果-物品申请售后";
        }
        onSensorCommit(amsInfo, sensorDesc);


    }

    /**
     * Chooses the full gradient background for selected type 1 or 2 and the "_half" variant
     * otherwise.
     */
    private void updateConfirmBtStatus() {
        initPop();
        if (mTypePop.getSelectedType() != 1 && mTypePop.getSelectedType() != 2) {
            binding.confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
        } else {
            binding.confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "resultCode = " + resultCode + " + requestCode = " + requestCode);
        // Any other request and result pair leaves this screen open, so the user can choose again
        // after backing out of the form.
        if (requestCode == REQUEST_CODE_COMMIT_SUCCESS && resultCode == RESULT_CODE_COMMIT_SUCCESS) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Step-one timing starts here and ends in onCreateSensor, so it covers inflating the
        // layout, binding, parsing and attaching listeners.
        BidTimingStats.TimingReporter reporter=BidTimingStats.reporter;
        reporter.setAfterSaleUrlStart(TimeUtil.now());
        reporter.setAfterSaleStepOneStart(TimeUtil.now());
        binding=SaleTypeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindInitView();
        // Must follow bindInitView, because showGoodInfo needs the cached views.
        getIntentData();
        setViewListener();
        onCreateSensor();
    }

    private void onCreateSensor() {
        // Posted so the end timestamp is taken after onCreate and the initial setup have finished,
        // then step one is reported.
        binding.getRoot().post(() -> {
            BidTimingStats.TimingReporter reporter = BidTimingStats.reporter;
            reporter.setAfterSaleStepOneEnd(TimeUtil.now());
            reporter.reportAfterSaleStepOne();
        });
    }
}
