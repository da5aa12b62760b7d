/*
 * Builds analytics event properties as org.json objects and hands them to SensorsUtils for filter,
 * search, recommendation, purchase and second-level activity page events, all reached through the
 * single Events instance in tracker. Comma-separated brand, model and grade strings are split and
 * stripped of empty parts by keepNonEmpty before being stored as lists. The static fields hold the
 * state of one page visit: markSecondActivityShow stores the page ids, raises specialAreaShown and
 * starts a timed event, and trackSecondActivityShow later clears the flag and ends that event with
 * the stored ids, so the two must be called in that order. buildOrderJson returns an order payload
 * as a string instead of sending it.
 */
package home.special;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dh.auction.bean.PriceDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.SensorsUtils;

import kotlin.text.StringsKt;

public abstract class ActivityTracker {
    /**
     * Page id of the second-level activity page being timed; markSecondActivityShow writes it and
     * trackSecondActivityShow reads it back when the show event ends.
     */
    @Nullable
    public static Integer activityPageId;
    @Nullable
    public static String activityPageName;
    /**
     * Activity id sent as fall_activity_id when the timed show event ends; it is left out of the
     * properties while null.
     */
    @Nullable
    public static Long fallActivityId;

    /**
     * True from markSecondActivityShow until trackSecondActivityShow; while it is true, further
     * mark calls are ignored, so the ids of the first visit are kept.
     */
    public static boolean specialAreaShown;

    @Nullable
    public static Long getFallActivityId() {
        return fallActivityId;
    }

    @Nullable
    public static Integer getActivityPageId() {
        return activityPageId;
    }

    @Nullable
    public static String getActivityPageName() {
        return activityPageName;
    }

    public static void setFallActivityId(@Nullable Long fallActivityId) {
        ActivityTracker.fallActivityId = fallActivityId;
    }

    public static void setActivityPageId(@Nullable Integer activityPageId) {
        ActivityTracker.activityPageId = activityPageId;
    }

    public static void setActivityPageName(@Nullable String activityPageName) {
        ActivityTracker.activityPageName = activityPageName;
    }

    public static boolean isSpecialAreaShown() {
        return specialAreaShown;
    }

    public static void setSpecialAreaShown(boolean specialAreaShown) {
        ActivityTracker.specialAreaShown = specialAreaShown;
    }

    /**
     * Shared instance through which callers reach every event method; Events has no fields of its
     * own, so all visit state lives in the outer static fields.
     */
    public static final Events tracker = new Events();

    public static final class Events {

        public Events() {

        }

        /**
         * Sends the filter-confirm event. Unlike most methods here, the send sits inside the try,
         * so an exception while filling the properties drops the whole event instead of sending a
         * partial one. With Android's org.json, putting a null value removes the key, so null
         * arguments leave their keys out.
         */
        public void trackFilterConfirm(@Nullable String category, @Nullable String brandList, @Nullable String modelList,
                                @Nullable String gradeList, @Nullable String fineness,
                                @Nullable String filterScot, @Nullable String sku, @Nullable String price_range, @Nullable String page_position,
                                @Nullable String select_all, @Nullable String select_result, @Nullable String mainPageEntranceId,
                                @Nullable String mainPageEntranceName, @Nullable String auctionName,
                                @Nullable Long auctionNo, @Nullable String ifFrefilter, @Nullable JSONArray conditionList,
                                long page_load_duration, long total_duration, @NonNull JSONArray api_url_list,
                                @NonNull JSONArray api_load_duration_list, @Nullable Integer noRecommendedNum, @Nullable Long selectResultNum) {
            try {

                JSONObject data = new JSONObject();
                data.put("category", category);
                // Example: brandList "A,,B," splits to A, "", B, "" and is stored as the JSON list
                // [A, B]; a null string stores null, which leaves the key out.
                data.put("brand_list", (brandList != null) ?
                        keepNonEmpty(StringsKt.split(brandList, new String[]{","}, false, 0)) : null);
                data.put("model_list", (modelList != null) ?
                        keepNonEmpty(StringsKt.split(modelList, new String[]{","}, false, 0)) : null);
                data.put("grade_list", (gradeList != null) ? keepNonEmpty(StringsKt.split(gradeList, new String[]{","}, false, 0)) : null);
                data.put("fineness", fineness);
                data.put("filter_scot", filterScot);
                data.put("sku", sku);
                data.put("price_range", price_range);
                data.put("page_position", page_position);
                data.put("Select_all", select_all);
                data.put("Select_result", select_result);
                data.put("mainpage_entrance_id", mainPageEntranceId);
                data.put("mainpage_entrance_name", mainPageEntranceName);
                data.put("auction_name", auctionName);
                data.put("auction_no", auctionNo);
                // If_frefilter and Condition_List are only added when given, so the keys are
                // absent rather than null otherwise.
                if (ifFrefilter != null) {
                    data.put("If_frefilter", ifFrefilter);
                }

                if (conditionList != null) {
                    data.put("Condition_List", conditionList);
                }
                data.put("page_load_duration", page_load_duration);
                data.put("total_duration", total_duration);
                data.put("api_url_list", api_url_list);
                data.put("api_load_duration_list", api_load_duration_list);
                // Missing or negative counts are reported as 0.

                if ((selectResultNum == null || selectResultNum < 0 ?
                        data.put("Select_result_num", 0) :
                        data.put("Select_result_num", (long) selectResultNum)) == null) {
                    data.put("Select_result_num", 0);
                }

                // Same rule for noRecommendedNum: 3 stays 3, and null or -2 becomes 0.
                if ((noRecommendedNum == null || noRecommendedNum < 0 ?
                        data.put("no_Recommended_num", 0) :
                        data.put("no_Recommended_num", (int) noRecommendedNum)) == null) {
                    data.put("no_Recommended_num", 0);
                }
                SensorsUtils.trackEventWithProperties("B2B_APP_Filterconfirm_Click", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reports a buy click on a third-level goods page; with a null goodsItem the event is
         * still sent, with empty properties. The send follows the catch, so a failure partway
         * still sends the properties put so far.
         */
        public void trackThirdGoodsBuy(PriceDetail.DataBean goodsItem) {
            JSONObject data = new JSONObject();
            try {
                if (goodsItem != null) {
                    data.put("fall_activity_id", goodsItem.activitiesNo);
                    data.put("goods_id", goodsItem.goodsId);
                    data.put("brand", goodsItem.brand);
                    data.put("model", goodsItem.model);
                    data.put("sku", goodsItem.skuDesc);
                    data.put("grade", goodsItem.evaluationLevel);
                    data.put("price", goodsItem.price);
                    data.put("stock", goodsItem.stock);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the catch, so the event is sent whether or not filling the properties
            // failed.
            SensorsUtils.trackEventWithProperties("B2B_APP_ThirdActivityPage_GoodsDetail_Buy_Click", data);
        }

        /**
         * Reports a filter click on a third-level activity page; each argument maps to one
         * property, and null ones leave their key out.
         */
        public void trackThirdActivityFilter(@Nullable String category, @Nullable String brand, @Nullable String model, String grade, String filterScot) {
            JSONObject data = new JSONObject();
            try {
                data.put("category", category);
                data.put("brand", brand);
                data.put("model", model);
                data.put("grade", grade);
                data.put("filter_scot", filterScot);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_ThirdActivityPage_Filter_Click", data);
        }

        /**
         * Reports a filter click on a third-level goods page with only the grade and filter_scot
         * properties.
         */
        public void trackThirdGoodsFilter(String grade, String filterScot) {
            JSONObject data = new JSONObject();
            try {
                data.put("grade", grade);
                data.put("filter_scot", filterScot);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_ThirdGoodsPage_Filter_Click", data);
        }

        /**
         * Reports a tap on a recommended goods item; recommendPosition is stored as an int and the
         * other arguments as strings.
         */
        public void trackRecommendGoodsClick(int recommendPosition, @NonNull String brand,
                                      @NonNull String model, @NonNull String price, @Nullable String fallActivityName, @NonNull String activity_page_id) {
            JSONObject data = new JSONObject();
            try {
                data.put("recommend_positon", recommendPosition);
                data.put("brand", brand);
                data.put("model", model);
                data.put("price", price);
                data.put("fall_activity_name", fallActivityName);
                data.put("activity_page_id", activity_page_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_ThirdGoodsPage_RecommendGoods_Click", data);
        }

        /**
         * Reports a tap on a recommended activity from a second-level activity page; a null
         * entranceId leaves entrance_id out.
         */
        public void trackRecommendActivityClick(Integer entranceId,
                                         @Nullable String activityTitle, @Nullable String fallActivityName, @NonNull String activity_page_id) {
            JSONObject data = new JSONObject();
            try {
                data.put("entrance_id", entranceId);
                data.put("activity_title", activityTitle);
                data.put("fall_activity_name", fallActivityName);
                data.put("activity_page_id", activity_page_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_SecondActivityPage_RecommendActivity_Click", data);
        }

        /**
         * Forwards a caller-built property object unchanged, so the caller decides every key it
         * carries.
         */
        public void trackSearchClick(JSONObject jo) {
            SensorsUtils.trackEventWithProperties("B2B_APP_SecondActivityPage_Search_Click", jo);
        }

        /**
         * Builds one property object and sends it under two event names, the general filter click
         * and the second-level page search filter click, so both events carry identical
         * properties.
         */
        public void trackSearchFilter(@Nullable String filterScot, @Nullable String gradeList, @Nullable String priceRange,
                               boolean isSecondActivity, String page_position, @Nullable String mainPageEntranceId,
                               @Nullable String mainPageEntranceName, @Nullable String ifFrefilter, @Nullable String conditionFilter) {
            JSONObject data = new JSONObject();
            try {
                data.put("filter_scot", filterScot);

                data.put("grade_list", (gradeList != null) ?
                        keepNonEmpty(StringsKt.split(gradeList, new String[]{","}, false, 0)) : null);

                data.put("price_range", priceRange);
                data.put("page_position", page_position);
                data.put("mainpage_entrance_id", mainPageEntranceId);
                data.put("mainpage_entrance_name", mainPageEntranceName);
                if (ifFrefilter != null) {
                    data.put("Frefilter", ifFrefilter);
                }
                if (conditionFilter != null) {
                    data.put("Condition_filter", conditionFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both sends follow the catch, so a failed put still yields both events, each with the
            // properties added before the failure.
            SensorsUtils.trackEventWithProperties("B2B_APP_FilterClick", data);
            SensorsUtils.trackEventWithProperties("B2B_APP_SecondActivityPage_Search_Filter_Click", data);
        }

        //点击筛选--二级活动页点击筛选--
        public void trackSecondFilterClick(@Nullable String category, @Nullable String brandList, @Nullable String modelList,
                                    @Nullable String gradeList, @Nullable String filterScot, String page_position,
                                    @Nullable String mainPageEntranceId, @Nullable String mainPageEntranceName, @Nullable String ifFrefilter, @Nullable String conditionFilter) {
            // Same double send as trackSearchFilter, here under the second-level page filter click
            // name, with category added only when given.
            JSONObject data = new JSONObject();
            try {
                if (category != null) {
                    data.put("category", category);
                }

                data.put("brand_list", (brandList != null) ?
                        keepNonEmpty(StringsKt.split(brandList, new String[]{","}, false, 0)) : null);
                data.put("model_list", (modelList != null) ?
                        keepNonEmpty(StringsKt.split(modelList, new String[]{","}, false, 0)) : null);
                data.put("grade_list", (gradeList != null) ?
                        keepNonEmpty(StringsKt.split(gradeList, new String[]{","}, false, 0)) : null);

                data.put("filter_scot", filterScot);
                // This method takes no price argument, so price_range is always sent as an empty
                // string and the key is always present.
                data.put("price_range", "");
                data.put("page_position", page_position);
                data.put("mainpage_entrance_id", mainPageEntranceId);
                data.put("mainpage_entrance_name", mainPageEntranceName);
                if (ifFrefilter != null) {
                    data.put("Frefilter", ifFrefilter);
                }
                if (conditionFilter != null) {
                    data.put("Condition_filter", conditionFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_FilterClick", data);
            SensorsUtils.trackEventWithProperties("B2B_APP_SecondActivityPage_Filter_Click", data);
        }

        //点击筛选--拍卖场筛选点击筛选
        public void trackFilterClick(@Nullable String category, @Nullable String brandList, @Nullable String modelList,
                              @Nullable String gradeList, @Nullable String filterScot, @Nullable String auctionName, @Nullable Long auctionNo,
                              @Nullable String mainPageEntranceId, @Nullable String mainPageEntranceName,
                              @Nullable String ifFrefilter, @Nullable String conditionFilter) {
            // Sends only the general filter click event, with page_position fixed to a constant
            // label rather than taken from the caller and auction_no stored as a Long.
            JSONObject data = new JSONObject();
            try {
                data.put("category", category);

                data.put("brand_list", (brandList != null) ?
                        keepNonEmpty(StringsKt.split(brandList, new String[]{","}, false, 0)) : null);
                data.put("model_list", (modelList != null) ?
                        keepNonEmpty(StringsKt.split(modelList, new String[]{","}, false, 0)) : null);
                data.put("grade_list", (gradeList != null) ?
                        keepNonEmpty(StringsKt.split(gradeList, new String[]{","}, false, 0)) : null);

                data.put("filter_scot", filterScot);
                data.put("page_position", "暗拍场次");
                data.put("auction_name", auctionName);
                data.put("auction_no", auctionNo);
                data.put("mainpage_entrance_id", mainPageEntranceId);
                data.put("mainpage_entrance_name", mainPageEntranceName);
                if (ifFrefilter != null) {
                    data.put("Frefilter", ifFrefilter);
                }
                if (conditionFilter != null) {
                    data.put("Condition_filter", conditionFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only one event is sent here, unlike the second-level page methods that also send a
            // page-specific event.
            SensorsUtils.trackEventWithProperties("B2B_APP_FilterClick", data);
        }

        /**
         * Variant of trackFilterClick where the caller supplies page_position and price_range;
         * auctionNo arrives as a String and is stored as such.
         */
        public void trackFilterClickWithPrice(@Nullable String category, @Nullable String brandList, @Nullable String modelList,
                                       @Nullable String gradeList, @Nullable String filterScot,
                                       @Nullable String pagePosition, @Nullable String mainPageEntranceId,
                                       @Nullable String mainPageEntranceName, @Nullable String priceRange,
                                       @Nullable String auctionName, @Nullable String auctionNo,
                                       @Nullable String frefilter, @Nullable String conditionFilter) {

            JSONObject data = new JSONObject();
            try {
                data.put("price_range", priceRange);
                if (category != null) {
                    data.put("category", category);
                }
                data.put("brand_list", (brandList != null) ?
                        keepNonEmpty(StringsKt.split(brandList, new String[]{","}, false, 0)) : null);
                data.put("model_list", (modelList != null) ?
                        keepNonEmpty(StringsKt.split(modelList, new String[]{","}, false, 0)) : null);
                data.put("grade_list", (gradeList != null) ?
                        keepNonEmpty(StringsKt.split(gradeList, new String[]{","}, false, 0)) : null);

                data.put("filter_scot", filterScot);
                data.put("page_position", pagePosition);
                data.put("mainpage_entrance_id", mainPageEntranceId);
                data.put("mainpage_entrance_name", mainPageEntranceName);
                data.put("auction_name", auctionName);
                data.put("auction_no", auctionNo);
                if (frefilter != null) {
                    data.put("Frefilter", frefilter);
                }
                if (conditionFilter != null) {
                    data.put("Condition_filter", conditionFilter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_FilterClick", data);
        }

        /**
         * Reads the outer static flag, so the Events methods and the outer accessors see one
         * shared state.
         */
        public boolean isSpecialAreaShown() {
            return ActivityTracker.isSpecialAreaShown();
        }

        /**
         * Starts timing a second-level activity page visit. If a visit is already marked the call
         * returns at once, so the stored ids and the running timed event stay those of the first
         * call; the ids are stored before the flag is raised, so they are in place for
         * trackSecondActivityShow.
         */
        public void markSecondActivityShow(@Nullable Integer activityPageId,
                                    @Nullable String activityPageName, @Nullable Long fallActivityId) {
            if (isSpecialAreaShown()) {
                return;
            }
            ActivityTracker.setActivityPageId(activityPageId);
            ActivityTracker.setActivityPageName(activityPageName);
            ActivityTracker.setFallActivityId(fallActivityId);
            updateShownState(true);
            SensorsUtils.startTimedEvent("B2B_APP_SecondActivityPage_Show");
        }

        /**
         * Only writes the shared flag and neither starts nor ends the timed event; clearing it
         * directly makes the next trackSecondActivityShow return early without ending that event.
         */
        public void updateShownState(boolean shown) {
            ActivityTracker.setSpecialAreaShown(shown);
        }

        /**
         * Ends the visit begun by markSecondActivityShow. The flag is cleared before the
         * properties are built, so a repeat call returns early and the event is ended once per
         * mark.
         */
        public void trackSecondActivityShow() {
            if (!isSpecialAreaShown()) {
                return;
            }
            updateShownState(false);
            JSONObject data = new JSONObject();
            try {
                Integer activityPageId = ActivityTracker.getActivityPageId();
                if (activityPageId != null) {
                    data.put("activity_page_id", activityPageId);
                }
                String activityPageName = ActivityTracker.getActivityPageName();
                if (activityPageName != null) {
                    data.put("activity_page_name", activityPageName);
                }
                Long fallActivityId = ActivityTracker.getFallActivityId();
                if (fallActivityId != null) {
                    data.put("fall_activity_id", fallActivityId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closes the timed event of the same name begun in markSecondActivityShow, passing
            // whichever of the three ids were non-null.
            SensorsUtils.endTimedEvent("B2B_APP_SecondActivityPage_Show", data);
        }

        /**
         * Returns the order properties as a JSON string, or "" for a null buyGoodsBean. A suit
         * with at least one member reports the first member's goods and its suitPrice; any other
         * bean, including a suit with a null or empty list, reports its own fields and price.
         * Example: a suit of three items reports only item 0.
         */
        public String buildOrderJson(PriceDetail.DataBean buyGoodsBean, String goodsTotalPrice, String orderNo, int goodsCount) {
            try {
                JSONObject dataObj = new JSONObject();
                if (buyGoodsBean != null) {
                    if (buyGoodsBean.isSuit && !(buyGoodsBean.suitMerchandiseList == null || buyGoodsBean.suitMerchandiseList.isEmpty())) {
                        // A failure inside the suit branch is only printed, so the method still
                        // returns whatever fields were put before it.
                        try {
                            PriceDetail.DataBean.ConvenientData itemGoodsBean = buyGoodsBean.suitMerchandiseList.get(0);
                            dataObj.put("order_price", goodsTotalPrice);
                            dataObj.put("order_no", orderNo);
                            dataObj.put("goods_id", itemGoodsBean.goodsId);
                            dataObj.put("goods_no", goodsCount);
                            dataObj.put("brand", itemGoodsBean.brand);
                            dataObj.put("model", itemGoodsBean.model);
                            dataObj.put("sku", itemGoodsBean.skuDesc);
                            dataObj.put("grade", itemGoodsBean.evaluationLevel);
                            dataObj.put("price", itemGoodsBean.suitPrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dataObj.put("order_price", goodsTotalPrice);
                        dataObj.put("order_no", orderNo);
                        dataObj.put("goods_id", buyGoodsBean.goodsId);
                        dataObj.put("goods_no", goodsCount);
                        dataObj.put("brand", buyGoodsBean.brand);
                        dataObj.put("model", buyGoodsBean.model);
                        dataObj.put("sku", buyGoodsBean.skuDesc);
                        dataObj.put("grade", buyGoodsBean.evaluationLevel);
                        dataObj.put("price", buyGoodsBean.price);
                    }
                    // Both branches reach this line, so the string holds whichever fields were
                    // put.
                    return dataObj.toString();
                }
                return "";

            } catch (Throwable th) {
                // The throw keyword tells the compiler the method ends here; sneakyThrow itself
                // always throws, passing a JSONException or any other throwable to the caller
                // without a throws clause.
                throw sneakyThrow(th);
            }
        }

        // Keeps the non-empty parts of a comma split; a null result stays null.
        private static List<String> keepNonEmpty(Iterable<?> parts) {
            // Example: splitting "A,,B," gives A, "", B, "" and the result is [A, B]; an input of
            // "," gives an empty list rather than null.
            if (parts == null) {
                return null;
            }
            List<String> result = new ArrayList<>();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    result.add((String) part);
                }
            }
            return result;
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
