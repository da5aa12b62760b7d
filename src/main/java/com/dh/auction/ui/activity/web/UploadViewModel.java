/*
 * Uploads a file in three chained asynchronous steps and reports the outcome as an AliOssBean.
 * addUpload posts a signed request for upload parameters, addUploadCall then posts the file as a
 * multipart form to the host those parameters name, and auditFile finally asks the audit endpoint
 * about the stored file's id and fills in auditResult. The failure branches report through
 * setFailedResult, which sends a bean carrying only the file, while a finished audit reports
 * through setResult; both deliver to a LiveData, a callback, or both, whichever is non-null.
 * Pending calls of each stage sit in their own list, so the matching clearAll method can cancel
 * whatever is still in flight.
 */
package com.dh.auction.ui.activity.web;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dh.auction.bean.AliOssBean;
import com.dh.auction.bean.FileAuditBean;
import com.dh.auction.bean.FileUploadParamsForOkHttp;
import com.dh.auction.bean.PicTypeBean;
import com.dh.auction.bean.params.UploadForOkHttpParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.oss.OssUploadCallback;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.AesCipherUtils;

import app.net.ApiUrls;
import app.util2.ToastUtils;

public class UploadViewModel extends ViewModel {
    private static final String TAG = "UploadViewModel";
    /**
     * Parameter requests in flight: added in addUpload, removed by removeParamsCall once a
     * response or failure arrives, and cancelled in bulk by clearAllParamsCall.
     */
    private final List<Call<ResponseBody>> paramsCallList = new ArrayList<>();
    /**
     * File upload requests in flight; every access synchronizes on the list itself, because
     * callbacks add and remove from network threads.
     */
    private final List<okhttp3.Call> uploadCallList = new ArrayList<>();
    /**
     * Audit requests in flight, locked the same way as uploadCallList.
     */
    private final List<Call<ResponseBody>> auditCallList = new ArrayList<>();

    /**
     * Parses a JSON string into a PicTypeBean. Malformed JSON or a missing "type" key returns the
     * bean with its defaults, because the JSONException is caught and only printed. titleName and
     * pictureIndex are read only when "type" is present.
     */
    public static PicTypeBean getPicTypeBean(String params) {
        PicTypeBean picTypeBean = new PicTypeBean();
        LogUtil.debug(TAG,"params = "+params);
        try {
           JSONObject jsObj = new JSONObject(params);
           if (jsObj.has("type")) {
               String typeStr = jsObj.getString("type");
               if ("normal".contains(typeStr)) {
                   picTypeBean.type = 1;
               } else if ("defect".contains(typeStr)) {
                   picTypeBean.type = 2;
               }
               if (jsObj.has("titleName")) {
                   picTypeBean.titleName = jsObj.getString("titleName");
               }
               // A blank pictureIndex is skipped. A non-numeric one makes getInt throw, and the
               // bean is returned with type and titleName already set.
               if (jsObj.has("pictureIndex")&&!TextUtil.isBlankOrNullString(jsObj.getString("pictureIndex"))) {
                   picTypeBean.pictureIndex = jsObj.getInt("pictureIndex");
               }
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return picTypeBean;
    }

    /**
     * Delivers through LiveData only. The callback slot is null, which setFailedResult and
     * setResult both check for.
     */
    public synchronized void addUpload(File file, int type, MutableLiveData<AliOssBean> liveData) {
        addUpload(file, type, liveData, null);
    }

    /**
     * Delivers through the callback only, with a null LiveData.
     */
    public synchronized void addUpload(File file, int type, OssUploadCallback callback) {
        addUpload(file, type, null, callback);
    }

    /**
     * The type value is part of the signed parameters. It selects what the server returns for the
     * upload step.
     */
    public synchronized void addUpload(final File file, int type, final MutableLiveData<AliOssBean> liveData, final OssUploadCallback callback) {
        String timestamp = TimeUtil.currentTimeString();
        UploadForOkHttpParams uploadParams = new UploadForOkHttpParams();
        uploadParams.type = type;
        uploadParams.timestamp = timestamp;
        String paramsStr = ParamsCreator.getObjectParams(uploadParams);
        String sign = ParamsCreator.getObjectSign(uploadParams);
        // A null file fails with a toast before any request is made, even though the parameters
        // and sign above were already built.
        if (file == null) {
            setFailedResult(null, liveData, true, callback);
            return;
        }
        // A null call means the request tool could not build a request. It is reported the same
        // way as a failed response.
        Call<ResponseBody> call = NetRequestTool.getNetRequestToolInstance().postRequestWithToastGetCall(timestamp, sign, ApiUrls.uploadForAppUrl, paramsStr);
        if (call == null) {
            setFailedResult(file, liveData, true, callback);
            return;
        }
        // Added before enqueue, so clearAllParamsCall can cancel it while it is still pending.
        paramsCallList.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result = getUploadParamsResult(response);
                if (TextUtil.isBlankOrNullString(result)) {
                    setFailedResult(file, liveData, true, callback);
                    removeParamsCall(call);
                    return;
                }
                FileUploadParamsForOkHttp bean = parseUploadParams(result);
                // The success code is "0000" only when parseUploadParams got as far as Gson
                // parsing the data part. The early-exit beans keep their default code and fail
                // here.
                if (bean != null && "0000".equals(bean.result_code)) {
                    addUploadCall(file, bean, liveData, callback);
                    removeParamsCall(call);
                } else {
                    setFailedResult(file, liveData, true, callback);
                    removeParamsCall(call);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                boolean showToast;
                // An empty message shows the toast. A message containing "Canceled" (an OkHttp
                // call cancelled, for example by clearAllParamsCall) or "closed" still reports a
                // failure, but silently.
                if (TextUtil.isBlankOrNullString(e.getMessage())) {
                    showToast = true;
                } else {
                    showToast = !e.getMessage().contains("Canceled") && !e.getMessage().contains("closed");
                }
                LogUtil.debug(TAG, "Throwable = " + e.getMessage() + " - showToast = " + showToast);
                setFailedResult(file, liveData, showToast, callback);
                removeParamsCall(call);
            }
        });
    }

    /**
     * Cancels the call if it is not already cancelled and drops it from the list. Any exception is
     * printed and swallowed, so callers never see it.
     */
    private void removeParamsCall(Call<ResponseBody> call) {
        if (call == null) {
            return;
        }
        try {
            if (!call.isCanceled()) {
                call.cancel();
            }
            paramsCallList.remove(call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the body once; ResponseBody.string() consumes the stream. Retrofit gives a null body()
     * for non-2xx responses, so those become "". Read errors also end as "", which callers treat
     * as failure.
     */
    private String getUploadParamsResult(Response<ResponseBody> response) {
        String result = "";
        if (response != null && response.body() != null) {
            try {
                result = response.body().string();
                LogUtil.debug(TAG, "result = " + result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Extracts the data part with JsonParser.parseJsonShowToast(result, false) and maps it onto
     * FileUploadParamsForOkHttp. A blank input or blank data returns an empty bean whose
     * result_code is not set here.
     */
    private FileUploadParamsForOkHttp parseUploadParams(String result) {
        LogUtil.debug(TAG,"result = "+result);
        FileUploadParamsForOkHttp bean = new FileUploadParamsForOkHttp();
        if (TextUtil.isBlankOrNullString(result)) {
            return bean;
        }
        String dataStr = JsonParser.parseJsonShowToast(result, false);
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return bean;
        }
        try {
            bean = new Gson().fromJson(dataStr, FileUploadParamsForOkHttp.class);
            // Marks the bean as parsed. This is the only place this method sets "0000".
            bean.result_code = "0000";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Posts the file to the host from the parameters step, using media type 0 (image/jpeg) and a
     * 60-second timeout. On success it chains into auditFile; otherwise it reports failure.
     */
    private void addUploadCall(final File file, final FileUploadParamsForOkHttp bean, final MutableLiveData<AliOssBean> liveData, final OssUploadCallback callback) {
        if (file == null || bean == null) {
            setFailedResult(file, liveData, true, callback);
            return;
        }
        okhttp3.Call call = getUploadCall(file, bean, getMediaType(0), 60L);
        if (call == null) {
            setFailedResult(file, liveData, true, callback);
            return;
        }
        // Tracked for clearAllUploadCall; every result path removes it again.
        synchronized (uploadCallList) { uploadCallList.add(call); }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                if (response.body() == null) {
                    setFailedResult(file, liveData, true, callback);
                    removeUploadCall(call);
                    return;
                }
                try {
                    String uploadResult = response.body().string();
                    LogUtil.debug(TAG, "uploadResult = " + uploadResult);
                    AliOssBean ossBean = parseUploadResultBean(uploadResult);
                    if (ossBean != null && "0000".equals(ossBean.result_code)) {
                        // Attaches the file so the final result identifies which upload it belongs
                        // to.
                        ossBean.uploadFile = file;
                        // The upload call is removed only after auditFile has enqueued the audit
                        // request, so the file's request is tracked in at least one list
                        // throughout.
                        auditFile(file, ossBean, liveData, callback);
                        removeUploadCall(call);
                    } else {
                        setFailedResult(file, liveData, true, callback);
                        removeUploadCall(call);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    setFailedResult(file, liveData, true, callback);
                    removeUploadCall(call);
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.debug(TAG, "IOException = " + e.getMessage() + " - " + e.getLocalizedMessage() + " - " + e.getCause());
                // Only "closed" suppresses the toast here. A cancelled upload, whose message is
                // "Canceled", still shows it, unlike the parameter and audit stages.
                setFailedResult(file,liveData,TextUtil.isBlankOrNullString(e.getMessage()) || !e.getMessage().contains("closed"),callback);
                removeUploadCall(call);
            }
        });
    }

    /**
     * Same extraction as parseUploadParams, applied to AliOssBean. The null check is there because
     * Gson returns null when the data part is the JSON literal null.
     */
    private AliOssBean parseUploadResultBean(String result) {
        LogUtil.debug(TAG,"result = "+result);
        AliOssBean bean = new AliOssBean();
        if (TextUtil.isBlankOrNullString(result)) {
            return bean;
        }
        String dataStr = JsonParser.parseJsonShowToast(result, false);
        LogUtil.debug(TAG,"dataStr = "+dataStr);
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return bean;
        }
        try {
            bean = new Gson().fromJson(dataStr, AliOssBean.class);
            if (bean != null) {
                bean.result_code = "0000";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug(TAG,"printStackTrace = "+e.getMessage());
        }
        return bean;
    }

    /**
     * Builds a fresh OkHttpClient for each upload, with type as the file's media type and timeout
     * seconds for connect, read and write. Returns null when the file or parameters are missing.
     * The returned call is not yet enqueued.
     */
    public okhttp3.Call getUploadCall(File file, FileUploadParamsForOkHttp uploadParams, String type, long timeout) {
        if (file == null || uploadParams == null) {
            return null;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .build();
        RequestBody requestBody = RequestBody.create(MediaType.parse(type), file);
        // An object-storage POST form. Access id, policy and signature authorise the upload, the
        // dir value is sent as the object key, and callback is passed through. The file part is
        // added last, after the other fields.
        RequestBody requestBr = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", uploadParams.accessid)
                .addFormDataPart("policy", uploadParams.policy)
                .addFormDataPart("Signature", uploadParams.signature)
                .addFormDataPart("key", uploadParams.dir)
                .addFormDataPart("callback", uploadParams.callback)
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        // The upload goes to the host chosen by the parameters response, not to a fixed API URL.
        Request requestOk = new Request.Builder().url(uploadParams.host).post(requestBr).build();
        okhttp3.Call okCall = client.newCall(requestOk);
        return okCall;
    }

    /**
     * Maps 0 and any unknown value to image/jpeg, and 1 to video/mp4. For example, getMediaType(5)
     * returns "image/jpeg".
     */
    private String getMediaType(int type) {
        switch (type) {
            case 0:
            default:
                return "image/jpeg";
            case 1:
                return "video/mp4";
        }
    }

    /**
     * Same as removeParamsCall, but list access is under the uploadCallList lock.
     */
    private void removeUploadCall(okhttp3.Call call) {
        if (call == null) {
            return;
        }

        try {
            if (!call.isCanceled()) {
                call.cancel();
            }
            synchronized (uploadCallList) { uploadCallList.remove(call); }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The failure bean has only uploadFile set, so consumers tell failure apart by the other
     * fields it leaves unset. The toast runs before delivery. LiveData is updated with postValue,
     * which is safe from the network callback threads, while the callback is invoked directly on
     * the calling thread.
     */
    private void setFailedResult(File file, MutableLiveData<AliOssBean> liveData, boolean showToast, OssUploadCallback callback) {
        if (showToast) {
            ToastUtils.showToast("上传失败，请检查网络后重试！");
        }
        AliOssBean ossBean = new AliOssBean();
        ossBean.uploadFile = file;
        if (liveData != null) {
            liveData.postValue(ossBean);
        }

        if (callback != null) {
            callback.onOssBean(ossBean);
        }
    }

    /**
     * Cancels every pending parameter request. Retrofit then calls each one's onFailure with a
     * "Canceled" message, so callers still get a silent failed result per file.
     */
    public void clearAllParamsCall() {
        if (paramsCallList.size() == 0) {
            return;
        }
        for (Call<ResponseBody> call : paramsCallList) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        paramsCallList.clear();
    }

    /**
     * Same as clearAllParamsCall, done under the list lock. A cancelled upload's onFailure shows
     * the toast, as noted above.
     */
    public void clearAllUploadCall() {
        synchronized (uploadCallList) {
            if (uploadCallList.size() == 0) {
                return;
            }
            for (okhttp3.Call call : uploadCallList) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
            uploadCallList.clear();
        }
    }

    /**
     * Asks the audit endpoint about the uploaded file. The body is built by hand with an empty
     * sign: for example, an id of 42 gives {"urlId":[42]}.
     */
    private void auditFile(File fileForUpload, AliOssBean ossBean, MutableLiveData<AliOssBean> liveData, OssUploadCallback callback) {
        if (fileForUpload == null || ossBean == null) {
            setFailedResult(fileForUpload, liveData, true, callback);
            return;
        }
        String timestamp = TimeUtil.currentTimeString();
        String params = "{\"urlId\":[" + ossBean.id + "]}";
        String sign = "";
        Call<ResponseBody> postRequestCall = NetRequestTool.getNetRequestToolInstance().postRequestWithToastGetCall(timestamp, sign, ApiUrls.pictureAuditUrl, params);
        if (postRequestCall == null) {
            setFailedResult(fileForUpload, liveData, true, callback);
            return;
        }
        synchronized (auditCallList) { auditCallList.add(postRequestCall); }
        postRequestCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String resultStr = getUploadParamsResult(response);
                // Yields the data field only when the response code is "0000". Anything else makes
                // dataStr blank and reports failure.
                String dataStr = getDataStr(resultStr);
                if (TextUtil.isBlankOrNullString(dataStr)) {
                    setFailedResult(fileForUpload, liveData, true, callback);
                    removeAuditCall(call);
                    return;
                }
                // The data is decrypted and then parsed as a list of FileAuditBean. Only the first
                // entry is used, because a single id was sent.
                String decryStr = AesCipherUtils.decryptAes(dataStr, "AES_KEY_16_BYTES");
                List<FileAuditBean> beans = new Gson().fromJson(decryStr, new TypeToken<List<FileAuditBean>>(){}.getType());
                if (beans == null || beans.isEmpty()) {
                    setFailedResult(fileForUpload, liveData, true, callback);
                    removeAuditCall(call);
                    return;
                }
                FileAuditBean bean = beans.get(0);
                // 1 = passed, 2 = not passed, 3 = audit request failed
                if (bean.getCode() != null && bean.getCode().equals(200)) {
                    // A null result counts as not passed (2), the same as false.
                    if (bean.getResult() != null && bean.getResult()) {
                        ossBean.auditResult = 1;
                    } else {
                        ossBean.auditResult = 2;
                    }
                } else {
                    ossBean.auditResult = 3;
                }
                // Success goes out without a toast, carrying the upload fields plus auditResult.
                setResult(ossBean,liveData,callback);
                removeAuditCall(call);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                boolean showToast;
                if (TextUtil.isBlankOrNullString(e.getMessage())) {
                    showToast = true;
                } else {
                    showToast = !e.getMessage().contains("Canceled") && !e.getMessage().contains("closed");
                }
                LogUtil.debug(TAG, "Throwable = " + e.getMessage() + " - showToast = " + showToast);
                setFailedResult(fileForUpload, liveData, showToast, callback);
                removeAuditCall(call);
            }
        });
    }

    /**
     * Returns the data field as a string, or "" for blank input, malformed JSON, a missing code or
     * data key, or any code other than "0000". The code is read with getString, so a numeric 0
     * becomes "0" and does not match.
     */
    private String getDataStr(String resultStr) {
        if (TextUtil.isBlankOrNullString(resultStr)) {
            return "";
        }
        String data = "";
        try {
            JSONObject object = new JSONObject(resultStr);
            if (object.has("code") && object.has("data")) {
                String code = object.getString("code");
                if (code.equals("0000")) {
                    return object.getString("data");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Delivers a completed result to whichever of the LiveData and callback are non-null, without
     * any toast.
     */
    private void setResult(AliOssBean ossBean, MutableLiveData<AliOssBean> liveData, OssUploadCallback callback) {
        if (liveData != null) {
            liveData.postValue(ossBean);
        }

        if (callback != null) {
            callback.onOssBean(ossBean);
        }
    }

    /**
     * Same cancel-and-remove as removeUploadCall, for the audit list.
     */
    private void removeAuditCall(Call<ResponseBody> call) {
        if (call == null) {
            return;
        }

        try {
            if (!call.isCanceled()) {
                call.cancel();
            }
            synchronized (auditCallList) { auditCallList.remove(call); }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every pending audit. Each cancelled call reaches onFailure, which reports a silent
     * failure because its message contains "Canceled".
     */
    public void clearAllAuditCall() {
        synchronized (auditCallList) {
            if (auditCallList.size() == 0) {
                return;
            }
            for (Call<ResponseBody> call : auditCallList) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
            auditCallList.clear();
        }
    }
}
