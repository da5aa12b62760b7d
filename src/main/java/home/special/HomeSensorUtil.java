/*
 * Builds property sets for analytics events on a home screen and hands each one to a reporter with
 * a fixed event name. The events cover special areas, entrance tiles, banners, marquee messages,
 * floating windows, seller upload clicks, and product-feed shows and clicks. Each track method
 * creates a JSONObject, fills it from the given bean or arguments plus the describe/join helpers,
 * logs it at debug level, and passes it to SensorEventReporter or SensorsUtils. The static fields
 * sellerType, sellerId and pendingUploadEvent are shared across calls. The setters and
 * resolvePendingUploadEvent (called from trackGoodsIssueClick) must run before
 * trackGoodsIssueClick and trackPictureUploadClick for those reports to carry the intended seller
 * data and event name.
 */
package home.special;

import com.dh.auction.bean.HomeSpecialAreaBean;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.bean.home.NewHomeConfig;
import com.dh.auction.bean.home.ScreenHomeVir;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TextUtil;
import app.util2.SensorEventReporter;

/**
 * Most methods are static, but trackBannerClick and trackBannerExposure are instance methods, so
 * callers need an instance for the banner events.
 */
public class HomeSensorUtil {

    /**
     * Starts at -1 until setSellerType runs. Only 0 and 1 are mapped to labels by getSellerLabel.
     */
    public static int sellerType = -1;
    /**
     * Read through getSellerId for the seller_id property of the seller-related events. It keeps
     * the last value set until it is replaced.
     */
    public static String sellerId = "";
    /**
     * Holds -1 until setCurrentIndex stores a value.
     */
    public static int currentIndex = -1;

    /**
     * 卖家标签定义
     * 0-老商家
     * 1-新商家
     * @return
     */
    public static String getSellerLabel(){
        // Maps the stored type through two nested conditions. For example, 0 gives 老商家, 1 gives
        // 新商家, and the initial -1 or any other value such as 5 gives "-".
        return sellerType == 0 ? "老商家" : (sellerType == 1 ? "新商家" : "-" );
    }

    public static String getSellerId(){
        // Returns whatever setSellerId stored last, including null if null was passed.
        return sellerId;
    }

    public static void setSellerId(String sellerId) {
        HomeSensorUtil.sellerId = sellerId;
    }

    public static void setCurrentIndex(int currentIndex) {
        HomeSensorUtil.currentIndex = currentIndex;
    }

    public static void setSellerType(int sellerType) {
        HomeSensorUtil.sellerType = sellerType;
    }

    /**
     * 专区跳转类型描述：1 不跳转 2 链接 4 富文本
     * @param specialAreaData
     * @return
     */
    public static String describeZoneForward(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO specialAreaData) {
        // forwardType is a boxed Integer, so it is checked for null before the switch. Switching
        // on a null Integer would throw NullPointerException on unboxing. A null value is
        // described the same way as code 1.
        Integer forwardType = specialAreaData.forwardType;
        if (forwardType == null) {
            return "不跳转";
        }
        switch (forwardType) {
            case 1:
                return "不跳转";
            case 2:
                return "链接";
            case 4:
                return "富文本";
            // Codes outside 1, 2 and 4 (for example 3) give an empty string, so Forward_type is
            // sent blank.
            default:
                return "";
        }
    }

    /**
     * 金刚位跳转类型描述：1 不跳转 2 活动落地页 3 暗拍场次 4 链接
     * @param entranceListDTO
     * @return
     */
    public static String describeEntranceForward(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTO) {
        // Same null guard as describeZoneForward, but this table has four codes, with 3 and 4
        // meaning 暗拍场次 and 链接.
        Integer forwardType = entranceListDTO.forwardType;
        if (forwardType == null) {
            return "不跳转";
        }
        switch (forwardType) {
            case 1:
                return "不跳转";
            case 2:
                return "活动落地页";
            case 3:
                return "暗拍场次";
            case 4:
                return "链接";
            // Any other code, such as 0 or 5, gives an empty Forward_type.
            default:
                return "";
        }
    }

    /**
     * 拼接标签
     *
     * @param list
     * @return
     */
    public static String joinTagNames(ArrayList<ScreenHomeVir.ParamsTAG> list) {
        // Returns an empty string for a null or empty list. The separator 、 goes only before the
        // second and later names, so tags A, B, C give "A、B、C", and a single tag A gives "A".
        StringBuilder builder = new StringBuilder();
        if (list == null || list.size() == 0) {
            return builder.toString();
        }

        for (ScreenHomeVir.ParamsTAG paramsTAG : list) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(paramsTAG.name);
        }

        return builder.toString();
    }


    /**
     * B2B_APP_Zone_Show（专区曝光)
     *
     * @param specialAreaListDTO
     */
    public static void trackSpecialAreaExposure(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO specialAreaListDTO) {
        // Fills zone code, name, hot-zone name and forward description. A JSONException stops
        // filling, but the event is still sent with the keys already put.
        JSONObject object = new JSONObject();
        try {
            object.put("Zone_id", specialAreaListDTO.specialAreaCode);
            object.put("Zone_name", specialAreaListDTO.name);
            object.put("HotZone_name", specialAreaListDTO.hotZoneName);
            object.put("Forward_type", describeZoneForward(specialAreaListDTO));
            LogUtil.debug("HomeSensorUtil", "homeSpecialAreaExposure = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The report sits outside the try, so it runs even after a failed put.
        SensorEventReporter.trackEventWithProperties("B2B_APP_Zone_Show", object);
    }

    /**
     * B2B_APP_Zone_Click(专区点击）
     *
     * @param specialAreaListDTO
     */
    public static void trackSpecialAreaClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO specialAreaListDTO) {
        // Carries the same properties as trackSpecialAreaExposure; only the event name and log
        // text differ.
        JSONObject object = new JSONObject();
        try {
            object.put("Zone_id", specialAreaListDTO.specialAreaCode);
            object.put("Zone_name", specialAreaListDTO.name);
            object.put("HotZone_name", specialAreaListDTO.hotZoneName);
            object.put("Forward_type", describeZoneForward(specialAreaListDTO));
            LogUtil.debug("HomeSensorUtil", "homeSpecialAreaClick = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorEventReporter.trackEventWithProperties("B2B_APP_Zone_Click", object);
    }

    /**
     * B2B_APP_Entrance_Show(金刚位曝光)
     *
     * @param specialAreaListDTO
     */
    public static void trackEntranceExposure(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO specialAreaListDTO,
                                             int idx,
                                             HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTOx
    ) {
        // idx picks the entrance group inside specialAreaListDTO.entranceConfigList whose carousel
        // flag is sent, while the entrance itself comes in as entranceListDTOx. idx must be a
        // valid index into that list; only JSONException is caught here.
        JSONObject object = new JSONObject();
        try {
            object.put("Zone_id", specialAreaListDTO.specialAreaCode);
            object.put("Zone_name", specialAreaListDTO.name);

            object.put("mainpage_entrance_id", entranceListDTOx.entranceCode);
            object.put("mainpage_entrance_name", entranceListDTOx.name);
            object.put("mainpage_entrance_description", entranceListDTOx.description);

            // Rotation is read from the group's carousel flag, not from the entrance, and is sent
            // as 是 or 否.
            object.put("Whether_rotate", specialAreaListDTO.entranceConfigList.get(idx).carousel ? "是" : "否");
            object.put("Forward_type", describeEntranceForward(entranceListDTOx));
            LogUtil.debug("HomeSensorUtil", "homeEntranceExposure = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorEventReporter.trackEventWithProperties("B2B_APP_Entrance_Show", object);
    }

    /**
     * B2B_APP_Entrance_Click(金刚位点击)
     *
     * @param specialAreaListDTO
     */
    public static void trackEntranceClick(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO specialAreaListDTO, HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTOx) {
        // Unlike the exposure variant, this needs no group index, because rotation is read from
        // the entrance's own carousel field.
        JSONObject object = new JSONObject();
        try {
            object.put("Zone_id", specialAreaListDTO.specialAreaCode);
            object.put("Zone_name", specialAreaListDTO.name);

            object.put("mainpage_entrance_id", entranceListDTOx.entranceCode);
            object.put("mainpage_entrance_name", entranceListDTOx.name);
            object.put("mainpage_entrance_description", entranceListDTOx.description);

            // carousel is used directly in a condition, so it must be a boolean value that can be
            // read here.
            object.put("Whether_rotate", entranceListDTOx.carousel ? "是" : "否");
            object.put("Forward_type", describeEntranceForward(entranceListDTOx));
            LogUtil.debug("HomeSensorUtil", "homeEntranceClick = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorEventReporter.trackEventWithProperties("B2B_APP_Entrance_Click", object);
    }

    /**
     * B2B_APP_Banner_Click(首页banner点击)
     *
     * @param newBannerBean
     */
    public  void trackBannerClick(NewHomeConfig.NewBannerBean newBannerBean) {
        // A null banner returns without logging or reporting.
        if (newBannerBean == null) {
            return;
        }
        JSONObject object = new JSONObject();
        LogUtil.debug("HomeSensorUtil", "onBannerSensorUpdate = " + newBannerBean.jumpParamUrl + "\n" + newBannerBean.image);
        try {
            object.put("banner_id", newBannerBean.id);
            object.put("banner_link", newBannerBean.jumpParamUrl);
            // The report is inside the try here, so a JSONException from either put means no
            // banner click event is sent. The static methods above send regardless.
            SensorEventReporter.trackEventWithProperties("B2B_APP_Banner_Click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * B2B_APP_Banner_Show(首页banner曝光)
     *
     * @param newBannerBean
     */
    public  void trackBannerExposure(NewHomeConfig.NewBannerBean newBannerBean) {
        if (newBannerBean == null) {
            return;
        }
        // A null banner returns early. As in the click variant, the report runs only if both puts
        // succeed.
        JSONObject object = new JSONObject();
        try {
            object.put("banner_id", newBannerBean.id);
            object.put("banner_link", newBannerBean.jumpParamUrl);
            SensorEventReporter.trackEventWithProperties("B2B_APP_Banner_Show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * B2B_APP_CarouselMessage_Show(跑马灯曝光)
     *
     * @param carouselMessageId
     * @param carouselMessageName
     */
    public static void trackMarqueeExposure(String carouselMessageId, String carouselMessageName) {
        JSONObject object = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null id or name is simply
            // missing from the event.
            object.put("CarouselMessage_id", carouselMessageId);
            object.put("CarouselMessage_name", carouselMessageName);
            LogUtil.debug("HomeSensorUtil", "homeMarqueeExposure = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorEventReporter.trackEventWithProperties("B2B_APP_CarouselMessage_Show", object);
    }

    /**
     * B2B_APP_CarouselMessage_Click(跑马灯点击)
     *
     * @param carouselMessageId
     * @param carouselMessageName
     */
    public static void trackMarqueeClick(String carouselMessageId, String carouselMessageName) {
        // Same properties as trackMarqueeExposure; only the event name and log text differ.
        JSONObject object = new JSONObject();
        try {
            object.put("CarouselMessage_id", carouselMessageId);
            object.put("CarouselMessage_name", carouselMessageName);
            LogUtil.debug("HomeSensorUtil", "homeMarqueeClick = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorEventReporter.trackEventWithProperties("B2B_APP_CarouselMessage_Click", object);
    }

    /**
     * B2B_APP_FloatingWindow_Show(浮窗曝光)
     *
     * @param floatingWindowId
     * @param floatingWindowName
     */
    public static void trackFloatingWindowExposure(String floatingWindowId, String floatingWindowName) {
        // Sends the id and name under FloatingWindow_* keys. The close and click methods below
        // build the same object under other event names.
        JSONObject object = new JSONObject();
        try {
            object.put("FloatingWindow_id", floatingWindowId);
            object.put("FloatingWindow_name", floatingWindowName);
            LogUtil.debug("HomeSensorUtil", "homeFloatExposure = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorEventReporter.trackEventWithProperties("B2B_APP_FloatingWindow_Show", object);
    }

    /**
     * B2B_APP_FloatingWindow_Close(关闭浮窗点击)
     *
     * @param floatingWindowId
     * @param floatingWindowName
     */
    public static void trackFloatingWindowClose(String floatingWindowId, String floatingWindowName) {
        // Same properties as the exposure event; reported as a close.
        JSONObject object = new JSONObject();
        try {
            object.put("FloatingWindow_id", floatingWindowId);
            object.put("FloatingWindow_name", floatingWindowName);
            LogUtil.debug("HomeSensorUtil", "homeFloatClose = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorEventReporter.trackEventWithProperties("B2B_APP_FloatingWindow_Close", object);
    }

    /**
     * B2B_APP_FloatingWindow_Click(浮窗点击)
     *
     * @param floatingWindowId
     * @param floatingWindowName
     */
    public static void trackFloatingWindowClick(String floatingWindowId, String floatingWindowName) {
        // Same properties as the exposure event; reported as a click.
        JSONObject object = new JSONObject();
        try {
            object.put("FloatingWindow_id", floatingWindowId);
            object.put("FloatingWindow_name", floatingWindowName);
            LogUtil.debug("HomeSensorUtil", "homeFloatClick = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorEventReporter.trackEventWithProperties("B2B_APP_FloatingWindow_Click", object);
    }

    /**
     * 专区及金刚位曝光
     *
     * @param list
     */
    public static void trackHomeExposures(List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO> list) {
        // A null or empty list returns before any event is sent.
        if (list == null || list.isEmpty()) {
            return;
        }
        // 遍历数据，单独对专区进行曝光
        for (HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO data : list) {
            if (data == null) {
                continue;
            }
            HomeSensorUtil.trackSpecialAreaExposure(data);
        }

        // 遍历数据，对专区中每组金刚位的第一个进行曝光
        for (int i = 0; i < list.size(); ++i) {
            HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO area = list.get(i);
            if (area == null || area.entranceConfigList == null) {
                continue;
            }
            List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO> secondList = area.entranceConfigList;
            for (int j = 0; j < secondList.size(); ++j) {
                List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO> thirdList = secondList.get(j).entranceList;
                // The loop walks the whole group but acts only at k == 0. For example, an area
                // with groups of 3 and 2 entrances yields 2 entrance events, and an empty group
                // yields none.
                for (int k = 0; k < thirdList.size(); ++k) {
                    if (k == 0) {
                        // j is passed as idx so that trackEntranceExposure reads the carousel flag
                        // of this same group.
                        trackEntranceExposure(area, j, thirdList.get(k));
                        LogUtil.debug("onAuctionAreaShow", "homeEntranceExposure" + thirdList.get(k).name);
                    }
                }
            }
        }
    }

    /**
     * Written by resolvePendingUploadEvent and used by trackPictureUploadClick as its event name.
     * It keeps its value across calls until one of the two recognized names replaces it.
     */
    public static String pendingUploadEvent = "";

    /**
     * 解析待上传图片埋点
     *
     * @param rawEventName
     */
    public static void resolvePendingUploadEvent(String rawEventName) {
        // Only these two raw names change the pending name. Any other name, including null, leaves
        // the previous value in place, because equals is called on the literal.
        if ("B2B_APP_AssociatedmerchantSingleuploadclick".equals(rawEventName)) {
            pendingUploadEvent = "B2B_APP_Associated_Singleton_ProductInfoPage_ConfirmUpload_Click";
        }
        if ("B2B_APP_AssociatedmerchantBatchuploadclick".equals(rawEventName)) {
            pendingUploadEvent = "B2B_APP_Associated_Batch_AddPicturePage_ConfirmUpload_Click";
        }
    }

    /**
     * 关联商家相关埋点
     *
     * @param rawEventName
     * @param pathId
     */
    public static void trackGoodsIssueClick(String rawEventName, String pathId) {
        JSONObject object = new JSONObject();
        // Resolved before reporting, so a later trackPictureUploadClick reports under the upload
        // flow most recently entered.
        resolvePendingUploadEvent(rawEventName);
        try {
            object.put("seller_id", getSellerId());
            object.put("seller_label", getSellerLabel());
            object.put("path_id", pathId);
            LogUtil.debug("HomeSensorUtil", "homeGoodsIssueClick = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw name is reported as given, with seller id, seller label and path id as
        // properties.
        SensorEventReporter.trackEventWithProperties(rawEventName, object);
    }

    /**
     * Reports under pendingUploadEvent with the seller fields. A negative n leaves out
     * IllegalPicture_number: n = -1 sends only the seller fields, while n = 0 sends the key with
     * 0.
     */
    public static void trackPictureUploadClick(int n) {
        JSONObject object = new JSONObject();
        try {
            object.put("seller_id", getSellerId());
            object.put("seller_label", getSellerLabel());
            if (n >= 0) {
                object.put("IllegalPicture_number", n);
            }
            LogUtil.debug("HomeSensorUtil", "pictureUploadClick = " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If no recognized name has passed through resolvePendingUploadEvent yet, this reports
        // under the field's initial value.
        SensorEventReporter.trackEventWithProperties(pendingUploadEvent, object);
    }

    // 落鱼上报
    public static void trackFallShow(DevicesList devicesListBean,
                                     String label,
                                     String filtering,
                                     String view_path,
                                     String activity_page_id,
                                     String fall_activity_name,
                                     String search_type,
                                     String search_key,
                                     String if_algorithm,
                                     String sorting,
                                     String sorting_type,
                                     String is_Recommended_position,
                                     String quickFilter,
                                     String level1_category,
                                     String level2_category) {
        // A null bean returns without reporting.
        if (devicesListBean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // Suit items with a non-empty suitMerchandiseList take their descriptive fields from
            // the first suit entry, with the price from getPriceLong(suitPrice). All other items
            // use the bean's own fields.
            if (devicesListBean.isSuit && null != devicesListBean.suitMerchandiseList && devicesListBean.suitMerchandiseList.size() > 0) {
                PriceDetail.DataBean.ConvenientData convenientData = devicesListBean.suitMerchandiseList.get(0);
                obj.put("brand", convenientData.brand);
                obj.put("sku", convenientData.skuDesc);
                obj.put("grade", convenientData.evaluationLevel);
                obj.put("price", devicesListBean.getPriceLong(devicesListBean.suitPrice));
                obj.put("stock", convenientData.num);
                obj.put("model", convenientData.model);
                obj.put("goods_name", convenientData.model);
                obj.put("category_id", convenientData.categoryId);
                obj.put("grade_code", convenientData.finenessCode);
                obj.put("grade_level", convenientData.fineness);
                // Second put of stock in this branch, so the reported stock is suitStock and the
                // entry's num is overwritten.
                obj.put("stock", devicesListBean.suitStock);
            } else {
                obj.put("brand", devicesListBean.brand);
                obj.put("sku", devicesListBean.skuDesc);
                obj.put("grade", devicesListBean.evaluationLevel);
                obj.put("price", devicesListBean.price);
                obj.put("stock", devicesListBean.num);
                obj.put("model", devicesListBean.model);
                obj.put("goods_name", devicesListBean.model);
                obj.put("category_id", devicesListBean.categoryId);
                obj.put("grade_code", devicesListBean.finenessCode);
                obj.put("grade_level", devicesListBean.fineness);
                // Likewise overwrites the num put a few lines earlier, so stock ends as the bean's
                // stock. item_code is sent only in this non-suit branch.
                obj.put("stock", devicesListBean.stock);
                obj.put("item_code", devicesListBean.merchandiseId);
            }
            // In the show event, brand, model and goods ids always come from the outer bean, even
            // for suits. The click event prefers suit values.
            obj.put("brand_id", devicesListBean.brandId);
            obj.put("model_id", devicesListBean.modelId);
            obj.put("goods_id", devicesListBean.goodsId);
            obj.put("experimentId", devicesListBean.experimentId);
            obj.put("fall_activity_id", "" + devicesListBean.activitiesNo);
            // Page and position are taken from the bean as stored, whereas the click event derives
            // them from its position argument.
            obj.put("page", devicesListBean.page);
            obj.put("position", devicesListBean.position);
            obj.put("label", devicesListBean.getGoodsTag());
            //落鱼曝光-standard-algorithmItems
            obj.put("algorithmItems", devicesListBean.recommendItemInfo);
            obj.put("fall_activity_name", fall_activity_name);
            obj.put("activity_page_id", activity_page_id);
            obj.put("filtering", filtering);
            obj.put("view_path", view_path);
            obj.put("Search_type", search_type);
            obj.put("search_key", search_key);
            // if_algorithm comes from the caller here, while the click event derives it from the
            // bean's fromRecommend flag.
            obj.put("if_algorithm", if_algorithm);
            obj.put("sorting", sorting);
            obj.put("sorting_type", sorting_type);
            obj.put("QuickFilter", quickFilter);
            // Recommendation is read from the bean's isRecommend flag and sent as 是 or 否.
            obj.put("is_Recommended_position", devicesListBean.isRecommend ? "是" : "否");//商品卡片内是否在推荐位
            obj.put("bid_label_name", joinTagNames(devicesListBean.tagList));//商品卡片内心标签，多个逗号隔开
            // Tag count is 0 for a null list, matching the empty string that joinTagNames returns.
            obj.put("bid_label_quantity", devicesListBean.tagList == null ? 0 : devicesListBean.tagList.size());//商品卡片内标签数量
            obj.put("level1_category", level1_category);
            // Any first-level category containing 全部 forces level2_category to 全部. For example,
            // level1 "全部分类" sends level2 全部 whatever level2 was passed.
            if (level1_category != null && level1_category.contains("全部")) {
                obj.put("level2_category", "全部");
            } else {
                obj.put("level2_category", level2_category);
            }
            // This inner catch-all keeps a failure in the filter properties from stopping the
            // report below.
            try {
                obj.put("Filter", devicesListBean.filter);
                SensorsUtils.putFilterOptions(obj,devicesListBean.filterOption,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reported through SensorsUtils rather than SensorEventReporter. A JSONException from
            // an earlier put skips this line, so no event is sent.
            SensorsUtils.trackEventWithProperties("B2B_APP_FallShow", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to trackFallProductClick with quickFilter set to null, so the QuickFilter key ends
     * up absent from the event.
     */
    public static void trackFallProductClickSimple(int position,
                                                   DevicesList devicesListBean,
                                                   String filtering,
                                                   String view_path,
                                                   String activity_page_id,
                                                   String fall_activity_name,
                                                   String search_type,
                                                   String search_key,
                                                   String sorting,
                                                   String sorting_type,
                                                   String is_Recommended_position,
                                                   String level1_category,
                                                   String level2_category) {
        trackFallProductClick(position, devicesListBean, filtering, view_path, activity_page_id, fall_activity_name, search_type, search_key, sorting, sorting_type, is_Recommended_position, null,
                level1_category, level2_category);
    }

    // 落鱼点击上报
    public static void trackFallProductClick(int position,
                                             DevicesList devicesListBean,
                                             String filtering,
                                             String view_path,
                                             String activity_page_id,
                                             String fall_activity_name,
                                             String search_type,
                                             String search_key,
                                             String sorting,
                                             String sorting_type,
                                             String is_Recommended_position,
                                             String quickFilter,
                                             String level1_category,
                                             String level2_category) {
        // A null bean returns without reporting.
        if (devicesListBean == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // In the suit branch, goods_id, brand_id and model_id start from the first suit entry,
            // and stock is overwritten by suitStock a few lines down.
            if (devicesListBean.isSuit && null != devicesListBean.suitMerchandiseList && devicesListBean.suitMerchandiseList.size() > 0) {
                PriceDetail.DataBean.ConvenientData convenientData = devicesListBean.suitMerchandiseList.get(0);
                obj.put("brand", convenientData.brand);
                obj.put("sku", convenientData.skuDesc);
                obj.put("grade", convenientData.evaluationLevel);
                obj.put("price", devicesListBean.getPriceLong(devicesListBean.suitPrice));
                obj.put("stock", convenientData.num);
                obj.put("goods_id", convenientData.goodsId);
                obj.put("model", convenientData.model);
                obj.put("goods_name", convenientData.model);
                obj.put("category_id", convenientData.categoryId);
                obj.put("brand_id", convenientData.brandId);
                obj.put("model_id", convenientData.modelId);
                obj.put("grade_code", convenientData.finenessCode);
                obj.put("grade_level", convenientData.fineness);
                obj.put("stock", devicesListBean.suitStock);
            } else {
                obj.put("brand", devicesListBean.brand);
                obj.put("sku", devicesListBean.skuDesc);
                obj.put("grade", devicesListBean.evaluationLevel);
                obj.put("price", devicesListBean.price);
                obj.put("stock", devicesListBean.num);
                obj.put("goods_id", devicesListBean.goodsId);
                obj.put("model", devicesListBean.model);
                obj.put("goods_name", devicesListBean.model);
                obj.put("category_id", devicesListBean.categoryId);
                obj.put("brand_id", devicesListBean.brandId);
                obj.put("model_id", devicesListBean.modelId);
                obj.put("grade_code", devicesListBean.finenessCode);
                obj.put("grade_level", devicesListBean.fineness);
                // This second stock put overwrites the earlier num, as in the show event.
                obj.put("stock", devicesListBean.stock);
                obj.put("item_code", devicesListBean.merchandiseId);
            }
            // Bean ids overwrite the branch values only when set. For example, a suit entry
            // brandId of 7 with a bean brandId of 0 sends 7, and a bean brandId of 12 sends 12.
            // goodsId overrides only when it is not blank.
            if (devicesListBean.brandId > 0) {
                obj.put("brand_id", devicesListBean.brandId);
            }
            if (devicesListBean.modelId > 0) {
                obj.put("model_id", devicesListBean.modelId);
            }
            if (!TextUtil.isBlankOrNullString(devicesListBean.goodsId)) {
                obj.put("goods_id", devicesListBean.goodsId);
            }
            obj.put("experimentId", devicesListBean.experimentId);
            obj.put("fall_activity_id", "" + devicesListBean.activitiesNo);
            // position is zero-based, with 30 items per page. Position 0 and 29 give page 1, 30
            // gives page 2, and the reported position is one-based (30 becomes 31).
            obj.put("page", position / 30 + 1);
            obj.put("position", position + 1);
            obj.put("label", devicesListBean.getGoodsTag());
            //落鱼点击-standard-algorithmItems
            obj.put("algorithmItems", devicesListBean.recommendItemInfo);
            obj.put("fall_activity_name", fall_activity_name);
            obj.put("activity_page_id", activity_page_id);
            obj.put("filtering", filtering);
            obj.put("view_path", view_path);
            obj.put("Search_type", search_type);
            obj.put("search_key", search_key);
            // Derived from the bean's fromRecommend flag and sent as 是 or 否.
            obj.put("if_algorithm", devicesListBean.fromRecommend ? "是" : "否");
            obj.put("sorting", sorting);
            obj.put("sorting_type", sorting_type);
            obj.put("QuickFilter", quickFilter);
            obj.put("is_Recommended_position", devicesListBean.isRecommend ? "是" : "否");//商品卡片内是否在推荐位
            obj.put("bid_label_name", joinTagNames(devicesListBean.tagList));//商品卡片内心标签，多个逗号隔开
            obj.put("bid_label_quantity", devicesListBean.tagList == null ? 0 : devicesListBean.tagList.size());//商品卡片内标签数量
            obj.put("level1_category", level1_category);
            // Same 全部 rule as in trackFallShow: a first level containing 全部 forces level2_category
            // to 全部.
            if (level1_category != null && level1_category.contains("全部")) {
                obj.put("level2_category", "全部");
            } else {
                obj.put("level2_category", level2_category);
            }
            // Unlike trackFallShow, putFilterOptions has no catch-all of its own here, so only a
            // JSONException is caught before the report.
            SensorsUtils.putFilterOptions(obj,devicesListBean.filterOption,true);
            obj.put("Filter", devicesListBean.filter);
            SensorsUtils.trackEventWithProperties("B2B_APP_FallProductClick", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
