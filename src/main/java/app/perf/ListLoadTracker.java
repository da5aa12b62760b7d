/*
 * Times a list load, and the first frame after a chosen point, in shared static fields.
 * markLoadStart and markLoadEnd overwrite their stamps on every call, and getLoadDuration
 * subtracts them: 100 and 350 give 250, and an end older than the start gives a negative value.
 * startFrameCallback captures the current time and posts a frame callback that stores the time
 * from that capture to the callback as frameDuration.
 */
package app.perf;

import android.view.Choreographer;

import app.util2.LogUtil;
import app.util2.TimeUtil;

/**
 * 列表加载及首帧耗时统计
 */
public final class ListLoadTracker {

    public static long loadStartTime = 0L;
    public static long loadEndTime = 0L;
    public static long frameDuration = 0L;

    public static long getLoadStartTime() {
        return loadStartTime;
    }

    public static long getLoadEndTime() {
        return loadEndTime;
    }

    public static long getFrameDuration() {
        return frameDuration;
    }

    public static void setLoadStartTime(long loadStartTime) {
        ListLoadTracker.loadStartTime = loadStartTime;
    }

    public static void setLoadEndTime(long loadEndTime) {
        ListLoadTracker.loadEndTime = loadEndTime;
    }

    public static void setFrameDuration(long frameDuration) {
        ListLoadTracker.frameDuration = frameDuration;
    }

    public static final ListLoadRecorder recorder = new ListLoadRecorder();

    public static final class ListLoadRecorder {

        public void markLoadStart() {
            setLoadStartTime(TimeUtil.now());
        }

        public void markLoadEnd() {
            setLoadEndTime(TimeUtil.now());
        }

        public void startFrameCallback() {
            // The start is captured before posting, so frameDuration includes the wait for the
            // next frame; on a thread without a Looper, getInstance throws, the catch prints it,
            // and frameDuration stays unchanged.
            long currentTimeNanos = TimeUtil.now();
            try {
                Choreographer.getInstance().postFrameCallback(frameTimeNanos -> onFrameCallback(currentTimeNanos, frameTimeNanos));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onFrameCallback(long startTimeNanos, long frameTimeNanos) {
            setFrameDuration(TimeUtil.now() - startTimeNanos);
            LogUtil.debug("StepGoodsLoad", "setFrameCallBack = " + startTimeNanos + " - " + frameDuration);
        }

        public long getLoadDuration() {
            return loadEndTime - loadStartTime;
        }

        public long getFrameDuration() {
            return frameDuration;
        }

    }

}
