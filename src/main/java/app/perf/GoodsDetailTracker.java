/*
 * Measures load times of a goods detail page in shared static stamps and sends a timing event
 * through SensorsUtils, labelled with one of two page names chosen by the goods API path it is
 * given. onPageStart clears the stamps, stamps navigationStart and waits for the next frame, whose
 * callback stamps frameCallbackTime; report stays silent until both are set. The bidding-list
 * request is timed from onBidStart to onEntranceEnd, and the goods request from onFrameStart to
 * onDetailEnd. Each stamp is taken once while its field is 0. After a sent event, markAllNow fills
 * all six stamps, so later hooks and reports do nothing until the next onPageStart.
 */
package app.perf;

import android.view.Choreographer;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TimeUtil;

/**
 * 物品详情页加载耗时统计，满足条件时上报埋点
 */
public final class GoodsDetailTracker {

    public static long entranceTime = 0L;
    public static long bidStartTime = 0L;
    public static long pageEndTime = 0L;
    public static long frameStart = 0L;
    public static long frameCallbackTime = 0L;
    public static long navigationStart = 0L;

    public static long getEntranceTime() {
        return entranceTime;
    }

    public static long getBidStartTime() {
        return bidStartTime;
    }

    public static long getPageEndTime() {
        return pageEndTime;
    }

    public static long getFrameStart() {
        return frameStart;
    }

    public static long getFrameCallbackTime() {
        return frameCallbackTime;
    }

    public static long getNavigationStart() {
        return navigationStart;
    }

    public static void setEntranceTime(long entranceTime) {
        GoodsDetailTracker.entranceTime = entranceTime;
    }

    public static void setBidStartTime(long bidStartTime) {
        GoodsDetailTracker.bidStartTime = bidStartTime;
    }

    public static void setPageEndTime(long pageEndTime) {
        GoodsDetailTracker.pageEndTime = pageEndTime;
    }

    public static void setFrameStart(long frameStart) {
        GoodsDetailTracker.frameStart = frameStart;
    }

    public static void setFrameCallbackTime(long frameCallbackTime) {
        GoodsDetailTracker.frameCallbackTime = frameCallbackTime;
    }

    public static void setNavigationStart(long navigationStart) {
        GoodsDetailTracker.navigationStart = navigationStart;
    }

    public static final GoodsDetailRecorder recorder = new GoodsDetailRecorder();

    public static final class GoodsDetailRecorder {

        public void onPageStart() {
            reset();
            if (navigationStart > 0) {
                return;
            }
            setNavigationStart(TimeUtil.now());
            Choreographer.getInstance().postFrameCallback(this::onFrameCallback);
        }

        public void onBidStart() {
            if (bidStartTime > 0) {
                return;
            }
            setBidStartTime(TimeUtil.now());
            LogUtil.debug("StepGoodsDetail", "setBidStart = " + bidStartTime);
        }

        public void onEntranceEnd(String errorCode, String goodsApi) {
            if (entranceTime > 0) {
                return;
            }
            setEntranceTime(TimeUtil.now());
            // Unlike the failure-only check in onDetailEnd, this reports on any code; if the first
            // frame has not arrived yet, report returns early and the entranceTime guard stops
            // this hook from trying again.
            report(0, errorCode, goodsApi);
        }

        public void onFrameStart() {
            if (frameStart > 0) {
                return;
            }
            setFrameStart(TimeUtil.now());
        }

        public void onDetailEnd(String errorCode, String goodsApi, boolean isException) {
            if (pageEndTime > 0) {
                return;
            }
            setPageEndTime(TimeUtil.now());
            // A successful result with no exception only stamps pageEndTime; this reports only
            // when the exception flag is set or the code is not "0000", and a null code counts as
            // not "0000".
            if (isException || !"0000".equals(errorCode)) {
                report(2, errorCode, goodsApi);
            }
        }

        /**
         * Setting every stamp to one instant makes all spans 0, so report exits at the total check
         * and each once-only hook returns at its guard until reset.
         */
        public void markAllNow() {
            long currentTimeNanos = TimeUtil.now();
            setNavigationStart(currentTimeNanos);
            setFrameCallbackTime(currentTimeNanos);
            setBidStartTime(currentTimeNanos);
            setEntranceTime(currentTimeNanos);
            setFrameStart(currentTimeNanos);
            setPageEndTime(currentTimeNanos);
        }

        public void reset() {
            setNavigationStart(0L);
            setFrameCallbackTime(0L);
            setBidStartTime(0L);
            setEntranceTime(0L);
            setFrameStart(0L);
            setPageEndTime(0L);
        }

        public void report(int riskType, String errorCode, String goodsUrl) {
            if (navigationStart <= 0 || frameCallbackTime <= 0) {
                return;
            }

            // For example, navigationStart 1000 and frameCallbackTime 1200 give a total of 200,
            // bidStartTime 1100 and entranceTime 1500 give an entrance span of 400, and frameStart
            // 1300 and pageEndTime 1900 give a goods span of 600, so total_duration below becomes
            // 200 + 400 + 600 = 1200.
            long totalLoadDuration = frameCallbackTime - navigationStart;
            long entranceLoadDuration = entranceTime - bidStartTime;
            long goodsLoadDuration = pageEndTime - frameStart;
            LogUtil.debug("StepGoodsDetail", "delWithResult = " + totalLoadDuration + " - " + entranceLoadDuration + " - " + goodsLoadDuration);
            LogUtil.debug("StepGoodsDetail", "delWithResult = " + entranceTime + " - " + bidStartTime);
            // 页面回调耗时大于0 总耗时小于2秒
            if (totalLoadDuration <= 0 || totalLoadDuration > 2000) {
                return;
            }

            try {
                JSONObject json = new JSONObject();

                // Only an exact match with this path selects the first label; any other path, or
                // null, selects the second.
                json.put("page_ame", "api/dh/auction/activities/goods/merchandise/info".equals(goodsUrl) ? "一口价物品详情" : "暗拍物品详情");
                json.put("page_load_duration", totalLoadDuration);

                long totalDuration = totalLoadDuration;
                totalDuration += entranceLoadDuration > 0 ? entranceLoadDuration : 0;
                totalDuration += goodsLoadDuration > 0 ? goodsLoadDuration : 0;

                json.put("total_duration", totalDuration);

                // The URL list and the duration list share their checks and order, so entries pair
                // by position; goodsUrl is sent as given.
                JSONArray apiUrlList = new JSONArray();
                if (entranceLoadDuration > 0) {
                    apiUrlList.put("api/dh/auction/biddingList4App");
                }
                if (goodsLoadDuration > 0) {
                    apiUrlList.put(goodsUrl);
                }
                json.put("api_url_list", apiUrlList);

                JSONArray apiDurationList = new JSONArray();
                if (entranceLoadDuration > 0) {
                    apiDurationList.put(entranceLoadDuration);
                }
                if (goodsLoadDuration > 0) {
                    apiDurationList.put(goodsLoadDuration);
                }

                json.put("api_load_duration_list", apiDurationList);
                json.put("remarks", "0000".equals(errorCode) ? "成功" : "失败");
                json.put("doi", TimeUtil.now());

                LogUtil.debug("StepGoodsDetail", "delWithResult = " + json);

                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_productDetails", json);
                markAllNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onFrameCallback(long frameTimeNanos) {
            // This stamps when the first frame after onPageStart ran; report measures the page
            // span from navigationStart to this point.
            setFrameCallbackTime(TimeUtil.now());
            long totalFrameTime = frameCallbackTime - navigationStart;
            LogUtil.debug("StepGoodsDetail", "setFrameCallBack = " + navigationStart + " - " + frameCallbackTime + " - " + totalFrameTime);
        }
    }

}
