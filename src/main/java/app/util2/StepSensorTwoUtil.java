/*
 * Holds process-wide timestamps for the steps of a join, real-name identification and
 * contract-signing flow, and reports step durations as B2B_APP_LCP_settleIn events. Callers store
 * millisecond stamps through the static setters or the Reporter's record methods. The Reporter's
 * span methods turn each stamp pair into a non-negative duration. Its dealWith methods put those
 * spans, a running total and the doi into a JSONObject for SensorsUtils. The identification and
 * signing reports are guarded against repeat sends until their reset method clears their state.
 */
package app.util2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StepSensorTwoUtil {
    /**
     * The single shared Reporter; it has no fields of its own and works only on the static stamps.
     */
    public static final Reporter reporter = new Reporter();

    /**
     * Stays true until dealWithIdentify sends successfully; resetIdentify sets it back, so each
     * identification is reported once per reset.
     */
    private static boolean identifyPending = true;
    /**
     * Starts at 0. dealWithIdentify and both signing reports return without sending while it is 0
     * or negative, whereas dealWithJoinStep sends it as is.
     */
    private static long doi = 0;

    private static long joinLoadOneStart = 0; // 待签约标的-发起入场开始时间

    private static long joinLoadOneEnd = 0; // 待签约标的-发起入场结束时间

    private static long identifyLoadStart = 0; // 实名认证页-银行认证-加载开始时间

    private static long identifyLoadEnd = 0; // 实名认证页-银行认证-加载结束时间

    private static long identifyPageStart = 0; // 实名认证页-银行认证-结果页返回页面完成时间

    private static long identifyPageEnd = 0; // 实名认证页-银行认证-结果页停留的时间

    private static long signStepOneLoadStart = 0; // 合约签署页-第一步-加载开始时间

    private static long signStepOneLoadEnd = 0; // 合约签署页-第一步-加载结束时间

    private static long signStepOnePageStart = 0; // 合约签署页-第一步-页面完整展示时间

    private static long signStepOnePageEnd = 0; // 合约签署页-第一步-页面最后一次离开员的时间

    private static long signStepTwoLoadStart = 0; // 合约签署页-第二步-加载开始时间

    private static long signStepTwoLoadEnd = 0; // 合约签署页-第二步-加载结束时间

    private static long signStepTwoPageStart = 0; // 合约签署页-第二步-页面完整展示时间

    private static long signStepTwoPageEnd = 0; // 合约签署页-第二步-页面最后一次离开员的时间

    private static long joinEditStepTwoStart = 0; // 加入竞拍标的-信息完善-第二步的开始时间

    private static long joinEditStepTwoEnd = 0; // 加入竞拍标的-信息完善-第二步的结束时间

    private static long joinEditStepThreeStart = 0; // 加入竞拍标的-信息完善-第三步的开始时间

    private static long joinEditStepThreeEnd = 0; // 加入竞拍标的-信息完善-第三步的结束时间

    public final static long getDoi() {
        return doi;
    }

    public final static long getJoinLoadOneEnd() {
        return joinLoadOneEnd;
    }

    public final static long getJoinLoadOneStart() {
        return joinLoadOneStart;
    }

    public final static long getIdentifyLoadEnd() {
        return identifyLoadEnd;
    }

    public final static long getIdentifyLoadStart() {
        return identifyLoadStart;
    }

    public final static long getIdentifyPageStart() {
        return identifyPageStart;
    }

    public final static long getIdentifyPageEnd() {
        return identifyPageEnd;
    }

    public final static long getJoinEditStepThreeEnd() {
        return joinEditStepThreeEnd;
    }

    public final static long getJoinEditStepThreeStart() {
        return joinEditStepThreeStart;
    }

    public final static long getJoinEditStepTwoEnd() {
        return joinEditStepTwoEnd;
    }

    public final static long getJoinEditStepTwoStart() {
        return joinEditStepTwoStart;
    }

    public final static long getSignStepOneLoadStart() {
        return signStepOneLoadStart;
    }

    public final static long getSignStepOneLoadEnd() {
        return signStepOneLoadEnd;
    }

    public final static long getSignStepOnePageStart() {
        return signStepOnePageStart;
    }

    public final static long getSignStepOnePageEnd() {
        return signStepOnePageEnd;
    }

    public final static long getSignStepTwoLoadStart() {
        return signStepTwoLoadStart;
    }

    public final static long getSignStepTwoLoadEnd() {
        return signStepTwoLoadEnd;
    }

    public final static long getSignStepTwoPageStart() {
        return signStepTwoPageStart;
    }

    public final static long getSignStepTwoPageEnd() {
        return signStepTwoPageEnd;
    }

    /**
     * The plain setters overwrite unconditionally, including with 0; the Reporter's record methods
     * are the guarded way to store stamps.
     */
    public final static void setSignStepTwoLoadStart(long signStepTwoLoadStart) {
        StepSensorTwoUtil.signStepTwoLoadStart = signStepTwoLoadStart;
    }

    public final static void setSignStepTwoLoadEnd(long signStepTwoLoadEnd) {
        StepSensorTwoUtil.signStepTwoLoadEnd = signStepTwoLoadEnd;
    }

    public final static void setSignStepTwoPageStart(long signStepTwoPageStart) {
        StepSensorTwoUtil.signStepTwoPageStart = signStepTwoPageStart;
    }

    public final static void setSignStepTwoPageEnd(long signStepTwoPageEnd) {
        StepSensorTwoUtil.signStepTwoPageEnd = signStepTwoPageEnd;
    }

    public final static boolean isIdentifyPending() {
        return identifyPending;
    }

    public final static void setIdentifyPending(boolean identifyPending) {
        StepSensorTwoUtil.identifyPending = identifyPending;
    }

    public final static void setIdentifyLoadEnd(long identifyLoadEnd) {
        StepSensorTwoUtil.identifyLoadEnd = identifyLoadEnd;
    }

    public final static void setIdentifyLoadStart(long identifyLoadStart) {
        StepSensorTwoUtil.identifyLoadStart = identifyLoadStart;
    }

    public final static void setIdentifyPageStart(long identifyPageStart) {
        StepSensorTwoUtil.identifyPageStart = identifyPageStart;
    }

    public final static void setIdentifyPageEnd(long identifyPageEnd) {
        StepSensorTwoUtil.identifyPageEnd = identifyPageEnd;
    }

    public final static void setSignStepOneLoadStart(long signStepOneLoadStart) {
        StepSensorTwoUtil.signStepOneLoadStart = signStepOneLoadStart;
    }

    public final static void setSignStepOneLoadEnd(long signStepOneLoadEnd) {
        StepSensorTwoUtil.signStepOneLoadEnd = signStepOneLoadEnd;
    }

    public final static void setSignStepOnePageStart(long signStepOnePageStart) {
        StepSensorTwoUtil.signStepOnePageStart = signStepOnePageStart;
    }

    public final static void setSignStepOnePageEnd(long signStepOnePageEnd) {
        StepSensorTwoUtil.signStepOnePageEnd = signStepOnePageEnd;
    }

    public final static void setJoinLoadOneStart(long joinLoadOneStart) {
        StepSensorTwoUtil.joinLoadOneStart = joinLoadOneStart;
    }

    public final static void setJoinLoadOneEnd(long joinLoadOneEnd) {
        StepSensorTwoUtil.joinLoadOneEnd = joinLoadOneEnd;
    }

    public final static void setJoinEditStepTwoStart(long joinEditStepTwoStart) {
        StepSensorTwoUtil.joinEditStepTwoStart = joinEditStepTwoStart;
    }

    public final static void setJoinEditStepTwoEnd(long joinEditStepTwoEnd) {
        StepSensorTwoUtil.joinEditStepTwoEnd = joinEditStepTwoEnd;
    }

    public final static void setJoinEditStepThreeStart(long joinEditStepThreeStart) {
        StepSensorTwoUtil.joinEditStepThreeStart = joinEditStepThreeStart;
    }

    public final static void setJoinEditStepThreeEnd(long joinEditStepThreeEnd) {
        StepSensorTwoUtil.joinEditStepThreeEnd = joinEditStepThreeEnd;
    }

    /**
     * record methods write stamps, the Space/Duration methods derive spans, the dealWith methods
     * send events, and the reset methods zero one flow's stamps.
     */
    public static final class Reporter {
        public Reporter() {
            super();
        }

        /**
         * 实名认证
         **/
        public final void dealWithIdentify() {
            LogUtil.debug("StepSensorTwoUtil", "dealWithIdentify = " + getIdentifyLoadEnd() + " - " + isIdentifyPending() + " - " + getDoi());
            // Sends only with a positive doi, a recorded identification load end and the pending
            // flag still set.
            if (getDoi() <= 0) {
                return;
            }
            if (!(getIdentifyLoadEnd() > 0 && isIdentifyPending())) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("doi", getDoi());
                jsonObject.put("page_ame", "实名认证");
                // page_load_duration is the identification load span plus the result-page span,
                // and total_duration adds the join page and both form steps. For example, join
                // 1000, step two 400, step three 500, load 300 and page 200 give 500 for the page
                // and 2400 in total.
                jsonObject.put("page_load_duration", getIdentifyLoadSpace() + getIdentifyPageSpace());
                jsonObject.put("total_duration", getJoinLoadOneDuration() + getJoinEditStepTwoSpace() + getJoinEditStepThreeSpace() + getIdentifyLoadSpace() + getIdentifyPageSpace());

                // Each report names one API path formatted by UrlUtil and pairs it with a
                // one-element list holding that step's load span.
                jsonObject.put("api_url_list", UrlUtil.Companion.formatUrl("api/dh/auction/user/auth/submit"));

                JSONArray urlArray = new JSONArray();
                urlArray.put(getIdentifyLoadSpace());
                jsonObject.put("api_load_duration_list", urlArray);
                jsonObject.put("remarks", "");
                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_settleIn", jsonObject);
                // Cleared only after trackEventWithProperties returns, so an exception leaves the
                // event pending for another call.
                setIdentifyPending(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Zeroes the four identification stamps and re-arms identifyPending so the next
         * identification can be sent.
         */
        public final void resetIdentify() {
            setIdentifyLoadStart(0);
            setIdentifyLoadEnd(0);
            setIdentifyPageEnd(0);
            setIdentifyPageStart(0);

            setIdentifyPending(true);
        }

        /**
         * Zeroes the step-one stamps, which also lets dealWithSignStepOne send again, since it
         * checks the load start.
         */
        public final void resetSignStepOne() {
            setSignStepOneLoadEnd(0);
            setSignStepOneLoadStart(0);
            setSignStepOnePageEnd(0);
            setSignStepOnePageStart(0);
        }

        /**
         * Zeroes the step-two stamps; dealWithSignStepTwo then needs a newly recorded load start
         * before it sends again.
         */
        public final void resetSignStepTwo() {
            setSignStepTwoLoadEnd(0);
            setSignStepTwoLoadStart(0);
            setSignStepTwoPageEnd(0);
            setSignStepTwoPageStart(0);
        }

        public final void dealWithSignStepOne() {
            LogUtil.debug("StepSensorTwoUtil", "dealWithSignStepOne = " + getDoi() + " - " + getSignStepOneLoadStart());
            if (getDoi() <= 0) {
                return;
            }
            // The load start doubles as the sent-once marker. It is stamped with the current time
            // just before the event is built, so later calls return here until resetSignStepOne.
            if (getSignStepOneLoadStart() > 0) {
                return;
            }
            final long now = TimeUtil.now();

            recordSignStepOneLoadStart(now);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("doi", getDoi());
                jsonObject.put("page_ame", "合约签署-第一步");
                // The load start was just set to now, so the step-one load span is now minus the
                // recorded load end. It is 0 if that end is unset or later than now.
                jsonObject.put("page_load_duration", getJoinSignStepOneLoadSpace() + getJoinSignStepOnePageSpace());
                jsonObject.put("total_duration", getJoinLoadOneDuration() + getJoinEditStepTwoSpace() + getJoinEditStepThreeSpace() + getIdentifyLoadSpace() + getIdentifyPageSpace() + getJoinSignStepOneLoadSpace() + getJoinSignStepOnePageSpace());

                jsonObject.put("api_url_list", UrlUtil.Companion.formatUrl("api/dh/auction/user/contract/list"));

                JSONArray urlArray = new JSONArray();
                urlArray.put(getJoinSignStepOneLoadSpace());
                jsonObject.put("api_load_duration_list", urlArray);
                jsonObject.put("remarks", "");
                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_settleIn", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void dealWithSignStepTwo() {
            LogUtil.debug("StepSensorTwoUtil", "dealWithSignStepTwo = " + getDoi() + " - " + getSignStepTwoPageStart() + " - " + getSignStepTwoLoadStart());
            if (getDoi() <= 0) {
                return;
            }
            // Needs the step-two load start already recorded and no page start yet. The page start
            // is then stamped with now and acts as the sent-once marker until resetSignStepTwo.
            if (getSignStepTwoPageStart() > 0) {
                return;
            }
            if (!(getSignStepTwoLoadStart() > 0)) {
                return;
            }
            final long now = TimeUtil.now();

            recordSignStepTwoPageStart(now);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("doi", getDoi());
                jsonObject.put("page_ame", "合约签署-第二步");
                jsonObject.put("page_load_duration", getJoinSignStepTwoLoadSpace() + getJoinSignStepTwoPageSpace());
                // total_duration sums every span of the flow so far: join page, both form steps,
                // identification load and page, then both signing steps.
                jsonObject.put("total_duration", getJoinLoadOneDuration() + getJoinEditStepTwoSpace() + getJoinEditStepThreeSpace() + getIdentifyLoadSpace() + getIdentifyPageSpace() + getJoinSignStepOneLoadSpace() + getJoinSignStepOnePageSpace() + getJoinSignStepTwoLoadSpace() + getJoinSignStepTwoPageSpace());

                jsonObject.put("api_url_list", UrlUtil.Companion.formatUrl("api/dh/auction/user/sign/contract"));

                JSONArray urlArray = new JSONArray();
                urlArray.put(getJoinSignStepTwoLoadSpace());
                jsonObject.put("api_load_duration_list", urlArray);
                jsonObject.put("remarks", "");
                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_settleIn", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 入驻首页: reports the page step reached once the join home page has loaded the user's
         * status, with the home page's load time.
         **/
        public final void dealWithJoinStep(String pageName, String remarks) {
            LogUtil.debug("StepSensorTwoUtil", "dealWithJoinStep = " + pageName + " - " + remarks);
            // Unlike the other reports, this checks neither doi nor a sent flag, so every call
            // sends an event, and both durations are the join page span alone.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("doi", getDoi());
                jsonObject.put("page_ame", pageName);
                jsonObject.put("page_load_duration", getJoinLoadOneDuration());
                jsonObject.put("total_duration", getJoinLoadOneDuration());
                jsonObject.put("remarks", remarks);
                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_settleIn", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Clears the join home page and both form-step timestamps.
         */
        public final void resetJoinSteps() {
            setJoinLoadOneStart(0);
            setJoinLoadOneEnd(0);
            setJoinEditStepTwoStart(0);
            setJoinEditStepTwoEnd(0);
            setJoinEditStepThreeStart(0);
            setJoinEditStepThreeEnd(0);
        }

        // ---------------------------- api 耗时时间工具
        /**
         * 待签约标的-发起入场
         **/
        public final long getJoinLoadOneDuration() {
            // Returns end minus start only when both stamps are positive and the difference is
            // positive. Start 1000 and end 1600 give 600, while an unset stamp or an end before
            // the start gives 0. The span methods below apply the same clamp, each with its own
            // operand order.
            long time = getJoinLoadOneEnd() - getJoinLoadOneStart();

            LogUtil.debug("StepSensorTwoUtil", "getJoinLoadOneDuration = " + getJoinLoadOneEnd() + " - " + getJoinLoadOneStart() + " - " + time);

            if (!(getJoinLoadOneStart() > 0 && getJoinLoadOneEnd() > 0 && time > 0)) {
                time = 0;
            }
            return time;
        }

        /**
         * 实名认证-加入竞拍-第二步耗时时间
         **/
        public final long getJoinEditStepTwoSpace() {
            long time = getJoinEditStepTwoEnd() - getJoinEditStepTwoStart();

            LogUtil.debug("StepSensorTwoUtil", "getJoinEditStepTwoSpace = " + getJoinEditStepTwoStart() + " - " + getJoinEditStepTwoEnd() + " - " + time);

            if (!(getJoinEditStepTwoEnd() > 0 && getJoinEditStepTwoStart() > 0 && time > 0)) {
                time = 0;
            }
            return time;
        }

        /**
         * 实名认证-加入竞拍-第三步耗时时间
         **/
        public final long getJoinEditStepThreeSpace() {
            long time = getJoinEditStepThreeEnd() - getJoinEditStepThreeStart();

            LogUtil.debug("StepSensorTwoUtil", "getJoinEditStepThreeSpace = " + getJoinEditStepThreeStart() + " - " + getJoinEditStepThreeEnd() + " - " + time);

            if (!(getJoinEditStepThreeEnd() > 0 && getJoinEditStepThreeStart() > 0 && time > 0)) {
                time = 0;
            }
            return time;
        }

        /**
         * 实名认证页银行认证耗时时间
         **/
        public final long getIdentifyLoadSpace() {
            long time = getIdentifyLoadEnd() - getIdentifyLoadStart();

            LogUtil.debug("StepSensorTwoUtil", "getIdentifyLoadSpace = " + getIdentifyLoadStart() + " - " + getIdentifyLoadEnd() + " - " + time);

            if (!(getIdentifyLoadEnd() > 0 && getIdentifyLoadStart() > 0 && time > 0)) {
                time = 0;
            }
            return time;
        }

        /**
         * 实名认证页银行结束页耗时时间
         **/
        public final long getIdentifyPageSpace() {
            // Here the start stamp minus the end stamp is taken, so the span is positive only when
            // the start stamp is the later one; start 5000 and end 4200 give 800.
            long time = getIdentifyPageStart() - getIdentifyPageEnd();

            LogUtil.debug("StepSensorTwoUtil", "getIdentifyPageSpace = " + getIdentifyPageStart() + " - " + getIdentifyPageEnd() + " - " + time);

            if (!(getIdentifyPageStart() > 0 && getIdentifyPageEnd() > 0 && time > 0)) {
                time = 0;
            }
            return time;
        }

        /**
         * 合约签署第一步加载耗时时间
         **/
        public final long getJoinSignStepOneLoadSpace() {
            // Same start-minus-end order as the identification page span.
            long time = getSignStepOneLoadStart() - getSignStepOneLoadEnd();

            LogUtil.debug("StepSensorTwoUtil", "getJoinSignStepOneLoadSpace = " + getSignStepOneLoadStart() + " - " + getSignStepOneLoadEnd() + " - " + time);

            if (!(getSignStepOneLoadStart() > 0 && getSignStepOneLoadEnd() > 0 && time > 0)) {
                time = 0;
            }
            return time;
        }

        /**
         * 合约签署第一步页面加载耗时时间
         **/
        public final long getJoinSignStepOnePageSpace() {
            long time = getSignStepOnePageStart() - getSignStepOnePageEnd();

            LogUtil.debug("StepSensorTwoUtil", "getJoinSignStepOnePageSpace = " + getSignStepOnePageStart() + " - " + getSignStepOnePageEnd() + " - " + time);

            if (!(getSignStepOnePageStart() > 0 && getSignStepOnePageEnd() > 0 && time > 0)) {
                time = 0;
            }
            return time;
        }

        /**
         * 合约签署第二步加载耗时时间
         **/
        public final long getJoinSignStepTwoLoadSpace() {
            // Start minus end again; the page variant below subtracts the stored page end from the
            // page start that dealWithSignStepTwo stamps.
            long time = getSignStepTwoLoadStart() - getSignStepTwoLoadEnd();

            LogUtil.debug("StepSensorTwoUtil", "getJoinSignStepTwoLoadSpace = " + getSignStepTwoLoadStart() + " - " + getSignStepTwoLoadEnd() + " - " + time);

            if (!(getSignStepTwoLoadStart() > 0 && getSignStepTwoLoadEnd() > 0 && time > 0)) {
                time = 0;
            }
            return time;
        }

        /**
         * 合约签署第二步页面加载耗时时间
         **/
        public final long getJoinSignStepTwoPageSpace() {
            long time = getSignStepTwoPageStart() - getSignStepTwoPageEnd();

            LogUtil.debug("StepSensorTwoUtil", "getJoinSignStepTwoPageSpace = " + getSignStepTwoPageStart() + " - " + getSignStepTwoPageEnd() + " - " + time);

            if (!(getSignStepTwoPageStart() > 0 && getSignStepTwoPageEnd() > 0 && time > 0)) {
                time = 0;
            }
            return time;
        }

        // ---------------------------- api 数据记录
        public final void recordIdentifyPageStart(final long time) {
            // Unlike the other record methods, this one overwrites the stored page start on every
            // call.
            final long identifyPageStart = getIdentifyPageStart();
            StepSensorTwoUtil.setIdentifyPageStart(time);
        }

        public final void recordIdentifyPageEnd(final long time) {
            // Keeps the first positive stamp: a new time is written only when nothing positive is
            // stored or the new time is not positive. So a stored 1000 stays against a new 2000,
            // while passing 0 clears it. Every record method below follows this rule.
            if (!(getIdentifyPageEnd() > 0 && time > 0)) {
                StepSensorTwoUtil.setIdentifyPageEnd(time);
            }
        }

        public final void recordSignStepOneLoadStart(final long time) {
            if (!(getSignStepOneLoadStart() > 0 && time > 0)) {
                StepSensorTwoUtil.setSignStepOneLoadStart(time);
            }
        }

        public final void recordSignStepOneLoadEnd(final long time) {
            if (!(getSignStepOneLoadEnd() > 0 && time > 0)) {
                StepSensorTwoUtil.setSignStepOneLoadEnd(time);
            }
        }

        public final void recordSignStepOnePageStart(final long time) {
            if (!(getSignStepOnePageStart() > 0 && time > 0)) {
                StepSensorTwoUtil.setSignStepOnePageStart(time);
            }
        }

        public final void recordSignStepOnePageEnd(final long time) {
            if (!(getSignStepOnePageEnd() > 0 && time > 0)) {
                StepSensorTwoUtil.setSignStepOnePageEnd(time);
            }
        }

        /**
         * Recording this stamp is what lets dealWithSignStepTwo send its event.
         */
        public final void recordSignStepTwoLoadStart(final long time) {
            if (!(getSignStepTwoLoadStart() > 0 && time > 0)) {
                StepSensorTwoUtil.setSignStepTwoLoadStart(time);
            }
        }

        public final void recordSignStepTwoLoadEnd(final long time) {
            if (!(getSignStepTwoLoadEnd() > 0 && time > 0)) {
                StepSensorTwoUtil.setSignStepTwoLoadEnd(time);
            }
        }

        public final void recordSignStepTwoPageStart(final long time) {
            if (!(getSignStepTwoPageStart() > 0 && time > 0)) {
                StepSensorTwoUtil.setSignStepTwoPageStart(time);
            }
        }

        /**
         * This end is what getJoinSignStepTwoPageSpace subtracts from the page start.
         */
        public final void recordSignStepTwoPageEnd(final long time) {
            if (!(getSignStepTwoPageEnd() > 0 && time > 0)) {
                StepSensorTwoUtil.setSignStepTwoPageEnd(time);
            }
        }
    }
}
