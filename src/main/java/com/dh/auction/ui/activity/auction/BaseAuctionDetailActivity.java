/*
 * Shared base for auction detail screens. It holds the view binding, lazily creates the popups the
 * pages use (delivery list, picture viewer, level description and a loading popup), and reports
 * analytics from the item data a subclass hands in. setBidGoodsData stores bid, list and history
 * data, and refreshDetailData and trackDetailView report only when both bid and list data are set.
 * Delivery data flows from updateEstimatedDeliveryTime into DeliveryListPop, whose
 * AddressSelectCallback calls back into updateDeliveryTimeView. The address list result re-enters
 * through onActivityResult.
 */
package com.dh.auction.ui.activity.auction;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.BidGoodsInfo;
import com.dh.auction.bean.DeliveryData;
import com.dh.auction.bean.DeliveryTimeInfo;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.HistoryListBean;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.retrofit.RequestOtherUtil;
import com.dh.auction.ui.join.JoinAc;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.adapter.FlowTagAdapter;

import app.auction.AuctionSensorUtil;

import app.binding.DeviceDetailBinding3;
import app.binding.SaleTitleBinding;

import app.net.ApiUrls;

import app.popup.DeliveryListPop;
import app.popup.DeviceInfoPicturePopWindow;
import app.popup.PictureDetailPopup;
import app.popup.QLDescPop;

import app.util2.DateUtil;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;

import org.json.JSONObject;
import app.util2.SensorEventReporter;

public abstract class BaseAuctionDetailActivity extends BaseAuctionNewUserActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }


    /**
     * Set by subclasses once their layout exists. While it is null, the delivery row and the
     * progress overlay are left untouched.
     */
    public DeviceDetailBinding3 detailBinding;

    public final DeviceDetailBinding3 getDetailBinding() {
        return detailBinding;
    }

    public final void setDetailBinding(DeviceDetailBinding3 detailBinding) {
        this.detailBinding = detailBinding;
    }

    /**
     * Built on first use. The pop gets an AddressSelectCallback bound to this activity and to that
     * same pop, so the pop's codes update this page.
     */
    public final Lazy deliveryViewModel = LazyKt.lazy(new kotlin.jvm.functions.Function0<DeliveryListPop>() {
        @Override
        public DeliveryListPop invoke() {
            DeliveryListPop listPop = DeliveryListPop.Companion.create2(BaseAuctionDetailActivity.this);
            listPop.setSelectCallback(new AddressSelectCallback(BaseAuctionDetailActivity.this, listPop));
            return listPop;
        }
    });

    public final DeliveryListPop getDeliveryViewModel() {
        return (DeliveryListPop) deliveryViewModel.getValue();
    }

    /**
     * updateDeliveryTimeView asks this adapter for the refund tag that decides whether the sale
     * row shows.
     */
    public final FlowTagAdapter tagHelper = new FlowTagAdapter();

    public final FlowTagAdapter getTagHelper() {
        return tagHelper;
    }

    /**
     * Built on first use. onDestroy also calls getLoadingDialog, so the popup is created there if
     * it was never used before.
     */
    public final Lazy loadingDialog = LazyKt.lazy(new kotlin.jvm.functions.Function0<PictureDetailPopup>() {
        @Override
        public PictureDetailPopup invoke() {
            return PictureDetailPopup.PopupFactory.create(BaseAuctionDetailActivity.this);
        }
    });

    public final PictureDetailPopup getLoadingDialog() {
        return (PictureDetailPopup) loadingDialog.getValue();
    }

    /**
     * One level-description pop per activity, reused by openLevelDescription and by
     * showLevelPopWindow.
     */
    public final Lazy popWindow = LazyKt.lazy(new kotlin.jvm.functions.Function0<QLDescPop>() {
        @Override
        public QLDescPop invoke() {
            return QLDescPop.Companion.create(BaseAuctionDetailActivity.this);
        }
    });

    public final QLDescPop getPopWindow() {
        return (QLDescPop) popWindow.getValue();
    }

    /**
     * Shows the level description popup and loads its text for the item, as the fixed-price
     * detail page does; confirming closes it and opens the level list page.
     */
    public final void openLevelDescription(String merchandiseId, Long categoryId, Integer finenessCode, String evaluationLevel) {
        // The pop is shown before its data request starts. A new LevelListAction replaces the
        // previous confirm callback on every call.
        QLDescPop popup = getPopWindow();
        popup.shouPop(getWindow().getDecorView());
        popup.getDataList(merchandiseId, categoryId, finenessCode, evaluationLevel);
        popup.setConfirmCallback(new LevelListAction(popup, this));
    }

    /**
     * Sets a fixed goods type on the picture pop and gives both image adapters this activity's
     * lifecycle scope to load in. An adapter that is null is skipped.
     */
    public final Lazy picPopWindow = LazyKt.lazy(new kotlin.jvm.functions.Function0<DeviceInfoPicturePopWindow>() {
        @Override
        public DeviceInfoPicturePopWindow invoke() {
            DeviceInfoPicturePopWindow pop = DeviceInfoPicturePopWindow.create(BaseAuctionDetailActivity.this);
            pop.goodsType = "暗拍";
            if (pop.pictureAdapter != null) {
                pop.pictureAdapter.setLoadScope(LifecycleOwnerKt.getLifecycleScope(BaseAuctionDetailActivity.this));
            }
            if (pop.thumbAdapter != null) {
                pop.thumbAdapter.setLoadScope(LifecycleOwnerKt.getLifecycleScope(BaseAuctionDetailActivity.this));
            }
            return pop;
        }
    });

    public final DeviceInfoPicturePopWindow getPicPopWindow() {
        return (DeviceInfoPicturePopWindow) picPopWindow.getValue();
    }

    /**
     * Builds the rule article URL from the public H5 parameters plus a fixed article id, then
     * opens it as a web page.
     */
    public final void openRulePage() {
        String url = ApiUrls.articleDetailsUrl;
        JSONObject jb = PayParamsCreator.getPublicH5Object();
        try {
            jb.put("id", 347);

            String path = url + PayParamsCreator.toQueryString(jb);
            LogUtil.debug("BuyBaseModel", "toRule = " + path);
            openWebPage(this, path, false);
        } catch (Exception ex) {
            // JSONObject.put declares JSONException. sneakyThrow rethrows it, or any other
            // failure, unchanged and without wrapping.
            throw sneakyThrow(ex);
        }
    }

    // 原样抛出受检异常，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked exception passes
        // without a throws clause. Nothing is ever returned; the RuntimeException return type only
        // lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }

    public BidGoodsDataInfo bidGoodsData;
    public GoodsListData goodsListData;
    public HistoryListBean historyListData;

    public final GoodsListData getGoodsListData() {
        return goodsListData;
    }


    /**
     * Stores all three values together and reports the detail page at once. historyListData may be
     * null.
     */
    public final void setBidGoodsData(BidGoodsDataInfo bidGoodsData, GoodsListData goodsListData, HistoryListBean historyListData) {
        this.bidGoodsData = bidGoodsData;
        this.goodsListData = goodsListData;
        this.historyListData = historyListData;
        refreshDetailData();
    }

    /**
     * Reads the fields into locals, then reports only when both bid data and list data are
     * present.
     */
    public final void refreshDetailData() {
        BidGoodsDataInfo data = this.bidGoodsData;
        GoodsListData listData = this.goodsListData;
        HistoryListBean historyData = this.historyListData;
        if (data != null && listData != null) {
            AuctionSensorUtil.trackProductDetailPage(data, listData, historyData);
        }
    }

    /**
     * Adds the entry path and page type from the intent extras, plus filter and filter option from
     * bidGoodsInfo when it is given. A missing actionTime or endTime is sent as 0. An exception in
     * the report is printed and not passed to the caller.
     */
    public final void trackDetailView(BidGoodsInfo bidGoodsInfo, String detailType, Long actionTime, Long endTime) {
        BidGoodsDataInfo data = this.bidGoodsData;
        GoodsListData listData = this.goodsListData;
        HistoryListBean historyData = this.historyListData;
        if (data != null && listData != null) {
            try {

                AuctionSensorUtil.trackAuctionProductDetail(
                        data,
                        listData,
                        historyData,
                        getIntent().getStringExtra("key_view_path"),
                        getIntent().getStringExtra("KEY_PAGE_TYPE"),
                        bidGoodsInfo != null ? bidGoodsInfo.filter : null,
                        bidGoodsInfo != null ? bidGoodsInfo.filterOption : null,
                        detailType,
                        actionTime != null ? actionTime : 0,
                        endTime != null ? endTime : 0
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public final void trackBlemishedPicClick() {
        SensorEventReporter.trackEvent("B2B_APP_Associatedmerchantgoodsblemishedpicturesclick");
    }

    public final void trackAction(String actionType) {
        SensorEventReporter.trackEvent(actionType);
    }

    public final void trackBidGoods(BidGoodsDataInfo bidGoodsData) {
        SensorEventReporter.reportFixedPrice(bidGoodsData);
    }


    /**
     * True only when the intent carries key_add_good_status equal to 1. A missing extra reads as
     * 0, giving false.
     */
    public final boolean hasAddGoodsData() {
        int status = getIntent().getIntExtra("key_add_good_status", 0);
        LogUtil.debug("BaseAuctionDetailActivity", "hasAddGoodsData = " + status);
        if (status == 1) {
            return true;
        }
        return false;
    }

    // 跳转地址列表页的请求码
    public final int requestCodeAddress = 10025;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads addresses only on result code 0, which is Activity.RESULT_CANCELED, the code an
        // activity returns when it finishes without setting a result.
        if (requestCode == requestCodeAddress && resultCode == 0) {
            getDeliveryViewModel().getAddressDataList(true);
        }
    }

    /**
     * Does nothing once the activity is finishing. A null or empty showTime becomes 0, and one
     * that fails to parse is printed and also becomes 0. Only after that are the token and count
     * handed to the pop and the addresses reloaded.
     */
    public final void updateEstimatedDeliveryTime(String token, long timeCount, String showTime) {
        if (isFinishing()) {
            return;
        }


        try {
            boolean isEmptyTime = (showTime == null || showTime.length() == 0);
            getDeliveryViewModel().setShowTimeMillis(isEmptyTime ? 0L : DateUtil.parseMillis(showTime));
        } catch (Exception e) {
            e.printStackTrace();
            getDeliveryViewModel().setShowTimeMillis(0);
        }


        getDeliveryViewModel().setEstimatedDeliveryTime(token, timeCount);
        getDeliveryViewModel().getAddressDataList(true);

        LogUtil.debug("BaseAuctionDetailActivity", "getEstimatedDeliveryTime = " + token + " - " + timeCount + " - " + showTime + " - " + getDeliveryViewModel().getShowTimeMillis());
    }


    public void openJoinPage() {
        JoinAc.Companion.start(this, 0);
    }


    public void openPriceHistory(long biddingNo, long goodsId) {
        Intent intent = new Intent(BaseAuctionDetailActivity.this, PriceHistoryActivity.class);
        intent.putExtra("bidding_no_price", biddingNo);
        intent.putExtra("goods_id_price", goodsId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. If the loading popup was never used, it is created here only
        // to release its adapters.
        getLoadingDialog().releaseAdapters();
    }

    @Override
    public void onResume() {
        super.onResume();
        RequestOtherUtil.Companion.loadUserInfoIfLoggedIn(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeats the detail page report on each start once bid data is set; refreshDetailData
        // still also needs goodsListData.
        if (bidGoodsData != null) {
            refreshDetailData();
        }
    }

    /**
     * Redraws the delivery section from the pop's current time info. Example: a true
     * showEstimatedDeliveryTime plus a refund tag shows mainLayout, saleLayout and divider. A
     * false flag with a tag shows only saleLayout, and the divider copies GONE. With neither,
     * rootContainer is GONE.
     */
    public final void updateDeliveryTimeView() {
        SaleTitleBinding binding = null;
        DeliveryListPop listPop = getDeliveryViewModel();
        if (detailBinding != null) {
            binding = detailBinding.delivery;
        }

        // With no binding there is nothing to draw, which is the case while detailBinding is
        // unset.
        if (binding == null) {
            return;
        }

        DeliveryTimeInfo timeInfo = listPop.getDeliveryTimeInfo();
        DeliveryData deliveryData = timeInfo != null ? timeInfo.getData() : null;
        LogUtil.debug("BaseAuctionDetailActivity", "mDeliveryTimeInfo?.showEstimatedDeliveryTime = " + (deliveryData != null ? deliveryData.getShowEstimatedDeliveryTime() : null));

        // Boolean.TRUE.equals treats a null flag as false, so the row is hidden.
        if (deliveryData != null && Boolean.TRUE.equals(deliveryData.getShowEstimatedDeliveryTime())) {
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(deliveryData.getShowTimeStr(true, listPop.getShowTimeMillis()));
            // A missing region or address becomes empty, so the label never contains "null".
            String region = deliveryData.getRegion() != null ? deliveryData.getRegion() : "";
            String address = deliveryData.getAddress() != null ? deliveryData.getAddress() : "";
            binding.contentText.setText("配送至: " + region + address);
            binding.mainLayout.setOnClickListener(v -> {
                // detailBinding is read when the row is clicked, not when it is drawn.
                listPop.shouPop(detailBinding != null ? detailBinding.getRootLayout() : null);
            });
        } else {
            binding.mainLayout.setVisibility(View.GONE);
        }

        ScreenHomeVir.ParamsTAG tag = tagHelper.findRefundTag();
        if (tag != null) {
            binding.saleLayout.setVisibility(View.VISIBLE);
            binding.saleTitleText.setText(tag.name);
            binding.saleLayout.setOnClickListener(v -> openRulePage());
            // The divider copies the delivery row's visibility, so it shows only when both rows
            // do. When there is no tag, the divider is hidden.
            binding.divider.setVisibility(binding.mainLayout.getVisibility());
        } else {
            binding.saleLayout.setVisibility(View.GONE);
            binding.saleTitleText.setText("");
            binding.divider.setVisibility(View.GONE);
        }
        // The container is visible when at least one of the two rows is visible.
        binding.rootContainer.setVisibility(binding.mainLayout.getVisibility() == View.VISIBLE || binding.saleLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }


    /**
     * Same flow as openLevelDescription: show the pop, request its data with these four values in
     * order, then set a fresh confirm action.
     */
    public final void showLevelPopWindow(String fine, Long exemption, Integer fineNum, String equipments) {
        QLDescPop popWindow = getPopWindow();
        popWindow.shouPop(getWindow().getDecorView());
        popWindow.getDataList(fine, exemption, fineNum, equipments);
        popWindow.setConfirmCallback(new LevelListAction(popWindow, this));
    }


}
