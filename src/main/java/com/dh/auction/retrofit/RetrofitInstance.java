package com.dh.auction.retrofit;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.net.ApiService;
import app.net.ApiUrls;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.TokenUtil;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one OkHttp client and Retrofit service of the app's API. Every request carries the session
 * token as the "token" header, and a "token" header in a reply replaces the stored token; a reply's
 * Date header sets the server's time (TimeUtil.setStartTime). Requests for the app's hosts go
 * through {@link LocalServerInterceptor}.
 */
public class RetrofitInstance {

    private static final String TAG = "RetrofitInstance";
    private static final String HEADER_TOKEN = "token";

    /**
     * While true, each request's method, address and reply code are logged.
     */
    private static volatile boolean debug = false;

    private static OkHttpClient client;
    private static ApiService apiService;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(new LocalServerInterceptor())
                    .build();
        }
        return client;
    }

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrls.baseUrl)
                    .client(getClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = TokenUtil.getInstance().getToken();
            if (!TextUtil.isBlankOrNullString(token) && request.header(HEADER_TOKEN) == null) {
                request = request.newBuilder().header(HEADER_TOKEN, token).build();
            }
            Response response = chain.proceed(request);
            if (debug) {
                LogUtil.debug(TAG, request.method() + " " + response.request().url() + " -> " + response.code());
            }
            String newToken = response.header(HEADER_TOKEN);
            if (!TextUtil.isBlankOrNullString(newToken)) {
                TokenUtil.getInstance().setToken(newToken);
            }
            Date date = response.headers().getDate("Date");
            if (date != null) {
                // The header names the server's second; within that second the local clock is finer.
                TimeUtil.setStartTime(Math.max(date.getTime(), Math.min(TimeUtil.now(), date.getTime() + 999)));
            }
            return response;
        }
    }
}
