/*
 * Runs each submitted request through four interceptors in a fixed order: whitelist gating, local
 * logging, batching, then HTTP upload. Each interceptor's returned list is the next one's input,
 * so requests dropped or held upstream never reach later steps.
 */
package app.quarito;

import dk.LogInterceptor;
import dk.LogSink;
import dk.UploadConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * LogInterceptorChain 类用于构建和执行日志拦截器链
 * 此类初始化并维护一组日志拦截器，按顺序执行它们以处理日志请求
 */
public final class LogInterceptorChain {

    public final List<LogInterceptor> interceptors;

    public LogInterceptorChain(UploadConfig config, LogSink logger) {
        // Order matters: logging and uploading see only what the whitelist step lets through.
        interceptors = new ArrayList<>(4);
        interceptors.add(new WhiteListInterceptor(config));
        interceptors.add(new RemoteLogInterceptor(logger));
        interceptors.add(new CacheInterceptor(config));
        interceptors.add(new HttpUploadInterceptor(config));
    }

    /**
     * 提交日志请求
     *
     * @param request 待处理的日志请求
     */
    public void submit(UploadLogRequest request) {
        List<UploadLogRequest> list = new ArrayList<>();
        list.add(request);
        runChain(list);
    }

    public final void runChain(List<UploadLogRequest> initialList) {
        //  遍历 interceptors 列表，执行每个拦截器的 process 方法
        List<UploadLogRequest> currentList = initialList;
        for (LogInterceptor interceptor : interceptors) {
            currentList = interceptor.process(currentList);
        }
    }
}
