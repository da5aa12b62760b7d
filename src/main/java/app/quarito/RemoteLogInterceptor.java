/*
 * Echoes every request to the given sink by level and returns the list unchanged.
 */
package app.quarito;

import dk.LogInterceptor;
import dk.LogSink;

import java.util.List;

/**
 * RemoteLogInterceptor 类的主要功能是处理远程日志请求拦截，
 * 根据不同的日志级别输出相应的日志信息，并将日志同时输出到本地日志记录器。
 */
public final class RemoteLogInterceptor implements LogInterceptor {

    public final LogSink logger;

    public RemoteLogInterceptor(LogSink logger) {
        this.logger = logger;
    }

    @Override
    public List<UploadLogRequest> process(List<UploadLogRequest> list) {
        for (UploadLogRequest type : list) {
            int logLevel = type.getLogLevel();
            // Level 2 goes to i; level 4 goes to e and then also to d; any other level goes to d
            // only.
            if (logLevel != 2) {
                if (logLevel == 4) {
                    logger.e(type.getTag(), type.getMsg());
                }
                logger.d(type.getTag(), type.getMsg());
            } else {
                logger.i(type.getTag(), type.getMsg());
            }
        }
        return list;
    }
}
