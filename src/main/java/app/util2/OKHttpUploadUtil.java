/*
 * Uploads one file in two blocking steps. requestUploadParams posts a signed request to the
 * backend and receives an upload host plus form credentials (access id, policy, signature, key
 * directory and callback). buildUploadCall turns those and the file into a multipart POST to that
 * host. uploadFile runs the whole chain on the calling thread, reads the "url" from the storage
 * reply and reports failures as an empty string.
 */
package app.util2;

import com.dh.auction.bean.FileUploadParamsForOkHttp;
import com.dh.auction.bean.params.UploadForOkHttpParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiUrls;

/**
 * 使用OkHttp的上传工具
 */
public class OKHttpUploadUtil {

    /**
     * 申请文件上传参数
     */
    public FileUploadParamsForOkHttp requestUploadParams(int type) {
        String timestamp = TimeUtil.currentTimeString();
        UploadForOkHttpParams params = new UploadForOkHttpParams();
        params.type = type;
        params.timestamp = timestamp;
        // The timestamp is set on the params object before the JSON body and the signature are
        // derived from it, so both cover the same value.
        String paramsJson = ParamsCreator.getObjectParams(params);
        String sign = ParamsCreator.getObjectSign(params);

        String response = NetRequestTool.getNetRequestToolInstance().postRequest(timestamp,
                sign, ApiUrls.pathAndPointNewUrl, paramsJson);

        return parseUploadParams(response);
    }

    /**
     * 解析上传参数
     */
    public final FileUploadParamsForOkHttp parseUploadParams(String response) {

        LogUtil.debug("OKHttpUploadUtil", "result = " + response);
        FileUploadParamsForOkHttp uploadParamsForOkHttp = new FileUploadParamsForOkHttp();
        if (TextUtil.isBlankOrNullString(response)) {
            return uploadParamsForOkHttp;
        }

        String successJson = JsonParser.parseJsonShowToast(response, false);
        if (TextUtil.isBlankOrNullString(successJson)) {
            return uploadParamsForOkHttp;
        }

        try {
            uploadParamsForOkHttp = new Gson().fromJson(successJson, FileUploadParamsForOkHttp.class);
            uploadParamsForOkHttp.result_code = "0000";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uploadParamsForOkHttp;
    }


    /**
     * Returns the non-blank "url" from the success payload, or "" for a blank reply, a payload
     * without a url, or malformed JSON.
     */
    public final String parseUploadUrl(String response) {

        LogUtil.debug("OKHttpUploadUtil", "result = " + response);
        if (TextUtil.isBlankOrNullString(response)) {
            return "";
        }

        String successJson = JsonParser.parseJsonShowToast(response, false);
        if (TextUtil.isBlankOrNullString(successJson)) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(successJson);
            if (jsonObject.has("url")) {
                String url = jsonObject.getString("url");
                LogUtil.debug("OKHttpUploadUtil", "url = " + url);
                if (!TextUtil.isBlankOrNullString(url)) {
                    return url;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.debug("OKHttpUploadUtil", "printStackTrace = " + e.getMessage());
        }

        return "";
    }

    /**
     * 构建上传请求
     *
     * @param mediaType             视频：video/mp4
     */
    public Call buildUploadCall(File file, FileUploadParamsForOkHttp uploadParamsForOkHttp, String mediaType, boolean reConnectTimeout) {
        // Returns null when the file or params are missing. reConnectTimeout selects 60-second
        // connect, read and write timeouts instead of OkHttp's defaults.
        if (file == null || uploadParamsForOkHttp == null) {
            return null;
        }

        OkHttpClient okHttpClient;
        if (!reConnectTimeout) {
            okHttpClient = new OkHttpClient();
        } else {
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse(mediaType), file);
        // Each form value is taken unchanged from the upload params, with the key field set to the
        // params' dir.
        MultipartBody.Builder formBuild = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", uploadParamsForOkHttp.accessid)
                .addFormDataPart("policy", uploadParamsForOkHttp.policy)
                .addFormDataPart("Signature", uploadParamsForOkHttp.signature)
                .addFormDataPart("key", uploadParamsForOkHttp.dir)
                .addFormDataPart("callback", uploadParamsForOkHttp.callback)
                .addFormDataPart("file", file.getName(), fileBody);
        MultipartBody multipartBody = formBuild.build();

        Request build = new Request.Builder().url(uploadParamsForOkHttp.host)
                .post(multipartBody).build();
        // The call is returned unexecuted so the caller can execute it or cancel it.
        return okHttpClient.newCall(build);
    }

    /**
     * 文件上传
     *
     * @param mediaType 1 为 "video/mp4"，其他为 "image/jpeg"
     */
    public String uploadFile(File file, int mediaType, int type, Call httpCall) {
        // The call passed in is cancelled first, even when the new upload then stops early for a
        // null file.
        if (httpCall != null) {
            httpCall.cancel();
        }
        if (file == null) {
            return "";
        }
        FileUploadParamsForOkHttp uploadParamsForOkHttp = requestUploadParams(type);
        // Without the "0000" marker the params hold no usable credentials, so no upload is
        // attempted.
        if (uploadParamsForOkHttp == null || !"0000".equals(uploadParamsForOkHttp.result_code)) {
            return "";
        }

        Call call = buildUploadCall(file, uploadParamsForOkHttp, getMediaType(mediaType), false);

        if (call == null) {
            return "";
        }

        try {
            // execute blocks until the storage host replies. The HTTP status is not checked, so an
            // error body simply yields no url and an empty result.
            ResponseBody responseBody = call.execute().body();
            if (responseBody == null) {
                return "";
            }

            String response = responseBody.string();
            String path = parseUploadUrl(response);
            LogUtil.debug("OKHttpUploadUtil", "upload path = " + path);
            return path;


        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.debug("OKHttpUploadUtil", "ioException = " + e.getMessage());
        }

        return "";
    }

    /**
     * Only 1 maps to video/mp4; 0 and any other value give image/jpeg.
     */
    public final String getMediaType(int type) {
        if (type == 0) {
            return "image/jpeg";
        } else if (type == 1) {
            return "video/mp4";
        }

        return "image/jpeg";
    }
}
