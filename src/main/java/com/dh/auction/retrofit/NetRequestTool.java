package com.dh.auction.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.dh.auction.BuildConfig;
import com.dh.auction.base.BaseApplication;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.net.ApiService;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The app's API client. The String methods send a request on the calling thread (callers run them
 * on a worker thread) and return the reply body as text, "" when no reply came. Each request
 * carries the timestamp and sign it is given, the client type and version, and the session token.
 * A URL without a host is taken relative to ApiUrls.baseUrl.
 */
public class NetRequestTool {

    private static final String TAG = "NetRequestTool";
    private static final String CLIENT_TYPE = "android";
    private static final String NETWORK_ERROR = "网络异常，请检查网络连接";

    /**
     * Told when the server reports that the session ended (logged in on another device), after the
     * local user has been logged out.
     */
    public interface ResumeCallback {
        void onRestartRequested();
    }

    private static volatile NetRequestTool instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<ResumeCallback> mainPageResume;

    private NetRequestTool() {
    }

    public static NetRequestTool getNetRequestToolInstance() {
        if (instance == null) {
            synchronized (NetRequestTool.class) {
                if (instance == null) {
                    instance = new NetRequestTool();
                }
            }
        }
        return instance;
    }

    public void setMainPageResume(ResumeCallback callback) {
        mainPageResume = new WeakReference<>(callback);
    }

    private ApiService api() {
        return RetrofitInstance.getApiService();
    }

    public String postRequest(String timestamp, String sign, String url, String json) {
        return postRequestWithToast(timestamp, sign, url, json, false);
    }

    /**
     * With showToast, a request that got no reply shows the network error toast.
     */
    public String postRequestWithToast(String timestamp, String sign, String url, String json, boolean showToast) {
        return execute(postRequestWithToastGetCall(timestamp, sign, url, json), showToast);
    }

    /**
     * Stamps the request with the current time.
     */
    public String postRequestWithTimeStr(String url, String json, String sign) {
        return postRequest(TimeUtil.currentTimeString(), sign, url, json);
    }

    public String getRequest(String timestamp, String sign, String url) {
        return getRequestWithToast(timestamp, sign, url, false);
    }

    public String getRequestWithToast(String timestamp, String sign, String url, boolean showToast) {
        Call<ResponseBody> call;
        try {
            call = api().getSigned(url, timestamp, sign, CLIENT_TYPE, BuildConfig.VERSION_NAME);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return execute(call, showToast);
    }

    /**
     * The call is returned unsent; the caller runs or enqueues it. Null when the URL is invalid.
     */
    public Call<ResponseBody> postRequestWithToastGetCall(String timestamp, String sign, String url, String json) {
        try {
            return api().postSignedJson(url, json == null ? "" : json, timestamp, sign, CLIENT_TYPE, BuildConfig.VERSION_NAME);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same call as postRequestWithToastGetCall. The caller runs it and reads the reply with
     * parseCallResultByRespond, and reports a failure itself.
     */
    public Call<ResponseBody> postRequestWithToastCall(String timestamp, String sign, String url, String json, boolean showToast) {
        return postRequestWithToastGetCall(timestamp, sign, url, json);
    }

    /**
     * The reply body as text, "" for a missing or failed reply.
     */
    public String parseCallResultByRespond(Response<ResponseBody> response) {
        if (response == null) {
            return "";
        }
        return readResponse(response, false);
    }

    /**
     * The body of a GET of the given address, for downloads; null when it failed.
     */
    public ResponseBody getDownloadFileResponseBody(String url) {
        try {
            Response<ResponseBody> response = api().getByUrl(url).execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            LogUtil.debug(TAG, "download " + url + " -> " + response.code());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String execute(Call<ResponseBody> call, boolean showToast) {
        if (call == null) {
            return "";
        }
        try {
            return readResponse(call.execute(), showToast);
        } catch (Exception e) {
            LogUtil.debug(TAG, "request failed: " + call.request().url() + " " + e);
            if (showToast) {
                ToastUtils.showCenterToast(NETWORK_ERROR);
            }
            return "";
        }
    }

    private String readResponse(Response<ResponseBody> response, boolean showToast) {
        String result = "";
        try {
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            if (body != null) {
                result = body.string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!response.isSuccessful()) {
            LogUtil.debug(TAG, response.raw().request().url() + " -> " + response.code() + " " + result);
            if (showToast) {
                ToastUtils.showCenterToast(NETWORK_ERROR);
            }
            return "";
        }
        checkSessionEnded(result);
        return result;
    }

    /**
     * Code 507: the session ended elsewhere. The local user is logged out and the main page told.
     */
    private void checkSessionEnded(String result) {
        if (TextUtil.isBlankOrNullString(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!AuctionApi.CODE_LOGIN_ON_OTHER_SIDE.equals(jsonObject.optString("code"))
                    || BaseApplication.getCurrentUser() == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        mainHandler.post(() -> {
            BaseApplication.updateLoginUser(null);
            ResumeCallback callback = mainPageResume == null ? null : mainPageResume.get();
            if (callback != null) {
                callback.onRestartRequested();
            }
        });
    }
}
