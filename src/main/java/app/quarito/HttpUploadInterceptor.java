/*
 * Posts the requests as one form, asynchronously, to a URL built from the config and the string
 * "collect", and returns the list unchanged without waiting for the outcome. The response is only
 * logged and closed; a network failure is only logged.
 */
package app.quarito;

import dk.LogHub;
import dk.LogInterceptor;
import dk.UploadConfig;
import fk.WhiteListState;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import java.io.IOException;
import java.util.List;

/**
 * HttpUploadInterceptor是一个日志拦截器，它负责将日志数据通过HTTP请求发送到远程服务器。
 * 它以异步方式发送日志数据，并处理成功或失败的情况。
 */
public final class HttpUploadInterceptor implements LogInterceptor {

    public final String tag = "HttpUploadInterceptor";

    public final UploadConfig config;

    public HttpUploadInterceptor(UploadConfig config) {
        this.config = config;
    }

    @Override
    public List<UploadLogRequest> process(List<UploadLogRequest> list) {
        // An empty list sends no request.
        if (list.isEmpty()) return list;

        FormBody formBody = buildRequestBody(list);

        Request httpRequest = new Request.Builder().url(WhiteListState.urlBuilder(config).b("collect").d())
                .post(formBody).build();

        // Success logs the body and closes the response in finally so it is released even if
        // logging throws; failure only logs the exception.
        WhiteListState.clientHolder.getClient().a(httpRequest).d(new Callback() {
            @Override
            public void a(Call call, Response response) {
                try {
                    LogHub.getSink().d(tag, "success:" + response.body());
                } finally {
                    response.close();
                }
            }

            @Override
            public void b(Call call, IOException e) {
                LogHub.getSink().e(tag, e.toString());
            }
        });
        return list;
    }

    /**
     * 构建请求体
     * 该方法根据日志请求列表构建表单请求体，包括日志消息、日志级别和消息数量。
     *
     * @param requests 日志请求列表，包含要发送的日志信息
     * @return 返回构建好的表单请求体，用于HTTP请求
     */
    public final FormBody buildRequestBody(List<UploadLogRequest> requests) {
        FormBody.Builder builder = new FormBody.Builder();
        // 初始化索引
        int index = 0;
        for (UploadLogRequest httpRequest : requests) {
            // Incremented before use, so keys start at 1: two requests give msg[1], level[1],
            // msg[2], level[2] and count=2.
            index++;
            builder.add("msg[" + index + "]", httpRequest.getMsg());
            builder.add("level[" + index + "]", String.valueOf(httpRequest.getLogLevel()));
        }
        builder.add("count", String.valueOf(requests.size()));
        return builder.build();
    }
}
