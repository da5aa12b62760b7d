/*
 * Sends analytics events from the auction list screen: exposure of the cards that are fully
 * visible, clicks on goods and products, and a one-shot bidding filter-confirm event.
 * onSensorDeviceShow posts reportVisibleDevices to the goods list. That method measures the
 * visible cards with getVisibleDeviceList and attaches the current sort, filter, tag and category
 * choices to the event. reportBidding only runs after setPendingReport(true) and clears the flag
 * before it reports, so each arming produces at most one event. AuctionSensorUtil's device cache
 * is cleared when the list is empty and on every pause.
 */
package com.dh.auction.ui.auctioncenter.lan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AuctionBiddingAdapter;
import app.auction.AuctionPageState;
import app.auction.AuctionSensorUtil;
import app.binding.AuctionCenterBinding;
import app.perf.AuctionLoadTracker;
import app.util2.ClickFilter;
import app.util2.LogUtil;
import com.dh.auction.bean.AuctionAreaListBean;
import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.home.ScreenHome;
import com.dh.auction.bean.home.TypeWithLevel;
import com.dh.auction.bean.total.DeviceListBean;
import home.special.ActivityTracker;
import com.dh.auction.view.ParamsView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 竞拍页：上报 Sensors 曝光、点击与竞价事件。
 */
public abstract class AuctionSensorAc extends BaseAuctionAc {

    public static final Companion Companion = new Companion();

    /**
     * Arms reportBidding; set through setPendingReport or directly, and set back to false by
     * reportBidding as soon as it runs.
     */
    public boolean reportPending;

    public final void setPendingReport(boolean pending) {
        this.reportPending = pending;
    }

    public final void onSensorDeviceShow() {
        // Posting to the list defers the measurement until after queued layout work, so on-screen
        // positions reflect the current list; the isFinishing check covers a runnable that runs
        // while the activity is closing.
        getBinding().goodsRv.post(() -> {
            if (isFinishing()) {
                return;
            }
            reportVisibleDevices();
        });
    }

    public final void reportVisibleDevices() {
        // The whole report is skipped when ClickFilter.isSecondClickAllowed() returns false.
        if (!ClickFilter.isSecondClickAllowed()) {
            return;
        }
        if (this.isFinishing()) {
            return;
        }
        long count = getAuctionAdapter().getItemSize();
        // With no items there is nothing to expose, so the cached device data is cleared instead
        // of sending an event.
        if (count == 0) {
            AuctionSensorUtil.clearDeviceCache();
            return;
        }
        List<DeviceDetailData> visibleDeviceList = getVisibleDeviceList();
        // Items exist but none is fully inside the visible band, for example while the list is
        // scrolled under the filter bar; no event is sent.
        if (visibleDeviceList.isEmpty()) {
            return;
        }
        AuctionCenterBinding binding = getBinding();
        try {
            String hasFilter = binding.paramsView.hasActiveSortOrFilter() ? "是" : "否";
            String viewPath = getViewPath();
            String hasSort = binding.paramsView.getIsSorted();
            String sort = binding.paramsView.getSortPop().getSelectedText();
            String filter = binding.paramsView.getFilterItemTry();
            String merge = getMMergeTagAdapter().getSelectedTagNames();
            long goodsNum = getAuctionAdapter().lastNumber;
            // The adapter's lastNumber is sent as text, e.g. 37 becomes "37".
            String auctionTypeName = "" + goodsNum;
            ScreenHome homeData = getHeaderAdapter().getSelectedHome();
            // A missing selection or a null name falls back to "全部"; the footer category below
            // uses the same fallback.
            String productType = homeData == null || homeData.name == null ? "全部" : homeData.name;
            TypeWithLevel data = getFooterAdapter().getSelectedItem();
            String productType2 = data == null || data.category == null ? "全部" : data.category;
            AuctionSensorUtil.trackDeviceShow(visibleDeviceList, "", hasFilter, viewPath, null, hasSort, sort, filter, merge, auctionTypeName, productType, productType2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取筛选栏下方、容器底部以上完全可见的卡片
    public final List<DeviceDetailData> getVisibleDeviceList() {
        List<DeviceDetailData> visibleDeviceList = new ArrayList<>();
        AuctionCenterBinding binding = getBinding();
        try {
            int[] loc = new int[2];
            binding.paramsView.getLocationOnScreen(loc);
            // top
            int top = loc[1] + binding.paramsView.getHeight();
            // bottom
            binding.container.getLocationOnScreen(loc);
            // The band runs from the bottom edge of the filter bar to the bottom edge of the
            // container, in screen coordinates: a bar at y=200 that is 120 tall and a container at
            // y=0 that is 1800 tall give top=320 and bottom=1800.
            int bottom = loc[1] + binding.container.getHeight();
            RecyclerView.LayoutManager layoutManager = binding.goodsRv.getLayoutManager();
            // Without a layout manager no card views can be resolved, so an empty list is
            // returned.
            if (layoutManager == null) {
                return visibleDeviceList;
            }

            long count = getAuctionAdapter().getItemSize();
            for (long i = 0; i < count; i++) {
                // The layout position is the data index plus one, while getItem takes
                // the data index i. Both must change together.
                View v = layoutManager.findViewByPosition((int) (i + 1));
                // Positions that have no attached view, such as off-screen or recycled rows, are
                // skipped.
                if (v == null) {
                    continue;
                }
                v.getLocationOnScreen(loc);
                int viewTop = loc[1];
                int viewBottom = viewTop + v.getHeight();
                LogUtil.debug("AuctionSensorAc", "top = " + top + " - bottom = " + bottom + " - viewTop = " + viewTop + " - viewBottom = " + viewBottom);
                // The comparisons are strict, so a card touching an edge is excluded: with top=320
                // and bottom=1800, a card spanning 300..500 is dropped and one spanning 400..700
                // is kept.
                if (viewTop > top && viewBottom < bottom) {
                    LogUtil.debug("AuctionSensorAc", "visible card position = " + i);
                    visibleDeviceList.add(getAuctionAdapter().getItem((int) (i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is in data-index order; an exception part way through returns whatever was
        // collected up to that point.
        return visibleDeviceList;
    }

    /**
     * 竞价事件上报，仅在标记为待上报时执行一次。
     *
     * @param bean           当前加价接口返回数据
     * @param biddingAdapter 暗拍场次 Adapter
     */
    public final void reportBidding(DeviceListBean bean, AuctionBiddingAdapter biddingAdapter, String sameSkuEntrance) {
        if (!reportPending) {
            return;
        }
        // The flag is cleared before the other checks, so a null selected bidding or an exception
        // still uses up the pending report until it is armed again.
        reportPending = false;
        try {
            ParamsView paramsView = getBinding().paramsView;
            AuctionAreaListBean.AuctionBiddingBean auctionBiddingBean = biddingAdapter.getSelectedBidding();
            if (auctionBiddingBean == null) {
                return;
            }
            // "是" only when the bid response has a non-empty item list; a null bean or null items
            // gives "否".
            String isAddPrice = bean != null && bean.items != null && bean.items.size() > 0 ? "是" : "否";
            StringBuilder selectCategory = new StringBuilder();
            // Selected property option names are joined with commas, e.g. ["A","B"] becomes "A,B".
            int size = paramsView.getPropertyPop().getSelectedOptionNames().size();
            for (int i = 0; i < size; i++) {
                if (selectCategory.length() > 0) {
                    selectCategory.append(",");
                }
                selectCategory.append(paramsView.getPropertyPop().getSelectedOptionNames().get(i));
            }
            // The end time is the load recorder's start plus its duration; the two one-element
            // arrays pair the goods list endpoint with that same duration.
            ActivityTracker.tracker.trackFilterConfirm(sameSkuEntrance,
                    paramsView.getModelPop().joinBrandNames(),
                    paramsView.getModelPop().joinModelNames(),
                    getPublicArrayStr(paramsView.getLqPop().getTwoLevelJson()),
                    getPublicArrayStr(paramsView.getLqPop().getOneLevelJson()),
                    paramsView.getSortPop().getSelectedText(),
                    selectCategory.toString(),
                    null,
                    "暗拍场次",
                    paramsView.getModelSelectedFlag(),
                    isAddPrice,
                    AuctionPageState.auctionPageUrl,
                    AuctionPageState.auctionPageTitle,
                    auctionBiddingBean.biddingName,
                    auctionBiddingBean.biddingNo,
                    paramsView.getFrequentPop().getSelectedItem() != null ? "是" : "否",
                    paramsView.getPropertyParamsPop().getSelectedOptionNames(),
                    AuctionLoadTracker.recorder.getStartTime(),
                    AuctionLoadTracker.recorder.getStartTime() + AuctionLoadTracker.recorder.getDuration(),
                    new org.json.JSONArray().put("api/dh/auction/bid/bidMerchandise/list"),
                    new org.json.JSONArray().put(AuctionLoadTracker.recorder.getDuration()),
                    (int) getAuctionAdapter().lastNumber,
                    getAuctionAdapter().getCurrentPage()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍品卡片点击上报。
     */
    public final void reportGoodsClick(long isFrequentFlag, DeviceDetailData g, int cardPosition) {
        // g must not be null, and this method has no try/catch, so any exception from the tracking
        // call or the view lookup reaches the caller.
        AuctionSensorUtil.trackBidPriceSave(isFrequentFlag,
                g.referencePrice, g.biddingNo, g.brand, g.product, g.skuDesc, g.evaluationLevel, String.valueOf(g.merchandiseId), g.goodsId,
                g.experimentId, g.predictId, g.modelId, g.entranceName,
                g.finenessCode, g.fineness, g.category, getViewPath(), "列表", g.stock, cardPosition, g.isRecommend, g.filter, g.filterOption, g.categoryId, g.brandId,
                getBinding().paramsView.hasActiveSortOrFilter() ? "是" : "否",
                BidGoodsDataInfo.getTagStr(g.tagList), g.page, g.position, g.biddingName, g.recommendItemInfo
        );
    }

    /**
     * 商品点击上报。
     */
    public final void reportProductClick(DeviceDetailData dataBean) {
        try {
            ParamsView paramsView = getBinding().paramsView;
            String hasSort = paramsView.getIsSorted();
            String sortRule = null;
            // A sort rule is sent only when the params view reports "是" for sorting; otherwise
            // null is passed.
            if ("是".equals(hasSort)) {
                String sort = paramsView.getSortPop().getSelectedText();
                sortRule = sort;
            }
            String filterCondition = paramsView.getFilterItemTry();
            String isFilter = paramsView.hasActiveSortOrFilter() ? "是" : "否";
            String viewPath = getViewPath();
            String merge = getMMergeTagAdapter().getSelectedTagNames();
            String auctionTypeName = "" + getAuctionAdapter().lastNumber;
            ScreenHome homeData = getHeaderAdapter().getSelectedHome();
            String productType = homeData == null || homeData.name == null ? "全部" : homeData.name;
            TypeWithLevel data = getFooterAdapter().getSelectedItem();
            String productType2 = data == null || data.category == null ? "全部" : data.category;
            AuctionSensorUtil.trackDeviceActionDefault("B2B_APP_AuctionProductClick", dataBean, isFilter, viewPath, null, hasSort, sortRule, filterCondition, merge, auctionTypeName, productType, productType2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the elements' string forms with commas, e.g. [1,"x"] becomes "1,x"; an empty array
     * gives "", and any exception, including a null array, also returns "".
     */
    public final String getPublicArrayStr(org.json.JSONArray ja) {
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ja.length(); i++) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(ja.get(i));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after the base pause handling and clears AuctionSensorUtil's device cache each time
        // the activity pauses.
        AuctionSensorUtil.clearDeviceCache();
    }

    public static final class Companion {
    }
}
