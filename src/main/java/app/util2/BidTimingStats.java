/*
 * Records timestamps, tracking ids, remark text and API path lists for a two-step bidding flow and
 * a two-step after-sale flow, and turns them into analytics events. All values live in static
 * fields, so there is one record per process, and the next flow overwrites the previous one's
 * values. Callers stamp values through the static setters or through the shared reporter, whose
 * accessors forward to those same fields. The reporter subtracts start/end pairs into durations,
 * builds a JSON payload for each step and passes it to SensorsUtils.trackEventWithProperties.
 * Step-two totals add step one's duration, so step one's pair must already be set when step two is
 * reported.
 */
package app.util2;

import com.dh.auction.bean.BeanWithOutData;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BidTimingStats {

    /**
     * Pair subtracted by getBidStepOneTime with no zero check, so a pair left at its default 0
     * reports the other value, or its negation, as the duration.
     */
    public static long bidStepOneStart;
    public static long bidStepOneEnd;
    /**
     * Timing of the single API call that reportBidStepOne lists, reported as
     * api_load_duration_list entry 0.
     */
    public static long bidStepOneUrlStart;
    public static long bidStepOneUrlEnd;
    /**
     * Step-two pair; onBidResult stamps the end with the current time just before reporting.
     */
    public static long bidStepTwoStart;
    public static long bidStepTwoEnd;
    /**
     * First entry of step two's api_load_duration_list; onBidResult also stamps its end.
     */
    public static long bidUrlStart;
    public static long bidUrlEnd;
    /**
     * Second duration entry for step two, added only when bidStepTwoUrls splits into more than one
     * path.
     */
    public static long bidCheckUrlStart;
    public static long bidCheckUrlEnd;
    /**
     * Sent as the "doi" property of both bidding events.
     */
    public static long bidTrackingId;
    /**
     * Step-one remarks are sent as stored, while step-two remarks get a success or failure prefix
     * from onBidResult; both start empty rather than null.
     */
    public static String bidStepOneRemarks = "";
    public static String bidStepTwoRemarks = "";
    /**
     * API paths joined by "、"; splitUrlList turns them into the reported list, and its length
     * decides how many durations step two sends.
     */
    public static String bidStepTwoUrls = "";

    /* ===================== 售后 ===================== */

    public static long afterSaleStepOneStart;
    /**
     * After-sale pairs are read through the reporter's clamped getters, which report 0 while
     * either end is still 0.
     */
    public static long afterSaleStepOneEnd;

    public static long afterSaleStepTwoStart;
    public static long afterSaleStepTwoEnd;

    public static long afterSaleUrlStart;
    public static long afterSaleUrlEnd;

    /**
     * Sent as "doi" in both after-sale events.
     */
    public static long afterSaleTrackingId;

    public static String afterSaleStepTwoRemarks = "";
    /**
     * Split by splitUrlList for the after-sale step-two event; unlike the bidding flow, the path
     * count does not change the duration list.
     */
    public static String afterSaleStepTwoUrls = "";

    /* ===================== Reporter ===================== */

    public static final TimingReporter reporter = new TimingReporter();

    /* ===================== Getter / Setter ===================== */

    public static void setAfterSaleStepOneEnd(long value) {
        // The static setters and getters below store and return values as given, with no
        // validation; a String setter also accepts null.
        afterSaleStepOneEnd = value;
    }

    public static void setAfterSaleStepOneStart(long value) {
        afterSaleStepOneStart = value;
    }

    public static void setAfterSaleStepTwoEnd(long value) {
        afterSaleStepTwoEnd = value;
    }

    public static void setAfterSaleStepTwoRemarks(String value) {
        afterSaleStepTwoRemarks = value;
    }

    public static void setAfterSaleStepTwoStart(long value) {
        afterSaleStepTwoStart = value;
    }

    public static void setAfterSaleStepTwoUrls(String value) {
        afterSaleStepTwoUrls = value;
    }

    public static void setAfterSaleUrlEnd(long value) {
        afterSaleUrlEnd = value;
    }

    public static void setAfterSaleUrlStart(long value) {
        afterSaleUrlStart = value;
    }

    public static void setAfterSaleTrackingId(long value) {
        afterSaleTrackingId = value;
    }

    public static void setBidStepOneEnd(long value) {
        bidStepOneEnd = value;
    }

    public static void setBidStepOneStart(long value) {
        bidStepOneStart = value;
    }

    public static void setBidStepOneUrlEnd(long value) {
        bidStepOneUrlEnd = value;
    }

    public static void setBidStepOneUrlStart(long value) {
        bidStepOneUrlStart = value;
    }

    public static void setBidStepOneRemarks(String value) {
        bidStepOneRemarks = value;
    }

    public static void setBidCheckUrlEnd(long value) {
        bidCheckUrlEnd = value;
    }

    public static void setBidCheckUrlStart(long value) {
        bidCheckUrlStart = value;
    }

    public static void setBidStepTwoEnd(long value) {
        bidStepTwoEnd = value;
    }

    public static void setBidStepTwoRemarks(String value) {
        bidStepTwoRemarks = value;
    }

    public static void setBidStepTwoStart(long value) {
        bidStepTwoStart = value;
    }

    public static void setBidStepTwoUrls(String value) {
        bidStepTwoUrls = value;
    }

    public static void setBidUrlEnd(long value) {
        bidUrlEnd = value;
    }

    public static void setBidUrlStart(long value) {
        bidUrlStart = value;
    }

    public static void setBidTrackingId(long value) {
        bidTrackingId = value;
    }

    public static long getAfterSaleStepOneEnd() {
        return afterSaleStepOneEnd;
    }

    public static long getAfterSaleStepOneStart() {
        return afterSaleStepOneStart;
    }

    public static long getAfterSaleStepTwoEnd() {
        return afterSaleStepTwoEnd;
    }

    public static String getAfterSaleStepTwoRemarks() {
        return afterSaleStepTwoRemarks;
    }

    public static long getAfterSaleStepTwoStart() {
        return afterSaleStepTwoStart;
    }

    public static String getAfterSaleStepTwoUrls() {
        return afterSaleStepTwoUrls;
    }

    public static long getAfterSaleUrlEnd() {
        return afterSaleUrlEnd;
    }

    public static long getAfterSaleUrlStart() {
        return afterSaleUrlStart;
    }

    public static long getAfterSaleTrackingId() {
        return afterSaleTrackingId;
    }

    public static long getBidStepOneEnd() {
        return bidStepOneEnd;
    }

    public static long getBidStepOneStart() {
        return bidStepOneStart;
    }

    public static long getBidStepOneUrlEnd() {
        return bidStepOneUrlEnd;
    }

    public static long getBidStepOneUrlStart() {
        return bidStepOneUrlStart;
    }

    public static String getBidStepOneRemarks() {
        return bidStepOneRemarks;
    }

    public static long getBidCheckUrlEnd() {
        return bidCheckUrlEnd;
    }

    public static long getBidCheckUrlStart() {
        return bidCheckUrlStart;
    }

    public static long getBidStepTwoEnd() {
        return bidStepTwoEnd;
    }

    public static String getBidStepTwoRemarks() {
        return bidStepTwoRemarks;
    }

    public static long getBidStepTwoStart() {
        return bidStepTwoStart;
    }

    public static String getBidStepTwoUrls() {
        return bidStepTwoUrls;
    }

    public static long getBidUrlEnd() {
        return bidUrlEnd;
    }

    public static long getBidUrlStart() {
        return bidUrlStart;
    }

    public static long getBidTrackingId() {
        return bidTrackingId;
    }

    /* ===================== Reporter ===================== */

    public static final class TimingReporter {

        /* ---------------- 属性访问 ---------------- */

        public long getBidUrlStart() {
            // Each accessor in this block forwards to the outer static member of the same name.
            // getBidStepTwoEnd, getBidUrlEnd, setBidStepTwoEnd and setBidUrlEnd have no wrapper
            // here, so the unqualified calls to them below resolve to the outer static methods.
            return BidTimingStats.getBidUrlStart();
        }

        public long getBidTrackingId() {
            return BidTimingStats.getBidTrackingId();
        }

        public long getAfterSaleStepOneEnd() {
            return BidTimingStats.getAfterSaleStepOneEnd();
        }

        public long getAfterSaleStepOneStart() {
            return BidTimingStats.getAfterSaleStepOneStart();
        }

        public long getAfterSaleStepTwoEnd() {
            return BidTimingStats.getAfterSaleStepTwoEnd();
        }

        public String getAfterSaleStepTwoRemarks() {
            return BidTimingStats.getAfterSaleStepTwoRemarks();
        }

        public long getAfterSaleStepTwoStart() {
            return BidTimingStats.getAfterSaleStepTwoStart();
        }

        public String getAfterSaleStepTwoUrls() {
            return BidTimingStats.getAfterSaleStepTwoUrls();
        }

        public long getAfterSaleUrlEnd() {
            return BidTimingStats.getAfterSaleUrlEnd();
        }

        public long getAfterSaleUrlStart() {
            return BidTimingStats.getAfterSaleUrlStart();
        }

        public long getAfterSaleTrackingId() {
            return BidTimingStats.getAfterSaleTrackingId();
        }

        public long getBidStepOneEnd() {
            return BidTimingStats.getBidStepOneEnd();
        }

        public long getBidStepOneStart() {
            return BidTimingStats.getBidStepOneStart();
        }

        public long getBidStepOneUrlEnd() {
            return BidTimingStats.getBidStepOneUrlEnd();
        }

        public long getBidStepOneUrlStart() {
            return BidTimingStats.getBidStepOneUrlStart();
        }

        public String getBidStepOneRemarks() {
            return BidTimingStats.getBidStepOneRemarks();
        }

        public long getBidCheckUrlEnd() {
            return BidTimingStats.getBidCheckUrlEnd();
        }

        public long getBidCheckUrlStart() {
            return BidTimingStats.getBidCheckUrlStart();
        }

        public String getBidStepTwoRemarks() {
            return BidTimingStats.getBidStepTwoRemarks();
        }

        public long getBidStepTwoStart() {
            return BidTimingStats.getBidStepTwoStart();
        }

        public String getBidStepTwoUrls() {
            return BidTimingStats.getBidStepTwoUrls();
        }

        public void setAfterSaleStepOneEnd(long value) {
            BidTimingStats.setAfterSaleStepOneEnd(value);
        }

        public void setAfterSaleStepOneStart(long value) {
            BidTimingStats.setAfterSaleStepOneStart(value);
        }

        public void setAfterSaleStepTwoEnd(long value) {
            BidTimingStats.setAfterSaleStepTwoEnd(value);
        }

        public void setAfterSaleStepTwoRemarks(String value) {
            BidTimingStats.setAfterSaleStepTwoRemarks(value);
        }

        public void setAfterSaleStepTwoStart(long value) {
            BidTimingStats.setAfterSaleStepTwoStart(value);
        }

        public void setAfterSaleStepTwoUrls(String value) {
            BidTimingStats.setAfterSaleStepTwoUrls(value);
        }

        public void setAfterSaleUrlEnd(long value) {
            BidTimingStats.setAfterSaleUrlEnd(value);
        }

        public void setAfterSaleUrlStart(long value) {
            BidTimingStats.setAfterSaleUrlStart(value);
        }

        public void setAfterSaleTrackingId(long value) {
            BidTimingStats.setAfterSaleTrackingId(value);
        }

        public void setBidStepOneEnd(long value) {
            BidTimingStats.setBidStepOneEnd(value);
        }

        public void setBidStepOneStart(long value) {
            BidTimingStats.setBidStepOneStart(value);
        }

        public void setBidStepOneUrlEnd(long value) {
            BidTimingStats.setBidStepOneUrlEnd(value);
        }

        public void setBidStepOneUrlStart(long value) {
            BidTimingStats.setBidStepOneUrlStart(value);
        }

        public void setBidStepOneRemarks(String value) {
            BidTimingStats.setBidStepOneRemarks(value);
        }

        public void setBidCheckUrlEnd(long value) {
            BidTimingStats.setBidCheckUrlEnd(value);
        }

        public void setBidCheckUrlStart(long value) {
            BidTimingStats.setBidCheckUrlStart(value);
        }

        public void setBidStepTwoRemarks(String value) {
            BidTimingStats.setBidStepTwoRemarks(value);
        }

        public void setBidStepTwoStart(long value) {
            BidTimingStats.setBidStepTwoStart(value);
        }

        public void setBidStepTwoUrls(String value) {
            BidTimingStats.setBidStepTwoUrls(value);
        }

        public void setBidUrlStart(long value) {
            BidTimingStats.setBidUrlStart(value);
        }

        public void setBidTrackingId(long value) {
            BidTimingStats.setBidTrackingId(value);
        }

        /* ---------------- 计算时长 ---------------- */

        public long getBidStepTwoCheckUrlTime() {
            // Plain difference with no clamping, for example end 1500 and start 1200 give 300; the
            // raw operands are logged alongside it.
            long time = getBidCheckUrlEnd() - getBidCheckUrlStart();
            LogUtil.debug(
                    "StepSensorUtils",
                    "getBiddingStepTwoCheckUrlTime = "
                            + getBidCheckUrlEnd() + " - "
                            + getBidCheckUrlStart() + " - " + time
            );
            return time;
        }

        public long getBidStepOneTime() {
            // Unlike the after-sale getters, this neither logs nor clamps, so an unset end of 0
            // gives a negative result.
            return getBidStepOneEnd() - getBidStepOneStart();
        }

        public long getBidStepOneUrlTime() {
            // Duration of the one fixed API call in step one; unclamped, like the other bidding
            // durations.
            return getBidStepOneUrlEnd() - getBidStepOneUrlStart();
        }

        public long getBidStepTwoTime() {
            // Also used in the step-two total, so the end must be stamped first, which onBidResult
            // does.
            long time = getBidStepTwoEnd() - getBidStepTwoStart();
            LogUtil.debug(
                    "StepSensorUtils",
                    "getBiddingStepTwoTime = "
                            + getBidStepTwoEnd() + " - "
                            + getBidStepTwoStart() + " - " + time
            );
            return time;
        }

        public long getBidStepTwoUrlTime() {
            // Uses the bidUrl pair, not the check-URL pair; this becomes entry 0 of step two's
            // duration list.
            long time = getBidUrlEnd() - getBidUrlStart();
            LogUtil.debug(
                    "StepSensorUtils",
                    "getBiddingStepTwoUrlTime = "
                            + getBidUrlEnd() + " - "
                            + getBidUrlStart() + " - " + time
            );
            return time;
        }

        /* ---------------- URL split ---------------- */

        /**
         * 按顿号拆分接口地址，空字符串返回空数组
         */
        public JSONArray splitUrlList(String str) {
            // The array is created first, so the empty and failure paths both return a usable,
            // possibly empty, array and never null.
            JSONArray array = new JSONArray();

            // Only null and "" short-circuit; the literal text "null" is not checked here and
            // becomes a one-element array.
            if (str == null || str.length() == 0) {
                LogUtil.debug("StepSensorUtils", "getLoadUrlArray = " + str);
                return array;
            }

            try {
                // Kotlin's split with limit 0 means no limit and keeps empty pieces, so "a、、b"
                // gives three entries with an empty middle one, and "a、" gives "a" and "". Text
                // with no "、" gives a single entry.
                Iterator iterator = kotlin.text.StringsKt.split(str, new String[]{"、"}, false, 0).iterator();
                while (iterator.hasNext()) {
                    array.put((String) iterator.next());
                }
            } catch (Exception e) {
                // A failure mid-loop leaves the entries already added in the returned array.
                e.printStackTrace();
            }

            LogUtil.debug(
                    "StepSensorUtils",
                    "getLoadUrlArray = "
                            + str + " - "
                            + array.length()
            );
            return array;
        }

        /* ---------------- 出价结果 ---------------- */

        public void onBidResult(BeanWithOutData resultData) {
            try {
                // Both ends are stamped before resultData is touched, so they update even when
                // resultData is null and the exception below suppresses the report. Two separate
                // now() calls may differ slightly.
                setBidStepTwoEnd(TimeUtil.now());
                setBidUrlEnd(TimeUtil.now());

                // Success with stored remarks "x" gives "成功--x"; failure with code 5 and empty
                // remarks gives "失败(5)". Calling this twice prefixes again, for example
                // "成功--成功--x".
                String remarks =
                        (resultData.isSuccess()
                                ? "成功"
                                : "失败(" + resultData.getCode() + ")")
                                +
                                (TextUtil.isBlankOrNullString(getBidStepTwoRemarks())
                                        ? ""
                                        : "--" + getBidStepTwoRemarks());

                // Must be stored before reportBidStepTwo, which reads the remarks back through the
                // getter rather than taking a parameter.
                setBidStepTwoRemarks(remarks);
                reportBidStepTwo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* ---------------- 埋点上报 ---------------- */

        public void reportBidStepOne() {
            try {
                // Property keys are sent exactly as spelled here, including "page_ame"; both
                // bidding events share one event name and differ by the page_ame value.
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("doi", getBidTrackingId());
                paramsJson.put("page_ame", "暗拍出价-第一步");
                paramsJson.put("page_load_duration", getBidStepOneTime());
                // Step one is the first step, so its own duration is also the running total.
                paramsJson.put("total_duration", getBidStepOneTime());

                JSONArray nameArray = new JSONArray();
                // One fixed path whose duration sits at the same index in api_load_duration_list
                // below; the two arrays are paired by position.
                nameArray.put("api/dh/auction/pricedetail/goods/last/bid/price");
                paramsJson.put("api_url_list", nameArray);

                JSONArray durationArray = new JSONArray();
                durationArray.put(getBidStepOneUrlTime());
                paramsJson.put("api_load_duration_list", durationArray);

                paramsJson.put("remarks", getBidStepOneRemarks());

                SensorsUtils.trackEventWithProperties(
                        "B2B_APP_LCP_darkBidding",
                        paramsJson
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void reportBidStepTwo() {
            try {
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("doi", getBidTrackingId());
                paramsJson.put("page_ame", "暗拍出价-第二步");
                paramsJson.put("page_load_duration", getBidStepTwoTime());
                // Running total over both steps, for example step one 300 plus step two 800 gives
                // 1100.
                paramsJson.put(
                        "total_duration",
                        getBidStepOneTime() + getBidStepTwoTime()
                );

                JSONArray nameArray = splitUrlList(getBidStepTwoUrls());
                paramsJson.put("api_url_list", nameArray);

                JSONArray durationArray = new JSONArray();
                durationArray.put(getBidStepTwoUrlTime());
                // Durations pair with paths only up to two: zero or one path still gets one
                // duration, and three or more paths get only two.
                if (nameArray.length() > 1) {
                    durationArray.put(getBidStepTwoCheckUrlTime());
                }
                paramsJson.put("api_load_duration_list", durationArray);

                paramsJson.put("remarks", getBidStepTwoRemarks());

                SensorsUtils.trackEventWithProperties(
                        "B2B_APP_LCP_darkBidding",
                        paramsJson
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void reportAfterSaleStepOne() {
            try {
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("doi", getAfterSaleTrackingId());
                paramsJson.put("page_ame", "申请售后-第一步");
                // Only id, name and durations are sent for this step, with no API list or remarks.
                paramsJson.put("page_load_duration", getAfterSaleStepOneTime());
                paramsJson.put("total_duration", getAfterSaleStepOneTime());

                SensorsUtils.trackEventWithProperties(
                        "B2B_APP_LCP_afterSales_apply",
                        paramsJson
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void reportAfterSaleStepTwo() {
            try {
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("doi", getAfterSaleTrackingId());
                paramsJson.put("page_ame", "申请售后-第二步");
                paramsJson.put("page_load_duration", getAfterSaleStepTwoTime());
                paramsJson.put(
                        "total_duration",
                        getAfterSaleStepOneTime() + getAfterSaleStepTwoTime()
                );

                paramsJson.put(
                        "api_url_list",
                        splitUrlList(getAfterSaleStepTwoUrls())
                );

                JSONArray durationArray = new JSONArray();
                // Always exactly one duration, whatever the number of paths in api_url_list.
                durationArray.put(getAfterSaleStepTwoUrlTime());
                paramsJson.put("api_load_duration_list", durationArray);

                paramsJson.put("remarks", getAfterSaleStepTwoRemarks());

                SensorsUtils.trackEventWithProperties(
                        "B2B_APP_LCP_afterSales_apply",
                        paramsJson
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* ---------------- 售后时间 ---------------- */

        public long getAfterSaleStepOneTime() {
            // The raw difference is logged first, then clamped to 0 when either end is unset (0)
            // or the result is negative. For example end 0 and start 1000 give -1000, reported as
            // 0; end 1500 and start 1000 give 500.
            long time = getAfterSaleStepOneEnd() - getAfterSaleStepOneStart();
            LogUtil.debug(
                    "StepSensorUtils",
                    "getAfterSaleStepOneTime = "
                            + getAfterSaleStepOneEnd() + " - "
                            + getAfterSaleStepOneStart() + " - " + time
            );

            if (getAfterSaleStepOneEnd() == 0L
                    || getAfterSaleStepOneStart() == 0L
                    || time < 0L) {
                return 0L;
            }
            return time;
        }

        public long getAfterSaleStepTwoTime() {
            // Same clamping rule as step one; with clamping, the step-two total can never fall
            // below step one's own duration.
            long time = getAfterSaleStepTwoEnd() - getAfterSaleStepTwoStart();
            LogUtil.debug(
                    "StepSensorUtils",
                    "getAfterSaleTwoTime = "
                            + getAfterSaleStepTwoEnd() + " - "
                            + getAfterSaleStepTwoStart() + " - " + time
            );

            if (getAfterSaleStepTwoEnd() == 0L
                    || getAfterSaleStepTwoStart() == 0L
                    || time < 0L) {
                return 0L;
            }
            return time;
        }

        public long getAfterSaleStepTwoUrlTime() {
            // Same clamping rule, applied to the after-sale API call pair.
            long time = getAfterSaleUrlEnd() - getAfterSaleUrlStart();
            LogUtil.debug(
                    "StepSensorUtils",
                    "getAfterSaleTwoUrlTime = "
                            + getAfterSaleUrlEnd() + " - "
                            + getAfterSaleUrlStart() + " - " + time
            );

            if (getAfterSaleUrlEnd() == 0L
                    || getAfterSaleUrlStart() == 0L
                    || time < 0L) {
                return 0L;
            }
            return time;
        }
    }
}
