/*
 * Measures home screen startup in shared static stamps and sends a timing event through
 * SensorsUtils once the app start, the first drawn frame and the space-area request are all
 * stamped. The caller supplies appStart and the space-area times. onPageDrawn stamps
 * frameCallbackTime and posts a frame callback that stamps frameEndTime. Both onSpaceAreaEnd and
 * that frame callback call report; whichever runs once all five stamps are set sends the event,
 * and the earlier one returns early. Nothing here clears the stamps, so later frame callbacks can
 * report again.
 */
package app.perf;

import android.view.Choreographer;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TimeUtil;

/**
 * 首页启动加载耗时统计，满足条件时上报埋点
 */

public final class HomePageTracker {

    /**
     * Stamps are TimeUtil.now() values or caller-supplied times, with 0 meaning unset;
     * viewCreatedTime and pageStartTime feed only getViewCreatedDuration, and pageLoadSpace holds
     * a duration rather than a stamp.
     */
    public static long viewCreatedTime = 0L;
    public static long appStart = 0L;
    public static long pageStartTime = 0L;
    public static long frameEndTime = 0L;
    public static long pageLoadSpace = 0L;
    public static long spaceAreaStart = 0L;
    public static long spaceAreaEnd = 0L;
    public static long frameCallbackTime = 0L;

    public static long getAppStart() {
        return appStart;
    }

    public static long getFrameEndTime() {
        return frameEndTime;
    }

    public static long getFrameCallbackTime() {
        return frameCallbackTime;
    }

    public static long getViewCreatedTime() {
        return viewCreatedTime;
    }

    public static long getSpaceAreaStart() {
        return spaceAreaStart;
    }

    public static long getPageLoadSpace() {
        return pageLoadSpace;
    }

    public static long getSpaceAreaEnd() {
        return spaceAreaEnd;
    }

    public static long getPageStartTime() {
        return pageStartTime;
    }

    public static void setAppStart(long appStart) {
        HomePageTracker.appStart = appStart;
    }

    public static void setFrameEndTime(long frameEndTime) {
        HomePageTracker.frameEndTime = frameEndTime;
    }

    public static void setFrameCallbackTime(long frameCallbackTime) {
        HomePageTracker.frameCallbackTime = frameCallbackTime;
    }

    public static void setViewCreatedTime(long viewCreatedTime) {
        HomePageTracker.viewCreatedTime = viewCreatedTime;
    }

    public static void setSpaceAreaStart(long spaceAreaStart) {
        HomePageTracker.spaceAreaStart = spaceAreaStart;
    }

    public static void setPageLoadSpace(long pageLoadSpace) {
        HomePageTracker.pageLoadSpace = pageLoadSpace;
    }

    public static void setSpaceAreaEnd(long spaceAreaEnd) {
        HomePageTracker.spaceAreaEnd = spaceAreaEnd;
    }

    public static void setPageStartTime(long pageStartTime) {
        HomePageTracker.pageStartTime = pageStartTime;
    }

    public static final HomePageRecorder recorder = new HomePageRecorder();

    public static final class HomePageRecorder {

        /**
         * Set only by the first onSpaceAreaEnd call; later calls return before replacing it.
         */
        private String spaceAreaErrorCode = "";

        public void setAppStart(long currentTimeNanos) {
            HomePageTracker.setAppStart(currentTimeNanos);
        }

        public void markViewCreated() {
            HomePageTracker.setViewCreatedTime(TimeUtil.now());
        }

        public void markFrameEnd() {
            // markFrameEnd writes pageStartTime, so getViewCreatedDuration is viewCreatedTime
            // minus the last time markFrameEnd ran; for example, 5200 and 5000 give 200.
            HomePageTracker.setPageStartTime(TimeUtil.now());
        }

        public long getViewCreatedDuration() {
            return HomePageTracker.getViewCreatedTime() - HomePageTracker.getPageStartTime();
        }

        public void onSpaceAreaStart(long currentTimeNanos) {
            if (HomePageTracker.getSpaceAreaStart() > 0) {
                return;
            }
            HomePageTracker.setSpaceAreaStart(currentTimeNanos);
            LogUtil.debug("StepHome", "setSpaceAreaStart = " + HomePageTracker.getSpaceAreaStart());
        }

        /**
         * The log runs on every call, but only the first call stores the end time and code and
         * tries to report; that report goes out only if the frame callback has already stamped
         * frameEndTime.
         */
        public void onSpaceAreaEnd(long currentTimeNanos, String errorCode) {
            LogUtil.debug("StepHome", "setSpaceAreaEnd = " + currentTimeNanos);
            if (HomePageTracker.getSpaceAreaEnd() > 0) {
                return;
            }
            HomePageTracker.setSpaceAreaEnd(currentTimeNanos);
            spaceAreaErrorCode = errorCode;
            LogUtil.debug("StepHome", "setSpaceAreaEnd = " + HomePageTracker.getSpaceAreaEnd() + " - " + (HomePageTracker.getSpaceAreaEnd() - HomePageTracker.getSpaceAreaStart()));
            report(errorCode);
        }

        public long getPageLoadSpace() {
            return HomePageTracker.getPageLoadSpace();
        }

        public void report(String errorCode) {
            // All five stamps must be positive; viewCreatedTime, pageStartTime and pageLoadSpace
            // play no part here.
            if (HomePageTracker.getAppStart() <= 0 || HomePageTracker.getFrameCallbackTime() <= 0 ||
                    HomePageTracker.getFrameEndTime() <= 0 || HomePageTracker.getSpaceAreaStart() <= 0 ||
                    HomePageTracker.getSpaceAreaEnd() <= 0) {
                return;
            }

            // For example, appStart 1000, frameCallbackTime 2500 and frameEndTime 3000 give a
            // total of 2000 and a page span of 500, and space-area times 1500 and 2100 give 600.
            long totalLoadDuration = HomePageTracker.getFrameEndTime() - HomePageTracker.getAppStart();
            long pageLoadDuration = HomePageTracker.getFrameEndTime() - HomePageTracker.getFrameCallbackTime();
            long spaceLoadDuration = HomePageTracker.getSpaceAreaEnd() - HomePageTracker.getSpaceAreaStart();

            LogUtil.debug("StepHome", "delWithResult = " + totalLoadDuration + " - " + pageLoadDuration + " - " + spaceLoadDuration);

            // 总耗时超过4秒不上报
            if (totalLoadDuration > 4000) {
                return;
            }

            // The 4000 limit is checked on the unreduced total and 800 is taken off only
            // afterwards, so the trace above sends a page_load_duration of 1200 and a
            // total_duration of 1800; a total of exactly 4000 passes and is sent as 3200.
            totalLoadDuration = totalLoadDuration - 800;
            try {
                JSONObject json = new JSONObject();
                json.put("page_ame", "首页");
                json.put("page_load_duration", totalLoadDuration);
                json.put("page_home_duration", pageLoadDuration);
                long totalDuration = totalLoadDuration + spaceLoadDuration;
                json.put("total_duration", totalDuration);

                JSONArray apiUrlList = new JSONArray();
                apiUrlList.put("api/dh/auction/bid/app/home/v2");
                json.put("api_url_list", apiUrlList);

                JSONArray apiDurationList = new JSONArray();
                apiDurationList.put(spaceLoadDuration);

                json.put("api_load_duration_list", apiDurationList);
                json.put("remarks", "0000".equals(errorCode) ? "成功" : "失败");
                json.put("doi", TimeUtil.now());

                LogUtil.debug("StepHome", "delWithResult = " + json);

                SensorsUtils.trackEventWithProperties("B2B_APP_LCP_appStart", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onPageLoadFrame(long startTimeNanos) {
            // Time from the end of the frame callback until the view's queued runnable runs; for
            // example, a capture at 3010 and a run at 3090 give 80.
            setPageLoadSpace(TimeUtil.now() - startTimeNanos);
            LogUtil.debug("StepHome", "pageLoadSpace = " + HomePageTracker.getPageLoadSpace());
        }

        private void onFrameCallback(View view, long frameTimeNanos) {
            // frameEndTime is overwritten on every callback, so each onPageDrawn call moves the
            // end point of both the total span and the page span.
            HomePageTracker.setFrameEndTime(TimeUtil.now());
            long totalFrameTime = HomePageTracker.getFrameEndTime() - HomePageTracker.getFrameCallbackTime();
            long totalAppTime = HomePageTracker.getFrameEndTime() - HomePageTracker.getAppStart();
            LogUtil.debug("StepHome", "setFrameCallBack = " + HomePageTracker.getAppStart() + " - " + HomePageTracker.getFrameCallbackTime() + " - " + totalFrameTime + " - " + totalAppTime);
            // Passes the code stored by onSpaceAreaEnd, so a report sent from here keeps the
            // space-area result, because only "0000" counts as success.
            HomePageTracker.recorder.report(spaceAreaErrorCode);
            long ct2 = TimeUtil.now();
            if (view != null) {
                // With a null view, pageLoadSpace is left unchanged.
                view.post(() -> onPageLoadFrame(ct2));
            }
        }

        public void onPageDrawn(View view) {
            // appStart must be set first through setAppStart; otherwise no stamp is taken and no
            // frame callback is posted.
            if (HomePageTracker.getAppStart() <= 0) {
                return;
            }
            HomePageTracker.setFrameCallbackTime(TimeUtil.now());
            // Choreographer.getInstance() throws on a thread without a Looper; the catch prints
            // the stack trace and leaves frameCallbackTime set but frameEndTime unstamped.
            try {
                Choreographer.getInstance().postFrameCallback(frameTimeNanos -> onFrameCallback(view, frameTimeNanos));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
