/*
 * Records TimeUtil.now() stamps for one load of the auction landing page in shared static fields,
 * and sends a timing event through SensorsUtils. A page run begins with recorder.onPageStart,
 * which clears the stamps, stamps navigationStart and asks Choreographer for the next frame; that
 * frame's callback stamps frameCallbackTime. report does nothing until both of those exist. The
 * other hooks stamp request starts and ends once each, with a zero field meaning "not yet", and
 * the end hooks call report on a failing code or at page end. After a sent event, markAllNow fills
 * the stamps so the guards and report stay quiet until the next onPageStart.
 */
package app.perf;

import android.view.Choreographer;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TimeUtil;

/**
 * 暗拍落地页加载耗时统计，满足条件时上报埋点
 */
public final class AuctionLoadTracker {

    /**
     * Every stamp is a TimeUtil.now() value, or 0 for unset; the fields are public and static, so
     * all recorder calls share one page run at a time and any code can overwrite them.
     */
    public static long bidTime = 0L;
    public static long searchConditionsTime = 0L;
    public static long merchandiseTime = 0L;
    public static long navigationStart = 0L;
    public static long entranceTime = 0L;
    public static long pageEndTime = 0L;
    public static long bidEndTime = 0L;
    public static long bidListEndTime = 0L;
    public static long frameStart = 0L;
    public static long frameCallbackTime = 0L;
    public static long frameDuration = 0L;

    public static long getEntranceTime() {
        return entranceTime;
    }

    public static long getBidTime() {
        return bidTime;
    }

    public static long getFrameStart() {
        return frameStart;
    }

    public static long getPageEndTime() {
        return pageEndTime;
    }

    public static long getBidEndTime() {
        return bidEndTime;
    }

    public static long getBidListEndTime() {
        return bidListEndTime;
    }

    public static long getFrameCallbackTime() {
        return frameCallbackTime;
    }

    public static long getFrameDuration() {
        return frameDuration;
    }

    public static long getNavigationStart() {
        return navigationStart;
    }

    public static long getMerchandiseTime() {
        return merchandiseTime;
    }

    public static long getSearchConditionsTime() {
        return searchConditionsTime;
    }

    public static void setEntranceTime(long entranceTime) {
        AuctionLoadTracker.entranceTime = entranceTime;
    }

    public static void setBidTime(long bidTime) {
        AuctionLoadTracker.bidTime = bidTime;
    }

    public static void setFrameStart(long frameStart) {
        AuctionLoadTracker.frameStart = frameStart;
    }

    public static void setPageEndTime(long pageEndTime) {
        AuctionLoadTracker.pageEndTime = pageEndTime;
    }

    public static void setBidEndTime(long bidEndTime) {
        AuctionLoadTracker.bidEndTime = bidEndTime;
    }

    public static void setBidListEndTime(long bidListEndTime) {
        AuctionLoadTracker.bidListEndTime = bidListEndTime;
    }

    public static void setFrameCallbackTime(long frameCallbackTime) {
        AuctionLoadTracker.frameCallbackTime = frameCallbackTime;
    }

    public static void setFrameDuration(long frameDuration) {
        AuctionLoadTracker.frameDuration = frameDuration;
    }

    public static void setNavigationStart(long navigationStart) {
        AuctionLoadTracker.navigationStart = navigationStart;
    }

    public static void setMerchandiseTime(long merchandiseTime) {
        AuctionLoadTracker.merchandiseTime = merchandiseTime;
    }

    public static void setSearchConditionsTime(long searchConditionsTime) {
        AuctionLoadTracker.searchConditionsTime = searchConditionsTime;
    }

    public static final AuctionRecorder recorder = new AuctionRecorder();

    public static final class AuctionRecorder {

        public void onPageStart() {
            // reset clears the once-only stamps but not pageEndTime, bidEndTime or frameDuration,
            // so getDuration, getTotalDuration and getFrameDuration can return values from the
            // previous page until those are stamped again.
            reset();
            if (navigationStart > 0) {
                return;
            }
            setNavigationStart(TimeUtil.now());
            // Choreographer.getInstance() belongs to the calling thread and throws if that thread
            // has no Looper, so this must run on a thread with one; the callback then fires on
            // that thread at the next frame.
            Choreographer.getInstance().postFrameCallback(this::onFrameCallback);
        }

        public void onPageEnd(String errorCode) {
            // pageEndTime is re-stamped on every call, but the frameStart guard below lets only
            // the first call after onPageStart stamp frameStart and send the page-end report with
            // risk type 2.
            setPageEndTime(TimeUtil.now());
            if (frameStart > 0) {
                return;
            }
            setFrameStart(TimeUtil.now());
            report(2, errorCode);
        }

        /**
         * Start of the latest goods-list (bidMerchandise/list) request, stamped by onBidEnd.
         */
        public long getStartTime() {
            return bidEndTime;
        }

        /**
         * Time from the latest goods-list request to its result (onBidEnd to onPageEnd).
         */
        public long getDuration() {
            return pageEndTime - bidEndTime;
        }

        public void onBidStart() {
            if (bidTime > 0) {
                return;
            }
            setBidTime(TimeUtil.now());
        }

        public void onBidEnd() {
            // bidEndTime moves on every call, so getStartTime follows the newest list request,
            // while bidListEndTime keeps the first one, which report uses as the start of the
            // bid-list span.
            setBidEndTime(TimeUtil.now());
            if (bidListEndTime > 0) {
                return;
            }
            setBidListEndTime(TimeUtil.now());
        }

        public void onEntranceEnd(String errorCode) {
            if (entranceTime > 0) {
                return;
            }
            setEntranceTime(TimeUtil.now());
            // Only a code other than "0000" reports here, and null counts as such because equals
            // is called on the literal; a success just stamps and waits for the page-end report.
            if (!"0000".equals(errorCode)) {
                report(0, errorCode);
            }
        }

        public void onMerchandiseEnd(String errorCode) {
            if (merchandiseTime > 0) {
                return;
            }
            setMerchandiseTime(TimeUtil.now());
            if (!"0000".equals(errorCode)) {
                report(1, errorCode);
            }
        }

        public void markSearchConditionsEnd() {
            if (searchConditionsTime > 0) {
                return;
            }
            setSearchConditionsTime(TimeUtil.now());
        }

        /**
         * Sets the eight once-only stamps to one shared instant, so every span in report becomes 0
         * and report returns at the total check, and every once-only guard returns until reset
         * runs.
         */
        public void markAllNow() {
            long currentTimeNanos = TimeUtil.now();
            setNavigationStart(currentTimeNanos);
            setFrameCallbackTime(currentTimeNanos);
            setBidTime(currentTimeNanos);
            setEntranceTime(currentTimeNanos);
            setSearchConditionsTime(currentTimeNanos);
            setMerchandiseTime(currentTimeNanos);
            setBidListEndTime(currentTimeNanos);
            setFrameStart(currentTimeNanos);
        }

        public void reset() {
            setNavigationStart(0L);
            setFrameCallbackTime(0L);
            setBidTime(0L);
            setEntranceTime(0L);
            setSearchConditionsTime(0L);
            setMerchandiseTime(0L);
            setBidListEndTime(0L);
            setFrameStart(0L);
        }

        public void report(int riskType, String errorCode) {
            // Both stamps stay 0 until onPageStart has run and its first frame has arrived.
            if (navigationStart <= 0 || frameCallbackTime <= 0) {
                return;
            }

            // Each span is end minus start: navigationStart 1000 and frameCallbackTime 1300 give a
            // total of 300, bidTime 1050 and entranceTime 1250 give an entrance span of 200,
            // searchConditionsTime 1100 and merchandiseTime 1400 give a merchandise span of 300,
            // and bidListEndTime 1500 and frameStart 1700 give a bid-list span of 200.
            long totalLoadDuration = frameCallbackTime - navigationStart;
            long entranceLoadDuration = entranceTime - bidTime;
            long merchandiseLoadDuration = merchandiseTime - searchConditionsTime;
            long bidListLoadDuration = frameStart - bidListEndTime;

            LogUtil.debug("StepAuction", "delWithResult = " + totalLoadDuration + " - " + entranceLoadDuration + " - " + merchandiseLoadDuration + " - " + bidListLoadDuration);

            // 页面回调耗时大于0 总耗时小于2秒
            if (totalLoadDuration <= 0 || totalLoadDuration > 2000) {
                return;
            }

            try {
                JSONObject json = new JSONObject();
                json.put("page_ame", "暗拍落地页");
                json.put("page_load_duration", totalLoadDuration);

                // Non-positive spans add nothing, so the trace above gives a total_duration of 300
                // + 200 + 300 + 200 = 1000, while a merchandise span of -50 would give 700.
                long totalDuration = totalLoadDuration;
                totalDuration += entranceLoadDuration > 0 ? entranceLoadDuration : 0;
                totalDuration += merchandiseLoadDuration > 0 ? merchandiseLoadDuration : 0;
                totalDuration += bidListLoadDuration > 0 ? bidListLoadDuration : 0;
                json.put("total_duration", totalDuration);

                // The URL list and the duration list below use the same three checks in the same
                // order, so the n-th URL pairs with the n-th duration; a change to one list must
                // be made to the other.
                JSONArray apiUrlList = new JSONArray();
                if (entranceLoadDuration > 0) {
                    apiUrlList.put("api/dh/auction/bid/app/home/bid/entrance/info");
                }
                if (merchandiseLoadDuration > 0) {
                    apiUrlList.put("api/dh/auction/bid/series/model/searchConditions");
                }
                if (bidListLoadDuration > 0) {
                    apiUrlList.put("api/dh/auction/bid/bidMerchandise/list");
                }
                json.put("api_url_list", apiUrlList);

                JSONArray apiDurationList = new JSONArray();
                if (entranceLoadDuration > 0) {
                    apiDurationList.put(entranceLoadDuration);
                }
                if (merchandiseLoadDuration > 0) {
                    apiDurationList.put(merchandiseLoadDuration);
                }

                if (bidListLoadDuration > 0) {
                    apiDurationList.put(bidListLoadDuration);
                }

                json.put("api_load_duration_list", apiDurationList);
                json.put("remarks", "0000".equals(errorCode) ? "成功" : "失败");
                json.put("doi", TimeUtil.now());

                LogUtil.debug("StepAuction", "delWithResult = " + json);

                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_sessionDetail", json);
                // This runs only when the tracking call returned normally; if building the JSON or
                // tracking throws, the stamps are left as they were.
                markAllNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onFrameCallback(long frameTimeNanos) {
            // This stamps when the first frame after onPageStart ran and keeps its distance from
            // navigationStart as frameDuration, which getFrameDuration returns.
            setFrameCallbackTime(TimeUtil.now());
            long totalFrameTime = frameCallbackTime - navigationStart;
            setFrameDuration(totalFrameTime);
            LogUtil.debug("StepAuction", "setFrameCallBack = " + navigationStart + " - " + frameCallbackTime + " - " + totalFrameTime);
        }

        public long getTotalDuration() {
            return pageEndTime - bidEndTime;
        }

        public long getFrameDuration() {
            return AuctionLoadTracker.frameDuration;
        }

    }

}
