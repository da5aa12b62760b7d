/*
 * Batches requests: until ten are pending or a level 101 flush marker arrives, priority 1 requests
 * pass on and priority 2 ones are cached; on flush, new and cached requests pass on together. A
 * five-second timer, started while batching, logs a level 101 message when it fires, and
 * cancelTimer stops it on flush. The cache and timerRunning are shared with the timer thread.
 */
package app.quarito;

import dk.LogHub;
import dk.LogInterceptor;
import dk.LogLevelProvider;
import dk.Logger;
import dk.UploadConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 缓存拦截器
 * <p>
 * 用于处理日志请求的缓存逻辑，根据日志优先级和缓存大小决定是否缓存或发送日志请求。
 */
public final class CacheInterceptor implements LogInterceptor {

    public final String tag = "CacheInterceptor";

    public final UploadConfig config;

    /**
     * Priority 2 requests awaiting flush; the timer thread also reads its size.
     */
    public final CopyOnWriteArrayList<UploadLogRequest> cache;

    /**
     * True from startTimer until the task fires or cancelTimer runs; prevents stacking timers.
     */
    public boolean timerRunning;

    public Timer timer;

    public CacheInterceptor(UploadConfig config) {
        this.config = config;
        this.cache = new CopyOnWriteArrayList();
    }

    @Override
    public List<UploadLogRequest> process(List<UploadLogRequest> list) {
        List<UploadLogRequest> newList = new ArrayList();
        boolean isRealTimerRequest = false;
        if (!list.isEmpty()) {
            for (UploadLogRequest item : list) {
                UploadLogRequest it = item;
                // Level 101 is a flush marker: it is consumed here, never forwarded, and forces
                // the flush path.
                if ((it.getLogLevel() == 101)) {
                    isRealTimerRequest = true;
                } else {
                    newList.add(it);
                }
            }
        }
        // Example: 3 new and 6 cached makes 9, so requests are batched; 4 new and 6 cached makes
        // 10 and everything flushes.
        if (!isRealTimerRequest && newList.size() + cache.size() < 10) {
            // 缓存不到10条且不是定时器请求
            return cacheLowPriority(newList);
        }
        cancelTimer();
        LogHub.getSink().d(tag, "request list size > 10,so go next.");
        // New requests come first, then cached ones; nothing is filtered by priority on this path.
        List<UploadLogRequest> requests = new ArrayList<UploadLogRequest>();
        requests.addAll(newList);
        requests.addAll(cache);
        cache.clear();
        return requests;
    }

    /**
     * 取消定时器
     */
    public final void cancelTimer() {
        if (timerRunning) {
            try {
                if (timer != null) {
                    timer.cancel();
                }
            } catch (IllegalStateException e) {
                LogHub.getSink().e(tag, e.toString());
            }
            timerRunning = false;
        }
    }

    /**
     * 缓存低优先级日志请求
     *
     * @param requests 要处理的日志请求列表
     * @return 过滤后的高优先级日志请求列表
     */
    public final List<UploadLogRequest> cacheLowPriority(List<UploadLogRequest> requests) {
        List<UploadLogRequest> resultRequests = new ArrayList<>();
        List<UploadLogRequest> cachedRequests = new ArrayList<>();

        for (UploadLogRequest request : requests) {
            LogLevelProvider logLevelProvider = config.getLogLevelProvider();
            // Requests whose priority is neither 1 nor 2 land in neither list and are dropped.
            if (request.getPriority(logLevelProvider) == 1) {
                resultRequests.add(request);
            } else if (request.getPriority(logLevelProvider) == 2) {
                cachedRequests.add(request);
            }
        }
        cache.addAll(cachedRequests);
        startTimer();
        return resultRequests;
    }

    /**
     * 启动定时器
     */
    public final void startTimer() {
        if (timerRunning) {
            LogHub.getSink().d(tag, "request timer is running");
        } else {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Logger.INSTANCE.log("cache timer done,cur cache size:" + cache.size(), 101);
                    timerRunning = false;
                }
            }, 5000L);
            timerRunning = true;
            LogHub.getSink().d(tag, "request timer start to run");
        }
    }

}
