/*
 * Builds analytics event payloads for auction, device and bid interactions and sends them through
 * SensorsUtils. Show events are deduplicated against static caches: device lists against
 * sharedDeviceList, with a one-second throttle on lastDeviceShowTime, and auction lists against
 * shownAuctions. Each reporting pass replaces the cache with the latest full list. Time spent on
 * the product detail page is measured by starting an event in trackProductDetailPage and ending it
 * in trackAuctionProductDetail. Only recordDeviceShowTime writes lastDeviceShowTime, so callers
 * must invoke it to move the throttle baseline.
 */
package app.auction;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AuctionAreaListBean;
import com.dh.auction.bean.AuctionPriceHistory;
import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.HistoryListBean;
import com.dh.auction.bean.NewUserResult;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.ui.activity.search.SearchTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.SensorEventReporter;

/**
 * 上报神策数据需要的工具集合
 */
public class AuctionSensorUtil {
    private static final String TAG = "AuctionSensorUtil";

    // 已上报展示的设备数据
    public static List<DeviceDetailData> sharedDeviceList;
    // 已上报展示的竞拍场次
    public static final List<AuctionAreaListBean.AuctionBiddingBean> shownAuctions = new ArrayList<>();
    // 最后一次记录设备显示的时间
    public static long lastDeviceShowTime = 0;

    /**
     * Leaves sharedDeviceList non-null and empty, which trackDeviceShowCenter relies on before
     * calling addAll.
     */
    public static void clearDeviceCache(){
        if(sharedDeviceList == null){
            sharedDeviceList = new ArrayList<>();
        }
        sharedDeviceList.clear();
    }


    /**
     * Returns the input list itself, not a copy, when it is null or empty or when nothing is
     * cached yet, so the first pass treats every device as new. Otherwise it builds a new list
     * without devices whose merchandiseId matches a cached one. Null entries pass through as new,
     * because isDeviceShown returns false for them.
     */
    public static List<DeviceDetailData> filterNewDevices(List<DeviceDetailData> deviceList) {
        if (deviceList == null
                || deviceList.size() == 0
                || sharedDeviceList == null
                || sharedDeviceList.size() == 0) {
            return deviceList;
        }
        // 过滤已经出现过的设备数据
        List<DeviceDetailData> newDeviceList = new ArrayList<>();
        for (DeviceDetailData device : deviceList) {
            if (!isDeviceShown(device)) {
                newDeviceList.add(device);
            }
        }
        return newDeviceList;

    }

    /**
     * 获取当前用户id
     */
    public static long getCurrentUserId() {
        // Returns 0 when no user is logged in, so events still carry a use_id value.
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null) {
            return 0;
        }

        return userInfo.id;
    }

    public static boolean isDeviceShown(DeviceDetailData deviceDetailData) {
        // 判断是否存在对应数据
        boolean isContain = false;
        if (deviceDetailData == null
                || sharedDeviceList == null
                || sharedDeviceList.size() == 0) {
            return isContain;
        }

        // Linear scan that skips null cache entries, so filtering n devices against m cached ones
        // costs n×m comparisons.
        for (DeviceDetailData device : sharedDeviceList) {
            if (device != null
                    && deviceDetailData.merchandiseId == device.merchandiseId) {
                isContain = true;
                break;
            }
        }

        LogUtil.debug(TAG, "isContain = " + isContain);

        return isContain;
    }

    /**
     * Same membership test as isDeviceShown, but keyed on biddingNo against shownAuctions. That
     * list is final and never null, so only its emptiness is checked.
     */
    public static boolean isAuctionShown(AuctionAreaListBean.AuctionBiddingBean auctionBiddingBean) {
        // 判断是否存在对应数据
        boolean isContain = false;
        if (auctionBiddingBean == null
                || shownAuctions.size() == 0) {
            return isContain;
        }

        for (AuctionAreaListBean.AuctionBiddingBean bean : shownAuctions) {
            if (bean != null
                    && auctionBiddingBean.biddingNo == bean.biddingNo) {
                isContain = true;
                break;
            }
        }

        return isContain;
    }

    /**
     * 保存出价时的神策上报
     */
    public static void trackBidPriceSave(long bidPrice, long referencePrice, long auctionNo, String brand, String model,
                                         String sku, String grade, String merchandiseId, String goodsId, String experimentId,
                                         String predictId, long modelId, String entranceName, int finenessCode, String fineness,
                                         String category, String viewPath, String bidLocation, int stock, int bidNumber,
                                         boolean isRecommend, String filter, String filterOption, long categoryId, long brandId,
                                         String filtering, String bidLabelName, long page, long position, String auctionName,
                                         String algorithmItems) {
        JSONObject obj = new JSONObject();
        // A JSONException stops filling the object, but the event at the end is still sent with
        // whatever properties were put so far.
        try {
            obj.put("category_id", categoryId);
            obj.put("brand_id", brandId);
            obj.put("filtering", filtering);
            obj.put("bid_label_name", bidLabelName);
            obj.put("page", page);
            obj.put("position", position);
            obj.put("auction_name", auctionName);
            // Integer division by 100 truncates, so a referencePrice of 12345 is reported as 123,
            // while bid_price is sent unchanged.
            obj.put("reference_price", referencePrice / 100L);
            obj.put("bid_price", bidPrice);
            obj.put("auction_no", auctionNo);
            obj.put("category", category);
            obj.put("brand", brand);
            obj.put("model", model);
            obj.put("sku", sku);
            obj.put("grade", grade);
            obj.put("item_code", merchandiseId);
            obj.put("goods_id", goodsId);
            // Null ids are sent as empty strings so the keys are present; putting a null value
            // into an Android JSONObject removes the key instead.
            obj.put("experimentId", experimentId == null ? "" : experimentId);
            obj.put("predictId", predictId == null ? "" : predictId);
            obj.put("model_id", modelId);
            obj.put("entrance_name", entranceName);
            obj.put("grade_code", finenessCode);
            obj.put("grade_level", fineness);
            obj.put("algorithmItems", algorithmItems);
            obj.put("view_path", viewPath);
            obj.put("bid_location", bidLocation);
            obj.put("stock", stock);
            obj.put("bid_number", bidNumber);
            obj.put("is_Recommended_position", isRecommend ? "是" : "否");
            obj.put("Filter", filter);
            SensorsUtils.putFilterOptions(obj, filterOption, true);
            LogUtil.debug(TAG, "onAuctionBidPriceSaveAuction = " + obj.toString()
                    + "experimentId = " + experimentId + " - predictId = " + predictId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_AuctionProductDetail_SaveBid", obj);
    }

    /**
     * 竞拍详情页 - 点击"出价" 按钮时上报
     */
    public static void trackAuctionDetailBid(long auctionNo, String goodsId, String brand, String model,
                                             String sku, String grade, String merchandiseId, String experimentId, String predictId,
                                             long modelId, String entranceName, int finenessCode, String fineness) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("goods_id", goodsId);
            obj.put("auction_no", auctionNo);
            // Category here is a fixed constant, while trackBidPriceSave takes it as a parameter.
            obj.put("category", "手机");
            obj.put("brand", brand);
            obj.put("model", model);
            obj.put("sku", sku);
            obj.put("grade", grade);
            obj.put("item_code", merchandiseId);
            obj.put("experimentId", experimentId == null ? "" : experimentId);
            obj.put("predictId", predictId == null ? "" : predictId);
            obj.put("model_id", modelId);
            obj.put("entrance_name", entranceName);
            obj.put("grade_code", finenessCode);
            obj.put("grade_level", fineness);
            LogUtil.debug(TAG, "onAuctionDetailBid = " + "B2B_APP_AuctionProductDetail_Bid" + "\n" + obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsUtils.trackEventWithProperties("B2B_APP_AuctionProductDetail_Bid", obj);
    }

    /**
     * 竞拍详情页上报
     */
    public static void trackAuctionProductDetail(BidGoodsDataInfo bidGoodsDataInfo, GoodsListData bidDeviceBean,
                                                 HistoryListBean bidAuctionBean, String viewPath,
                                                 String searchType, String filter, String filterOption, String filtering, long page, long position) {
        // A blank viewPath returns before anything is sent, so the timed event started in
        // trackProductDetailPage is not ended on this call.
        if (TextUtil.isBlankOrNullString(viewPath)) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // When bidGoodsDataInfo is null, only Search_type, Filter and the filter options are
            // reported.
            if (bidGoodsDataInfo != null) {
                obj.put("auction_no", bidGoodsDataInfo.biddingNo);
                obj.put("brand", bidGoodsDataInfo.brand);
                obj.put("model", bidGoodsDataInfo.product);
                obj.put("sku", bidGoodsDataInfo.skuDesc);
                obj.put("grade", bidGoodsDataInfo.evaluationLevel);
                obj.put("item_code", bidGoodsDataInfo.merchandiseId);
                obj.put("standard_picture", SensorEventReporter.joinList(bidGoodsDataInfo.imageUrls));
                obj.put("blemished_picture", SensorEventReporter.joinPictureUrls(bidGoodsDataInfo.defectiveNewQaList));
                obj.put("grade_code", bidGoodsDataInfo.finenessCode);
                obj.put("grade_level", bidGoodsDataInfo.fineness);
                obj.put("goods_id", bidGoodsDataInfo.goodsId);
                obj.put("entrance_name", bidGoodsDataInfo.entranceName);
                obj.put("entrance_id", bidGoodsDataInfo.entranceId);
                obj.put("auction_name", bidGoodsDataInfo.biddingName);
                obj.put("category", bidGoodsDataInfo.category);
                obj.put("category_id", bidGoodsDataInfo.categoryId);
                obj.put("view_path", viewPath);
                obj.put("stock", bidGoodsDataInfo.stock);
                obj.put("categoryId", bidGoodsDataInfo.categoryId);
                obj.put("brand_id", bidGoodsDataInfo.brandId);
                obj.put("filtering", filtering);
                obj.put("bid_label_name", BidGoodsDataInfo.getTagStr(bidGoodsDataInfo.tagList));
                obj.put("page", page);
                obj.put("position", position);
                obj.put("model_id", bidGoodsDataInfo.modelId);
                // auction_name is put again with the same value; the block below may replace it
                // with the list bean's name, and the last put wins.
                obj.put("auction_name", bidGoodsDataInfo.biddingName);
                obj.put("reference_price", bidGoodsDataInfo.referencePrice / 100L);
                if (bidAuctionBean != null) {
                    List<AuctionPriceHistory> list = bidAuctionBean.list;
                    // bid_price comes from the first entry of the price history and is omitted
                    // when the history is null, empty, or starts with a null entry.
                    if (list != null && list.size() > 0) {
                        AuctionPriceHistory bean = bidAuctionBean.list.get(0);
                        if (bean != null) {
                            obj.put("bid_price", bean.bidPrice);
                        }
                    }
                }

                if (bidDeviceBean != null && !TextUtil.isBlankOrNullString(bidDeviceBean.biddingName)) {
                    obj.put("auction_name", bidDeviceBean.biddingName);
                }
            }
            obj.put("Search_type", searchType);
            obj.put("Filter", filter);
            SensorsUtils.putFilterOptions(obj, filterOption, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Ends the timed event opened under the same name in trackProductDetailPage, attaching
        // these properties.
        SensorsUtils.endTimedEvent("B2B_APP_AuctionProductDetail", obj);
    }

    /**
     * 上报设备相关事件
     */
    public static void trackDeviceAction(String event, DeviceDetailData bean, String viewType,
                                         String filtering, String viewPath, String searchType,
                                         String sorting, String sortingType, String viewMerType,
                                         String viewMerCreateTime, String returnAll, String level1Category, String level2Category) {
        // A null bean sends nothing; every other property comes from the bean or the caller's
        // strings.
        if (bean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("auction_no", bean.biddingNo);
            obj.put("item_code", bean.merchandiseId);
            obj.put("brand", bean.brand);
            obj.put("model", bean.product);
            obj.put("sku", bean.skuDesc);
            obj.put("grade", bean.evaluationLevel);
            obj.put("reference_price", bean.referencePrice / 100L);
            obj.put("goods_id", bean.goodsId);
            obj.put("Filter", bean.filter);
            obj.put("page", bean.page);
            obj.put("position", bean.position);
            obj.put("experimentId", bean.experimentId == null ? "" : bean.experimentId);
            obj.put("predictId", bean.predictId == null ? "" : bean.predictId);
            obj.put("model_id", bean.modelId);
            obj.put("entrance_name", bean.entranceName);
            obj.put("grade_code", bean.finenessCode);
            obj.put("grade_level", bean.fineness);
            obj.put("algorithmItems", bean.recommendItemInfo);
            obj.put("stock", bean.stock);
            obj.put("entrance_name", bean.entranceName);
            obj.put("entrance_id", bean.entranceId);
            obj.put("auction_name", bean.biddingName);
            obj.put("category", bean.category);
            obj.put("category_id", bean.categoryId);
            obj.put("brand_id", bean.brandId);
            obj.put("filtering", filtering);
            obj.put("view_path", viewPath);
            obj.put("is_Recommended_position", bean.isRecommend ? "是" : "否");
            // Joins non-null tag names with commas, while bid_label_quantity counts every list
            // entry. For example, tags [A, null, B] give bid_label_name "A,B" and quantity 3.
            if (bean.tagList != null) {
                StringBuilder sb = new StringBuilder();
                for (ScreenHomeVir.ParamsTAG tag : bean.tagList) {
                    if (tag != null && tag.name != null) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(tag.name);
                    }
                }
                obj.put("bid_label_quantity", bean.tagList.size());
                obj.put("bid_label_name", sb.toString());
            }

            // view_type is present only when non-blank; trackDeviceActionDefault passes an empty
            // string, so its events omit it.
            if (!TextUtil.isBlankOrNullString(viewType)) {
                obj.put("view_type", viewType);
            }
            // search_key is added only when viewPath contains the search keyword, with its value
            // taken from SearchTracker.
            if (!TextUtil.isBlankOrNullString(viewPath) && viewPath.contains("搜索")) {
                obj.put("search_key", SearchTracker.isResultShown());
            }

            obj.put("Search_type", searchType);

            obj.put("if_algorithm", bean.fromRecommend ? "是" : "否");

            obj.put("sorting", sorting);
            obj.put("sorting_type", sortingType);

            obj.put("label", bean.getTagListStr());
            // auction_no is put a second time with the same bean value; put replaces the earlier
            // entry.
            obj.put("auction_no", bean.biddingNo);
            obj.put("return_all", returnAll);
            obj.put("level1_category", level1Category);
            // 一级分类为“全部”时，二级分类也上报“全部”
            if (level1Category != null && level1Category.contains("全部")) {
                obj.put("level2_category", "全部");
            } else {
                obj.put("level2_category", level2Category);
            }

            // Filter is written again after the filter options are merged, so the bean's filter is
            // the final value under that key.
            SensorsUtils.putFilterOptions(obj, bean.filterOption, true);
            obj.put("Filter", bean.filter);

            LogUtil.debug(TAG, "device action = " + event + "\n" + obj.toString());
            // Sending is inside the try, so a JSONException drops the whole event, unlike
            // trackBidPriceSave, which still sends a partial payload.
            SensorsUtils.trackEventWithProperties(event, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackDeviceShow(List<DeviceDetailData> list, String viewType, String filtering,
                                       String viewPath, String searchType, String sorting,
                                       String sortingType, String viewMerType, String viewMerCreateTime,
                                       String returnAll, String level1Category, String level2Category){
        if (list == null) {
            return;
        }
        // Sends one show event per entry with no deduplication or throttling; null entries are
        // skipped by trackDeviceAction but still logged.
        for (DeviceDetailData bean : list) {
            trackDeviceAction("B2B_APP_AuctionProductShow", bean, viewType,
                    filtering, viewPath, searchType, sorting, sortingType,
                    viewMerType, viewMerCreateTime, returnAll, level1Category, level2Category);
            LogUtil.debug(TAG, "deviceDetailData level = " + (bean == null ? null : bean.evaluationLevel));
        }
    }


    public static void trackNewUserValueIn(String event, long auctionNo) {
        try {
            JSONObject object = new JSONObject();
            object.put("auction_no", auctionNo);
            object.put("use_id", getCurrentUserId());
            // equity_ID falls back to 0 when the new-user rights id is null. Because every
            // Exception is caught, any failure drops the event.
            object.put("equity_ID", NewUserResult.Companion.getMRightsAndInterestsId() == null ? 0L : NewUserResult.Companion.getMRightsAndInterestsId().longValue());
            LogUtil.debug(TAG, "onAuctionNewUserValueIn = " + object.toString());
            SensorsUtils.trackEventWithProperties(event, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAuctionAction(String key, long entranceId, AuctionAreaListBean.AuctionBiddingBean bidAuctionBean) {
        // Auctions with a negative biddingNo are skipped, while zero is still reported.
        if (bidAuctionBean == null || bidAuctionBean.biddingNo < 0) {
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("entrance_id", entranceId);
            // auction_type is always the same fixed label.
            obj.put("auction_type", "暗拍");
            obj.put("auction_no", bidAuctionBean.biddingNo);
            obj.put("auction_name", bidAuctionBean.biddingName);
            LogUtil.debug(TAG, "auction action = " + obj.toString() + "\n action = " + key);
            SensorsUtils.trackEventWithProperties(key, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAuctionShow(long entranceId, List<AuctionAreaListBean.AuctionBiddingBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // Reports every auction in the list without checking shownAuctions; deduplication is done
        // by trackAuctionListShow before it calls this.
        for (AuctionAreaListBean.AuctionBiddingBean bean : list) {
            trackAuctionAction("B2B_APP_AuctionShow", entranceId, bean);
        }
    }

    /**
     * 拍品列表神策上报
     */
    public static void trackAuctionListShow(long entranceId, List<AuctionAreaListBean.AuctionBiddingBean> list){
        // A null or empty list resets the cache, so the next non-empty list is reported in full.
        if(list == null || list.size() == 0){
            clearAuctionCache();
            return;
        }
        // 过滤掉已经显示的数据
        List<AuctionAreaListBean.AuctionBiddingBean>  newList = new ArrayList<>();
        for (AuctionAreaListBean.AuctionBiddingBean  bean : list) {
            if (!isAuctionShown(bean)) {
                newList.add(bean);
            }
        }
        // 上报展示
        trackAuctionShow(entranceId, newList);
        // 清空之前的数据并记录最新的数据
        clearAuctionCache();
        // The cache is replaced with the full incoming list, not appended to it, so an auction is
        // reported again if it reappears after being absent. For example, lists [1,2], then [2,3],
        // then [1] report 1 and 2, then 3, then 1 again.
        shownAuctions.addAll(list);
    }

    /**
     * 列表中点击出价时上报
     */
    public static void trackProductListClick(DeviceDetailData goodsInfo, String viewPath, String filtering) {
        // Any exception, including one from a null goodsInfo, is caught and the event is not sent.
        // bid_location is fixed to the list label here and to the detail label in
        // trackProductDetailClick, and both send through trackBid under one event name.
        try {
            JSONObject object = new JSONObject();
            object.put("goods_id", goodsInfo.goodsId);
            object.put("auction_no", goodsInfo.biddingNo);
            object.put("category", goodsInfo.category);
            object.put("brand", goodsInfo.brand);
            object.put("model", goodsInfo.product);
            object.put("sku", goodsInfo.skuDesc);
            object.put("grade", goodsInfo.evaluationLevel);
            object.put("item_code", goodsInfo.merchandiseId);
            // experimentId is put without a null check, so a null value leaves the key out of the
            // payload.
            object.put("experimentId", goodsInfo.experimentId);
            object.put("model_id", goodsInfo.modelId);
            object.put("entrance_name", goodsInfo.entranceName);
            object.put("stock", goodsInfo.stock);
            object.put("bid_location", "列表");
            object.put("view_path", viewPath);
            object.put("is_Recommended_position", goodsInfo.isRecommend ? "是" : "否");
            object.put("Filter", goodsInfo.filter);
            object.put("category_id", goodsInfo.categoryId);
            object.put("brand_id", goodsInfo.brandId);
            object.put("filtering", filtering);
            object.put("bid_label_name", BidGoodsDataInfo.getTagStr(goodsInfo.tagList));
            object.put("page", goodsInfo.page);
            object.put("position", goodsInfo.position);
            object.put("auction_name", goodsInfo.biddingName);
            object.put("reference_price", goodsInfo.referencePrice / 100L);

            SensorsUtils.putFilterOptions(object, goodsInfo.filterOption, true);

            trackBid(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 详情页点击出价时上报
     */
    public static void trackProductDetailClick(BidGoodsDataInfo goodsInfo, String viewPath, String experimentId,
                                               boolean isRecommend, String filter, String filterOption, String filtering,
                                               long page, long position, String auctionName) {
        // Unlike the list variant, experimentId, the recommendation flag, filter, page, position
        // and auction name come from the caller rather than from goodsInfo.
        try {
            JSONObject object = new JSONObject();
            object.put("goods_id", goodsInfo.goodsId);
            object.put("auction_no", goodsInfo.biddingNo);
            object.put("category", goodsInfo.category);
            object.put("brand", goodsInfo.brand);
            object.put("model", goodsInfo.product);
            object.put("sku", goodsInfo.skuDesc);
            object.put("grade", goodsInfo.evaluationLevel);
            object.put("item_code", goodsInfo.merchandiseId);
            object.put("experimentId", experimentId);
            object.put("model_id", goodsInfo.modelId);
            object.put("entrance_name", goodsInfo.entranceName);
            object.put("stock", goodsInfo.stock);
            object.put("bid_location", "详情");
            object.put("view_path", viewPath);
            object.put("is_Recommended_position", isRecommend ? "是" : "否");
            object.put("Filter", filter);
            object.put("category_id", goodsInfo.categoryId);
            object.put("brand_id", goodsInfo.brandId);
            object.put("filtering", filtering);
            object.put("bid_label_name", BidGoodsDataInfo.getTagStr(goodsInfo.tagList));
            object.put("page", page);
            object.put("position", position);
            object.put("auction_name", auctionName);
            object.put("reference_price", goodsInfo.referencePrice / 100L);

            SensorsUtils.putFilterOptions(object, filterOption, true);

            trackBid(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新手权益点击上报
     */
    public static void trackNewCustomerBenefitsClick() {
        try {
            JSONObject object = new JSONObject();
            // use_id is 0 when no user is logged in.
            object.put("use_id", getCurrentUserId());

            SensorsUtils.trackEventWithProperties("B2B_APP_NewCustomerBenefits_click", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报点击商品，竞拍品出价(商品）
     */
    public static void trackBid(JSONObject object) {
        // Shared sink for both the list and the detail bid click events.
        SensorsUtils.trackEventWithProperties("B2B_APP_AuctionProduct_Bid", object);
    }


    public static void trackDeviceShowCenter(List<DeviceDetailData> list, String viewType, String filtering,
                                             String viewPath, String searchType, String sorting,
                                             String sortingType, String viewMerType, String viewMerCreateTime,
                                             String returnAll, String level1Category, String level2Category) {
        // 过滤掉已经显示的数据
        List<DeviceDetailData> newList = filterNewDevices(list);
        // filterNewDevices returns null only when list is null, and then the cache is just
        // cleared. When nothing is new, the cache still moves to the current list, so later passes
        // compare against it.
        if (newList == null || newList.size() == 0) {
            clearDeviceCache();
            if (list != null) {
                sharedDeviceList.addAll(list);
            }
            return;
        }
        // 判断距最后一次记录时间是否不少于1000毫秒
        long now = TimeUtil.now();
        long diff = now - lastDeviceShowTime;
        LogUtil.debug(TAG, "onSensorAuctionCenterDeviceShow = " + now + " - " + lastDeviceShowTime + " - " + diff);
        // Throttle against the time set by recordDeviceShowTime: with lastDeviceShowTime at 5000
        // and now at 5600, diff is 600 and nothing is sent. The cache is left untouched on this
        // path, so the same devices still count as new on the next call.
        if(diff < 1000){
            return;
        }
        // 不少于1000毫秒时上报并更新数据
        trackDeviceShow(newList, viewType, filtering, viewPath, searchType, sorting, sortingType,
                viewMerType, viewMerCreateTime, returnAll, level1Category, level2Category);
        clearDeviceCache();
        // The cache holds the whole incoming list, including devices reported earlier, not only
        // the new ones.
        sharedDeviceList.addAll(list);
    }


    /**
     * Same as trackDeviceAction with an empty viewType, so view_type is omitted.
     */
    public static void trackDeviceActionDefault(String key, DeviceDetailData bean, String filtering,
                                                String viewPath, String searchType, String sorting,
                                                String sortingType, String viewMerType, String viewMerCreateTime,
                                                String returnAll, String level1Category, String level2Category) {
        trackDeviceAction(key, bean, "", filtering, viewPath, searchType, sorting, sortingType,
                viewMerType, viewMerCreateTime, returnAll, level1Category, level2Category);
    }

    /**
     * 上报快筛区点击
     */
    public static void trackQuickClick(ScreenHomeVir.ParamsTAG tag, long auctionNo, String auctionName) {
        // A null tag sends nothing. auction_no is included only when positive, and auction_name
        // only when non-null.
        if (tag == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("bid_entrance_name", tag.name);
            // The tag id is sent as a string by concatenating it with an empty string.
            obj.put("bid_tagid", tag.id + "");
            if (auctionNo > 0) {
                obj.put("auction_no", auctionNo);
            }
            if (auctionName != null) {
                obj.put("auction_name", auctionName);
            }

            SensorsUtils.trackEventWithProperties("B2B_APP_AuctionProductShow_QuickClick", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报快筛区展现
     */
    public static void trackQuickShow(ScreenHomeVir.ParamsTAG tag, long auctionNo, String auctionName) {
        // Same payload rules as trackQuickClick, sent under the show event name.
        if (tag == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("bid_entrance_name", tag.name);
            obj.put("bid_tagid", tag.id + "");
            if (auctionNo > 0) {
                obj.put("auction_no", auctionNo);
            }
            if (auctionName != null) {
                obj.put("auction_name", auctionName);
            }

            SensorsUtils.trackEventWithProperties("B2B_APP_AuctionProductShow_QuickShow", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空已上报的竞拍缓存
     */
    public static void clearAuctionCache(){
        // Also used by trackAuctionListShow to replace the cache rather than extend it.
        shownAuctions.clear();
    }

    /**
     * 开始记录拍品详情页的浏览时长
     */
    public static void trackProductDetailPage(BidGoodsDataInfo goodsInfo, GoodsListData bidDeviceBean, HistoryListBean bidAuctionBean){
        // Starts the timer only for a non-null goodsInfo; the matching end is in
        // trackAuctionProductDetail, which itself skips when viewPath is blank.
        if(goodsInfo == null){
            return;
        }
        SensorsUtils.startTimedEvent("B2B_APP_AuctionProductDetail");
    }

    public static  void recordDeviceShowTime(){
        // Sets the baseline for the one-second throttle in trackDeviceShowCenter; no other method
        // here writes lastDeviceShowTime.
        lastDeviceShowTime = TimeUtil.now();
    }
}
