/*
 * Sends search, search-result, filter and grade-page analytics events through SensorsUtils. Each
 * method either fires a bare event name or first packs its arguments into a JSONObject of
 * properties. Callers use the static Companion instance, while the source string and the
 * results-shown flag live in static fields of the outer class, so every caller shares them.
 * trackResultsShowOnce and resetResultShown use that flag to report the results-shown event at
 * most once between resets. Failures while building properties are handled two ways: some methods
 * print the stack trace and still send what was built, others rethrow the failure unchanged.
 */
package com.dh.auction.ui.activity.search;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.util2.SensorsUtils;
import kotlin.text.StringsKt;

public abstract class SearchTracker {

    /**
     * Shared search source label, empty until setCurrentSource is called. It is read and written
     * through the Companion accessors.
     */
    public static String currentSource = "";

    /**
     * True once the results-shown event has been sent; it stays set until resetResultShown clears
     * it.
     */
    public static boolean resultShown;

    public static void setResultShown(boolean b) {
        resultShown = b;
    }

    public static boolean isResultShown() {
        return resultShown;
    }

    public static void setCurrentSource(String source1) {
        currentSource = source1;
    }

    public static String getCurrentSource() {
        return currentSource;
    }

    /**
     * Single shared instance through which callers reach the tracking methods.
     */
    public static final SearchEventTracker Companion = new SearchEventTracker(null);

    public static final class SearchEventTracker {
        public SearchEventTracker() {
        }

        public SearchEventTracker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void trackEmptyHistoryClick() {
            SensorsUtils.trackEvent("B2B_APP_SearchPage_EmptyHistory_Click");
        }

        public final void trackEmptyConfirmClick() {
            SensorsUtils.trackEvent("B2B_APP_SearchPage_Emptyconfirm_Click");
        }

        public final void trackSearchHistoryClick() {
            SensorsUtils.trackEvent("B2B_APP_SearchPage_SearchHistory_Click");
        }

        /**
         * Sends the event with an empty property object. trackResultsShowOnce is the guarded way
         * to reach it.
         */
        public final void trackResultsShow() {
            JSONObject properties = new JSONObject();
            SensorsUtils.trackEventWithProperties("B2B_APP_SearchResults_Show", properties);
        }

        /**
         * A null id becomes 0 and a null name becomes the empty string, so both keys are always
         * present. The activity page id, page name and fall activity id keys appear only when
         * given. For example, id null, name X and entranceId 7 give entrance_id 0, entrance_name X
         * and activity_page_id 7.
         */
        public final void trackEntranceCardClick(Integer id, String name, String type, Integer entranceId, String entranceName, Long id2) {
            Intrinsics.checkNotNullParameter(type, "type");
            JSONObject properties = new JSONObject();
            try {
                properties.put("entrance_id", id != null ? id.intValue() : 0);
                properties.put("entrance_name", name == null ? "" : name);
                properties.put("type", type);
                if (entranceId != null) {
                    properties.put("activity_page_id", entranceId.intValue());
                }
                if (entranceName != null) {
                    properties.put("activity_page_name", entranceName);
                }
                if (id2 != null) {
                    properties.put("fall_activity_id", id2.longValue());
                }

            } catch (Exception e2) {
                e2.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_SearchResults_Entrancecard_Click", properties);
        }

        public final String getCurrentSource() {
            return SearchTracker.getCurrentSource();
        }

        public final void setCurrentSource(String source) {
            // A null source is rejected with an exception before the shared static field is
            // touched.
            Intrinsics.checkNotNullParameter(source, "<set-?>");
            SearchTracker.setCurrentSource(source);
        }

        public final void resetResultShown() {
            SearchTracker.setResultShown(false);
        }

        /**
         * Checks and sets the shared flag before sending, so any later call returns at once. For
         * example, reset then show then show sends one event; a second reset lets the next show
         * send another.
         */
        public final void trackResultsShowOnce() {
            if (SearchTracker.isResultShown()) {
                return;
            }
            SearchTracker.setResultShown(true);
            trackResultsShow();
        }

        public final void trackSearchBoxClick(String searchLocation) {
            try {
                Intrinsics.checkNotNullParameter(searchLocation, "search_Location");
                JSONObject properties = new JSONObject();
                properties.put("search_Location", searchLocation);
                SensorsUtils.trackEventWithProperties("B2B_APP_SearchBox_Click", properties);
            } catch (Throwable th) {
                // rethrow never returns, so this throw only ends the block. Any failure, including
                // a checked JSONException, reaches the caller unchanged and no event is sent.
                throw rethrow(th);
            }
        }

        /**
         * Nothing is sent when searchKey is null. search_Location is stored under the key
         * page_Location, and page_Source is added only when it is non-null.
         */
        public final void trackSearchSubmit(String searchType, String searchKey, String search_Location, String page_Source, String mainpage_entrance_name) {
            try {
                if (searchKey != null) {
                    JSONObject properties = new JSONObject();
                    properties.put("Search_type", searchType);
                    properties.put("search_key", searchKey);
                    properties.put("page_Location", search_Location);
                    if (page_Source != null) {
                        properties.put("page_Source", page_Source);
                    }

                    properties.put("mainpage_entrance_name", mainpage_entrance_name);
                    SensorsUtils.trackEventWithProperties("B2B_APP_Search_Submit", properties);
                }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        public final void trackSearchResultsReturn(String searchType, String searchKey, String page_Source, String match_category, String return_quantity, Integer num) {
            try {

                JSONObject properties = new JSONObject();
                properties.put("Search_type", searchType);
                properties.put("search_key", searchKey);
                properties.put("page_Source", page_Source);
                properties.put("match_category", match_category);
                properties.put("return_quantity", return_quantity);
                // no_Recommended_num is clamped so it is never negative or missing: null gives 0,
                // -3 gives 0 and 5 gives 5.
                if (num != null) {
                    int recommendNum = num;
                    if (recommendNum >= 0) {
                        properties.put("no_Recommended_num", recommendNum);
                    } else {
                        properties.put("no_Recommended_num", 0);
                    }
                } else {
                    properties.put("no_Recommended_num", 0);
                }
                SensorsUtils.trackEventWithProperties("B2B_APP_SearchResults_return", properties);
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Each argument is put under its own key with no null check. The event is sent whether or
         * not building the properties succeeds.
         */
        public final void trackFilterClick(String bigTypeName, String brandName, String modelName, String qualityName, String codeName, String levelName) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("class", bigTypeName);
                properties.put("brand", brandName);
                properties.put("model", modelName);
                properties.put("grade", qualityName);
                properties.put("grade_code", codeName);
                properties.put("grade_level", levelName);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_SearchResults_Filter_Click", properties);
        }

        public final void trackRegularPurchaseLabelClick(Integer num) {
            JSONObject properties = new JSONObject();
            // A null position still sends the event, just with an empty property object.
            // trackRegularLabelClick below follows the same pattern.
            if (num != null) {
                try {
                    properties.put("lable_place", num.intValue());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_SearchingSelect_RegularPurchaseLabel_Click", properties);
        }

        /**
         * action is the event name itself, not a fixed constant. When popupId is null no event is
         * sent at all.
         */
        public final void trackPopupEvent(String action, String popupId) {
            Intrinsics.checkNotNullParameter(action, "action");

            if (popupId != null) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("popup_id", popupId);
                    SensorsUtils.trackEventWithProperties(action, properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        public final void trackPurchaseLabelManageClick() {
            SensorsUtils.trackEvent("B2B_APP_SearchingSelect_PurchaseLabelManage_Click");
        }

        public final void trackEmptySelectClick() {
            SensorsUtils.trackEvent("B2B_APP_SearchingSelect_Empty_Click");
        }

        public final void trackSelectGradeClick(String brandName, String model) {
            // Only model is required to be non-null; brand is put as given.
            Intrinsics.checkNotNullParameter(model, "model");
            JSONObject properties = new JSONObject();
            try {
                properties.put("brand", brandName);
                properties.put("model", model);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_SearchingSelect_SelectGradeButton_Click", properties);
        }

        public final void trackAddRegularLabelClick() {
            SensorsUtils.trackEvent("B2B_APP_SearchResults_AddRegularLabel_Click");
        }

        public final void trackRegularLabelClick(Integer num) {
            JSONObject properties = new JSONObject();
            if (num != null) {
                try {
                    properties.put("lable_place", num.intValue());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_SearchResults_RegularLabel_Click", properties);
        }

        public final void trackResultsCompleteClick() {
            SensorsUtils.trackEvent("B2B_APP_SearchResults_complete_Click");
        }

        public final void trackTagManagementClick() {
            SensorsUtils.trackEvent("B2B_APP_SearchResults_TagManagement_Click");
        }

        /**
         * Uses the same log-and-send pattern as the filter event, with a single key.
         */
        public final void trackGradeIntervalClick(String quality) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("grade_interval", quality);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_GradePage_GradeInterval_Click", properties);
        }

        public final void trackGradeClick(String grade) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("grade", grade);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_GradePage_Grade_Click", properties);
        }

        /**
         * A null input leaves its list key out, because org.json drops null values. Otherwise only
         * the non-empty parts from StringsKt.split with the "," separator are kept. The event is sent
         * even if building the properties fails part way.
         */
        public final void trackGradeConfirm(String brandName, String modelName, String quality, int resultNum) {
            Iterable modelParts;
            Iterable brandParts;
            Iterable gradeParts;
            JSONObject properties = new JSONObject();
            try {
                Collection arrayList;
                // For example, brandName "A,,B," splits into A, empty, B and empty, and brand_list
                // keeps only A and B.
                if (brandName != null && (brandParts = StringsKt.split(brandName, new String[]{","}, false, 0)) != null) {
                    arrayList = new ArrayList();
                    for (Object part : brandParts) {
                        if (((String) part).length() > 0) {
                            arrayList.add(part);
                        }

                    }

                } else {
                    arrayList = null;
                }


                properties.put("brand_list", arrayList);

                // The same split-and-filter step is repeated for models and then grades, reusing
                // the one list variable, which is reassigned before each put.
                if (modelName == null || (modelParts = StringsKt.split(modelName, new String[]{","}, false, 0)) == null) {
                    arrayList = null;
                } else {
                    arrayList = new ArrayList();
                    for (Object part : modelParts) {
                        if (((String) part).length() > 0) {
                            arrayList.add(part);
                        }
                    }

                }

                properties.put("model_list", arrayList);
                if (quality == null || (gradeParts = StringsKt.split(quality, new String[]{","}, false, 0)) == null) {
                    arrayList = null;
                } else {
                    arrayList = new ArrayList();
                    for (Object part : gradeParts) {
                        if (((String) part).length() > 0) {
                            arrayList.add(part);
                        }
                    }

                }

                properties.put("grade_list", arrayList);
                properties.put("Search_results_number", resultNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsUtils.trackEventWithProperties("B2B_APP_GradePage_ConfirmButton_Click", properties);
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            // The unchecked cast to T lets a checked throwable leave a method that declares none.
            // The RuntimeException return type lets callers write throw rethrow(th) so their
            // blocks end cleanly.
            throw (T) th;
        }
    }
}
