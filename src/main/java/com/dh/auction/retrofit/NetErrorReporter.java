/*
 * Builds error reports for network calls and order placement, writes them to VideoUploadLog and
 * sends them as analytics events through SensorsUtils. The entry points reportIOException,
 * reportErrorResponse and reportBuyError each collect "Label:value" strings into an ArrayList.
 * reportIOException and reportErrorResponse then hand that list to reportToSensors. reportBuyError
 * does the same enrichment and joining itself, under a different property and event name. The
 * enrichment adds user ID, local time, the TimeUtil.getStartTime value and, when a context exists,
 * network state to the same list. The result is joined into one delimited string for the event.
 * Every method catches its own exceptions, so reporting never throws into the caller.
 */
package com.dh.auction.retrofit;

import android.content.Context;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.video.VideoUploadLog;

import kotlin.collections.ArraysKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.net.NetworkUtils2;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.util2.DateUtil;
import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TimeUtil;

import kotlin.text.StringsKt;

public final class NetErrorReporter {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Records a request that failed with an IOException, tagging it with the request path and
         * params, then forwards the same list to reportToSensors.
         */
        public final void reportIOException(IOException e, String path, String params) {
            try {
                ArrayList<String> errorInfo = new ArrayList<>();
                // A null exception is still reported, so the list then reads "IOException:null"
                // and later "StackTrace：null".
                errorInfo.add("IOException:" + (e != null ? e.getMessage() : null));
                errorInfo.add("Path:" + path);
                errorInfo.add("Params：" + params);
                StackTraceElement[] stackTrace = e != null ? e.getStackTrace() : null;
                String stackTraceString = null;
                if (stackTrace != null) {
                    // The frames are turned into a Kotlin List so that toString renders them in
                    // bracket form, e.g. "[a.b(C.java:1), d.e(F.java:2)]".
                    List stackTraceList = ArraysKt.toList(stackTrace);
                    if (stackTraceList != null) {
                        stackTraceString = stackTraceList.toString();
                    }
                }
                errorInfo.add("StackTrace：" + stackTraceString);
                // The list is logged first; reportToSensors then inserts the user ID at index 0
                // and appends time and network entries to this same list object.
                VideoUploadLog.helper.log("NetWorkErrorRecordToAli", "网络请求抛异常", errorInfo);
                reportToSensors(errorInfo);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Reports three cases: a null response, an HTTP status other than 200 or a null body, and
         * a 200 whose JSON body has a "code" starting with "4" or "5". Any other response returns
         * without reporting.
         */
        public final void reportErrorResponse(Response<ResponseBody> response, String bodyString, String errorBodyString, String path, String params) {
            try {
                if (response != null) {
                    boolean isNormalCode = false;
                    // HTTP-level failure: the status, the Trace-id and Date headers and both body
                    // strings are reported, and the JSON check below is skipped.
                    if (response.code() != 200 || response.body() == null) {
                        ArrayList<String> errorInfo = new ArrayList<>();
                        errorInfo.add("ErrorCode:" + response.code());
                        errorInfo.add("TraceId:" + response.headers().get("Trace-id"));
                        errorInfo.add("Date:" + response.headers().get("Date"));
                        errorInfo.add("Path:" + path);
                        errorInfo.add("Params:" + params);
                        errorInfo.add("ErrorBodyString:" + errorBodyString);
                        errorInfo.add("BodyString:" + bodyString);
                        VideoUploadLog.helper.log("NetWorkErrorRecordToAli", "网络请求报错", errorInfo);
                        reportToSensors(errorInfo);
                        return;
                    }
                    String resultString = bodyString;
                    if (bodyString == null) {
                        // A missing body becomes an empty JSON object, which has no "code" key and
                        // so falls through to the silent return at the end.
                        resultString = "{}";
                    }
                    // A body that is not a JSON object throws JSONException here; the outer catch
                    // prints it and nothing is reported.
                    JSONObject resultJo = new JSONObject(resultString);
                    if (resultJo.has("code")) {
                        String code = resultJo.getString("code");
                        // The code is tested as a string prefix: "500" or "401" stay abnormal and
                        // are reported, while "200" or "0" set isNormalCode and are ignored.
                        if (!StringsKt.startsWith(code, "5", false)) {
                            String recheckedCode = resultJo.getString("code");
                            if (!StringsKt.startsWith(recheckedCode, "4", false)) {
                                isNormalCode = true;
                            }
                        }
                        if (!isNormalCode) {
                            ArrayList<String> resultInfo = new ArrayList<>();
                            resultInfo.add("ResultCode:" + resultJo.getString("code"));
                            resultInfo.add("TraceId:" + response.headers().get("Trace-id"));
                            resultInfo.add("Date:" + response.headers().get("Date"));
                            resultInfo.add("Path:" + path);
                            resultInfo.add("Params:" + params);
                            VideoUploadLog.helper.log("NetWorkErrorRecordToAli", "网络请求报错", resultInfo);
                            reportToSensors(resultInfo);
                            return;
                        }
                        // A code that passed the prefix check is a normal result, so nothing is
                        // reported.
                        return;
                    }
                    // A successful body without a "code" key is also treated as normal.
                    return;
                }
                // Reached only when response is null, so only path and params can be recorded.
                ArrayList<String> nullInfo = new ArrayList<>();
                nullInfo.add("Response Null!");
                nullInfo.add("Path:" + path);
                nullInfo.add("Params:" + params);
                VideoUploadLog.helper.log("NetWorkErrorRecordToAli", "网络请求报错", nullInfo);
                reportToSensors(nullInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Enriches infoList in place and sends it as one "ANetErrorInfo" property of the
         * "Auction_NetWork_Error" event. A null list skips enrichment and sends only the start and
         * end markers.
         */
        public final void reportToSensors(ArrayList<String> infoList) {
            try {
                if (infoList != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append((char) 29992);
                    sb.append("户ID：");
                    UserInfo userInfo = BaseApplication.getUserInfo();
                    // Falls back to 0 when no user info is loaded, so the user entry is always
                    // present.
                    sb.append(userInfo == null ? 0L : userInfo.id);
                    // Inserting at index 0 puts the user ID ahead of the caller's entries; later
                    // lines append after them.
                    infoList.add(0, sb.toString());
                    StringBuilder localTimeBuilder = new StringBuilder();
                    localTimeBuilder.append("本地时间：");
                    localTimeBuilder.append(DateUtil.formatTime(TimeUtil.now(), "yyyy年MM月dd日 HH:mm:ss"));
                    infoList.add(localTimeBuilder.toString());
                    infoList.add("服务器时间：" + DateUtil.formatTime(TimeUtil.getStartTime(), "yyyy年MM月dd日 HH:mm:ss"));
                    Context context = BaseApplication.getBaseApplicationContext();
                    // Network state is added only when an application context is available.
                    if (context != null) {
                        infoList.add("网络状况：" + NetworkUtils2.getNetworkState(context));
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("_____Start_____ 网络请求抛异常： ");
                if (infoList != null) {
                    for (String item : infoList) {
                        // The separator is skipped only while the buffer still ends with the
                        // header's "： ", i.e. before the first item; ["A","B"] becomes "…抛异常： A，B
                        // _____End_____".
                        if (!StringsKt.endsWith(stringBuffer, "： ", false)) {
                            stringBuffer.append("，");
                        }
                        stringBuffer.append(item);
                    }
                }
                stringBuffer.append(" _____End_____");
                JSONObject properties = new JSONObject();
                properties.put("ANetErrorInfo", stringBuffer);
                SensorsUtils.trackEventWithProperties("Auction_NetWork_Error", properties);
                LogUtil.debug("NetWorkErrorRecordToAli", "putToSensor = " + infoList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Static variant for order failures: logs infoList under the caller's tagModule before
         * enriching it. It then sends the enriched list as "ABuyErrorInfo" on the event named by
         * sensorPath.
         */
        public static void reportBuyError(ArrayList<String> infoList, String sensorPath, String tagModule) {
            try {
                if (infoList != null) {
                    // Logging happens before the user ID, time and network entries are added, so
                    // the local log holds only the caller's entries.
                    VideoUploadLog.helper.log(tagModule, "下单异常", infoList);
                    StringBuilder sb = new StringBuilder();
                    sb.append("用户ID：");
                    UserInfo userInfo = BaseApplication.getUserInfo();
                    sb.append(userInfo == null ? 0L : userInfo.id);
                    infoList.add(0, sb.toString());
                    StringBuilder localTimeBuilder = new StringBuilder();
                    localTimeBuilder.append("本地时间：");
                    localTimeBuilder.append(DateUtil.formatTime(TimeUtil.now(), "yyyy年MM月dd日 HH:mm:ss"));
                    infoList.add(localTimeBuilder.toString());
                    infoList.add("服务器时间：" + DateUtil.formatTime(TimeUtil.getStartTime(), "yyyy年MM月dd日 HH:mm:ss"));
                    Context context = BaseApplication.getBaseApplicationContext();
                    if (context != null) {
                        infoList.add("网络状况：" + NetworkUtils2.getNetworkState(context));
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("_____Start_____ 网络请求抛异常： ");
                if (infoList != null) {
                    for (String item : infoList) {
                        if (!StringsKt.endsWith(stringBuffer, "： ", false)) {
                            stringBuffer.append("，");
                        }
                        stringBuffer.append(item);
                    }
                }
                stringBuffer.append(" _____End_____");
                JSONObject properties = new JSONObject();
                properties.put("ABuyErrorInfo", stringBuffer);
                // The caller-supplied sensorPath is used as the event name, unlike
                // reportToSensors, which always sends "Auction_NetWork_Error".
                SensorsUtils.trackEventWithProperties(sensorPath, properties);
                LogUtil.debug("NetWorkErrorRecordToAli", "putToSensor = " + infoList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Companion() {
        }
    }
}
