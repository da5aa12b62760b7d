/*
 * Immutable log entry of tag, message and numeric level; priority and enabled flag come from a
 * LogLevelProvider option chosen by level.
 */
package app.quarito;

import dk.LogLevelOption;
import dk.LogLevelProvider;

public final class UploadLogRequest {

    public final String tag;

    public final String msg;

    public final int logLevel;

    public UploadLogRequest(String tag, String msg, int logLevel) {
        this.tag = tag;
        this.msg = msg;
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel; // 返回实际的日志等级
    }

    // 按日志级别选取对应的配置项
    public LogLevelOption resolveLevel(LogLevelProvider logLevelProvider) {
        // Only 2, 4 and 8 have their own option; any other level, such as 100 or 101, uses the
        // default one.
        switch (logLevel) {
            case 2:
                return logLevelProvider.getLevel2Option();
            case 4:
                return logLevelProvider.getLevel4Option();
            case 8:
                return logLevelProvider.getLevel8Option();
            default:
                return logLevelProvider.getDefaultOption();
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Resolves the option on each call rather than storing it.
     */
    public int getPriority(LogLevelProvider logLevelProvider) {
        return resolveLevel(logLevelProvider).getPriority();
    }

    public boolean isEnabled(LogLevelProvider logLevelProvider){
        return resolveLevel(logLevelProvider).isEnabled();
    }

    @Override
    public String toString() {
        return String.format("UploadLogRequest(tag=%s, msg=%s, logLevel=%s)", tag, msg, logLevel);
    }

}
