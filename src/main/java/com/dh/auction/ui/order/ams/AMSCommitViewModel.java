/*
 * Backs an after-sale request screen: it loads selectable reasons, uploads photo and video files,
 * and submits the request to the server. Uploads and reason loading run on the shared disk
 * executor and report back through two lazily created LiveData objects, which are filled with
 * postValue from those background threads. A view must call getLiveData or getUploadResultLiveData
 * before starting the matching work, because results that arrive while the LiveData is still null
 * are dropped. Large videos are first transcoded to a smaller file, and each transcode Future is
 * kept per UploadPath so it can be cancelled singly or all together in onCleared. The two
 * deprecated commit methods block on the network, send a JSON body and an MD5 sign built from the
 * same fields, and return the response's data string or "false".
 */
package com.dh.auction.ui.order.ams;

import android.media.MediaMetadataRetriever;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.ams.CommitReason;
import com.dh.auction.bean.ams.UploadPath;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import mh.VideoResolution;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.TranscodeOptions;

import app.util2.AppExecutors;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.OKHttpUploadUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

import app.net.ApiUrls;

import zg.TranscodeListener;
import zg.Transcoder;

public class AMSCommitViewModel extends ViewModel {

    private final static String TAG = "AMSCommitViewModel";
    /**
     * Running transcodes keyed by the UploadPath they belong to; filled by uploadCompress and read
     * by cancelCompressTask and onCleared.
     */
    private final Map<UploadPath, Future<Void>> compressTask = new HashMap<>();
    /**
     * Reasons for the reason picker, created on first getLiveData call; setData only posts into it
     * once it exists.
     */
    private MutableLiveData<List<CommitReason>> mLiveData;
    /**
     * Per-upload success flag. Each finished upload posts one true or false, but it does not say
     * which file it belongs to.
     */
    private MutableLiveData<Boolean> uploadResultLiveData;

    /**
     * Starts an asynchronous transcode of dataBean.localUri into outputPath and returns its
     * Future. The target video bitrate is half of the source bitrate read from the file's
     * metadata. If that value is missing or cannot be parsed, the half is taken from a 5,000,000
     * default, giving 2,500,000. The output resolution is fixed at 1080x1920.
     */
    public static Future<Void> compressVideo(UploadPath dataBean, String outputPath, TranscodeListener listener) {
        long videoBitrate = 5000000;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // A null bitrate string makes parseInt throw; the broad catch keeps the default for that
        // case and for any data-source failure.
        try {
            retriever.setDataSource(BaseApplication.getAppContext(), dataBean.localUri);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            videoBitrate = Integer.parseInt(bitrate);
        } catch (Exception e) {
            // ignore
        } finally {
            // The retriever is released in finally, so it is freed whether or not reading the
            // metadata worked.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Example: a source at 8,000,000 bit/s is transcoded at 4,000,000 bit/s.
        videoBitrate = (long) (videoBitrate * 0.5);
        TranscodeOptions transcodeOptions = new TranscodeOptions.TranscodeOptionsBuilder().setVideoBitrate(videoBitrate).setVideoResolution(new VideoResolution(1080,1920)).build();
        return Transcoder.into(outputPath).addDataSource(BaseApplication.getAppContext(), dataBean.localUri).setListener(listener).setOptions(transcodeOptions).transcode();

    }

    /**
     * Cancels with interruption the transcode recorded for this UploadPath, and does nothing if
     * none was recorded. The map entry itself is left in place.
     */
    public void cancelCompressTask(UploadPath uploadPath) {
        Future<Void> voidFuture = compressTask.get(uploadPath);
        if (voidFuture != null) {
            voidFuture.cancel(true);
        }
    }

    /**
     * Submits a first after-sale request in one blocking call, so it must run off the main thread.
     * Reasons, videos and images are flattened into comma-joined strings. Those strings feed both
     * the JSON body and the MD5 sign, so the two always describe the same values. The response
     * goes through delWithCommitResult.
     */
    @Deprecated
    public String commitAMS(int sale_type,
                            List<CommitReason> reasons, List<UploadPath> videos, List<UploadPath> images,
                            AfterSaleInformationDTOList dto, String text) {
        String currentTimeStr = TimeUtil.currentTimeString();
        String commitReasons = getReasonString(reasons);
        String commitVideos = getVideos(videos);
        String commitImages = getImages(images);

        String params = getCommitParams(sale_type, commitReasons, commitVideos, commitImages, dto, text);

        String sign = getCommitSign(sale_type, commitReasons, commitVideos, commitImages, dto, text);
        NetRequestTool request = NetRequestTool.getNetRequestToolInstance();
        String result = request.postRequest(currentTimeStr, sign, ApiUrls.afterSaleSubmitUrl, params);
        result = delWithCommitResult(result);
        return result;
    }

    /**
     * Blocking submit of supplementary videos, images and text for an existing after-sale order
     * (dto.saleOrderNo). Its signature covers only those five fields.
     */
    @Deprecated
    public String commitSecondAMS(List<UploadPath> videos, List<UploadPath> images,
                                  AfterSaleInformationDTOList dto, String text) {
        String currentTimeStr = TimeUtil.currentTimeString();
        String commitVideos = getVideos(videos);
        String commitImages = getImages(images);
        String params = getSecondCommitParams(commitVideos, commitImages, dto, text);
        String sign = getSecondCommitSign(commitVideos, commitImages, dto, text);
        NetRequestTool request = NetRequestTool.getNetRequestToolInstance();
        String result = request.postRequest(currentTimeStr, sign, ApiUrls.afterSaleInformationUrl, params);
        result = delWithCommitResult(result);
        return result;
    }

    /**
     * Turns a raw response into the caller's result. It returns the "data" string only when "code"
     * equals "0000"; every other outcome yields the string "false". A non-blank "message" on
     * failure is shown as a centered toast first. A "0000" response without "data" also ends as
     * "false", because getString throws and is caught.
     */
    private String delWithCommitResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        if (TextUtil.isBlankOrNullString(result)) {
            return "false";
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")
                    && jsonObject.getString("code").equals("0000")) {
                result = jsonObject.getString("data");
            } else if (jsonObject.has("message")
                    && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                ToastUtils.showCenterToast(jsonObject.getString("message"));
                result = "false";
            } else {
                result = "false";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = "false";
        }
        return result;
    }

    /**
     * Builds the string to be hashed as key=value pairs joined by "&", followed by "&" and the
     * sign key, and returns its MD5 hex. The keys and values must match getCommitParams for the
     * same sale_type and imei case; any change to a key, value or order changes the hash. A
     * sale_type other than 0 or 1 appends nothing, so only the empty buffer is hashed.
     */
    private String getCommitSign(int sale_type,
                                 String commitReasons, String commitVideos, String commitImages,
                                 AfterSaleInformationDTOList dto, String text) {
        StringBuffer signBuffer = new StringBuffer();
        if (TextUtil.isBlankOrNullString(dto.imei)) { // 有些无二维码的机器imei为空
            // Type 0 is sent as afterSaleType 2 and carries only video and text. Type 1 is sent as
            // afterSaleType 1 and adds phoneImages and saleCategory.
            if (sale_type == 0) {
                // A non-positive biddingNo is written as an empty value, so the sign string shows
                // "saleBiddingNo=&".
                signBuffer.append("afterSaleType=").append(2)
                        .append("&extraExplain=").append(text)
                        .append("&oldMerchandiseId=").append(dto.merchandiseId)
                        .append("&saleBiddingNo=").append(dto.biddingNo > 0 ? dto.biddingNo : "")
                        .append("&saleBiddingOrderNo=").append(dto.biddingOrderNo)
                        .append("&saleBidType=").append(dto.merchandiseType)
                        .append("&videoFile=").append(commitVideos).append("&")
                        .append("YOUR_SIGN_KEY");
            } else if (sale_type == 1) {
                signBuffer.append("afterSaleType=").append(1)
                        .append("&extraExplain=").append(text)
                        .append("&oldMerchandiseId=").append(dto.merchandiseId)
                        .append("&phoneImages=").append(commitImages)
                        .append("&saleBiddingNo=").append(dto.biddingNo > 0 ? dto.biddingNo : "")
                        .append("&saleBiddingOrderNo=").append(dto.biddingOrderNo)
                        .append("&saleBidType=").append(dto.merchandiseType)
                        .append("&saleCategory=").append(commitReasons)
                        .append("&videoFile=").append(commitVideos).append("&")
                        .append("YOUR_SIGN_KEY");
            }
        } else {
            // Same layouts as above, with imei inserted between extraExplain and oldMerchandiseId.
            if (sale_type == 0) {
                signBuffer.append("afterSaleType=").append(2)
                        .append("&extraExplain=").append(text)
                        .append("&imei=").append(dto.imei)
                        .append("&oldMerchandiseId=").append(dto.merchandiseId)
                        .append("&saleBiddingNo=").append(dto.biddingNo > 0 ? dto.biddingNo : "")
                        .append("&saleBiddingOrderNo=").append(dto.biddingOrderNo)
                        .append("&saleBidType=").append(dto.merchandiseType)
                        .append("&videoFile=").append(commitVideos).append("&")
                        .append("YOUR_SIGN_KEY");
            } else if (sale_type == 1) {
                signBuffer.append("afterSaleType=").append(1)
                        .append("&extraExplain=").append(text)
                        .append("&imei=").append(dto.imei)
                        .append("&oldMerchandiseId=").append(dto.merchandiseId)
                        .append("&phoneImages=").append(commitImages)
                        .append("&saleBiddingNo=").append(dto.biddingNo > 0 ? dto.biddingNo : "")
                        .append("&saleBiddingOrderNo=").append(dto.biddingOrderNo)
                        .append("&saleBidType=").append(dto.merchandiseType)
                        .append("&saleCategory=").append(commitReasons)
                        .append("&videoFile=").append(commitVideos).append("&")
                        .append("YOUR_SIGN_KEY");
            }
        }

        String value = signBuffer.toString();
        String sign = HashUtils.md5Hex(value);
        LogUtil.debug(TAG, "sign md5 = " + sign);
        return sign;
    }

    /**
     * Lazily creates the reason LiveData. It must be called before getAMSReason delivers, or
     * setData drops the list.
     */
    public LiveData<List<CommitReason>> getLiveData() {
        if (mLiveData == null) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * Lazily creates the upload-result LiveData. It must be called before uploadMediaNew finishes,
     * or setUploadResult drops the result.
     */
    public LiveData<Boolean> getUploadResultLiveData() {
        if (uploadResultLiveData == null) {
            uploadResultLiveData = new MutableLiveData<>();
        }
        return uploadResultLiveData;
    }

    /**
     * Builds the JSON body for commitAMS from the same values and the same sale_type and imei
     * branches as getCommitSign. imei is put only when it is not blank. A sale_type other than 0
     * or 1 gives "{}". A JSONException is only printed, and whatever was put before it is still
     * returned.
     */
    public String getCommitParams(int sale_type,
                                  String commitReasons, String commitVideos, String commitImages,
                                  AfterSaleInformationDTOList dto, String text) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The trailing note says some devices without a QR code have an empty imei, which is
            // why the key is left out in that case.
            if (TextUtil.isBlankOrNullString(dto.imei)) { // 有些无二维码的机器imei为空
                if (sale_type == 0) {
                    jsonObject.put("afterSaleType", 2);
                    jsonObject.put("videoFile", commitVideos);
                    jsonObject.put("extraExplain", text);
                    jsonObject.put("saleBiddingOrderNo", dto.biddingOrderNo);
                    // Mirrors the sign: a non-positive biddingNo is sent as an empty string rather
                    // than as a number.
                    jsonObject.put("saleBiddingNo", dto.biddingNo > 0 ? dto.biddingNo : "");
                    jsonObject.put("oldMerchandiseId", dto.merchandiseId);
                    jsonObject.put("saleBidType", dto.merchandiseType);
                } else if (sale_type == 1) {
                    jsonObject.put("afterSaleType", 1);
                    jsonObject.put("videoFile", commitVideos);
                    jsonObject.put("phoneImages", commitImages);
                    jsonObject.put("extraExplain", text);
                    jsonObject.put("saleBiddingOrderNo", dto.biddingOrderNo);
                    jsonObject.put("saleBiddingNo", dto.biddingNo > 0 ? dto.biddingNo : "");
                    jsonObject.put("oldMerchandiseId", dto.merchandiseId);
                    jsonObject.put("saleBidType", dto.merchandiseType);
                    jsonObject.put("saleCategory", commitReasons);
                }
            } else {
                if (sale_type == 0) {
                    jsonObject.put("imei", dto.imei);
                    jsonObject.put("afterSaleType", 2);
                    jsonObject.put("videoFile", commitVideos);
                    jsonObject.put("extraExplain", text);
                    jsonObject.put("saleBiddingOrderNo", dto.biddingOrderNo);
                    jsonObject.put("saleBiddingNo", dto.biddingNo > 0 ? dto.biddingNo : "");
                    jsonObject.put("oldMerchandiseId", dto.merchandiseId);
                    jsonObject.put("saleBidType", dto.merchandiseType);
                } else if (sale_type == 1) {
                    jsonObject.put("imei", dto.imei);
                    jsonObject.put("afterSaleType", 1);
                    jsonObject.put("videoFile", commitVideos);
                    jsonObject.put("phoneImages", commitImages);
                    jsonObject.put("extraExplain", text);
                    jsonObject.put("saleBiddingOrderNo", dto.biddingOrderNo);
                    jsonObject.put("saleBiddingNo", dto.biddingNo > 0 ? dto.biddingNo : "");
                    jsonObject.put("oldMerchandiseId", dto.merchandiseId);
                    jsonObject.put("saleBidType", dto.merchandiseType);
                    jsonObject.put("saleCategory", commitReasons);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String value = jsonObject.toString();
        LogUtil.debug(TAG, "params = " + value);
        return value;
    }

    /**
     * Builds the JSON body for commitSecondAMS: media lists, text, the old merchandise id and the
     * existing after-sale order number.
     */
    public String getSecondCommitParams(String commitVideos, String commitImages,
                                        AfterSaleInformationDTOList dto, String text) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("videoFile", commitVideos);
            jsonObject.put("phoneImages", commitImages);
            jsonObject.put("extraExplain", text);
            jsonObject.put("oldMerchandiseId", dto.merchandiseId);
            jsonObject.put("afterSaleOrderNo", dto.saleOrderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String value = jsonObject.toString();
        LogUtil.debug(TAG, "params = " + value);
        return value;
    }

    /**
     * Hashes extraExplain, oldMerchandiseId, afterSaleOrderNo, phoneImages and videoFile in that
     * fixed order, then the sign key. It must carry the same values that getSecondCommitParams
     * puts into the body.
     */
    private String getSecondCommitSign(String commitVideos, String commitImages,
                                       AfterSaleInformationDTOList dto, String text) {
        StringBuffer signBuffer = new StringBuffer();
        signBuffer.append("extraExplain=").append(text)
                .append("&oldMerchandiseId=").append(dto.merchandiseId)
                .append("&afterSaleOrderNo=").append(dto.saleOrderNo)
                .append("&phoneImages=").append(commitImages)
                .append("&videoFile=").append(commitVideos).append("&")
                .append("YOUR_SIGN_KEY");

        String value = signBuffer.toString();
        String sign = HashUtils.md5Hex(value);
        LogUtil.debug(TAG, "sign md5 = " + sign);
        return sign;
    }

    /**
     * Joins the server paths of uploaded videos with commas. Items whose uploadPath is blank are
     * skipped. Example: paths "a", "" and "b" give "a,b". A null list gives an empty string.
     */
    private String getVideos(List<UploadPath> videos) {
        StringBuffer videoStr = new StringBuffer();
        if (videos == null) {
            return videoStr.toString();
        }

        for (UploadPath item : videos) {
            if (!TextUtil.isBlankOrNullString(item.uploadPath)) {
                // A comma is added only once something has been written, so the result never
                // starts with one or holds ",,".
                if (videoStr.toString().length() > 0) {
                    videoStr.append(",");
                }
                videoStr.append(item.uploadPath);
            }
        }
        String value = videoStr.toString();
        LogUtil.debug(TAG, "videoStr = " + value);
        return value;
    }

    /**
     * Same joining as getVideos, applied to image upload paths.
     */
    private String getImages(List<UploadPath> images) {
        StringBuffer imageStr = new StringBuffer();
        if (images == null) {
            return imageStr.toString();
        }

        for (UploadPath item : images) {
            if (!TextUtil.isBlankOrNullString(item.uploadPath)) {
                if (imageStr.toString().length() > 0) {
                    imageStr.append(",");
                }
                imageStr.append(item.uploadPath);
            }
        }
        String value = imageStr.toString();
        LogUtil.debug(TAG, "imageStr = " + value);
        return value;
    }

    /**
     * Joins each reason's configurationValue with commas. Unlike the media lists, entries are not
     * filtered for blanks. A null or empty list returns an empty string.
     */
    private String getReasonString(List<CommitReason> reasons) {
        StringBuffer reasonStr = new StringBuffer();
        if (reasons == null || reasons.size() == 0) {
            return reasonStr.toString();
        }

        for (CommitReason item : reasons) {
            if (reasonStr.toString().length() > 0) {
                reasonStr.append(",");
            }
            reasonStr.append(item.configurationValue);
        }
        String value = reasonStr.toString();
        LogUtil.debug(TAG, "reasons = " + value);
        return value;
    }

    /**
     * Posts rather than sets the value because callers run on background executor threads.
     */
    private void setUploadResult(boolean result) {
        if (uploadResultLiveData == null) {
            return;
        }
        uploadResultLiveData.postValue(result);
    }

    /**
     * Posts the reason list from the background thread used by getAMSReason.
     */
    private void setData(List<CommitReason> list) {
        if (mLiveData == null) {
            return;
        }
        mLiveData.postValue(list);
    }

    /**
     * Cancels every recorded transcode with interruption before the ViewModel goes away, so no
     * listener keeps running for a dead screen.
     */
    @Override
    public void onCleared() {
        for (Future<Void> task : compressTask.values()) {
            task.cancel(true);
        }
        super.onCleared();
    }

    /**
     * Uploads one media file and reports the outcome through uploadResultLiveData. A null item or
     * file posts false at once. Otherwise uploadPath is cleared first, so a stale path from an
     * earlier upload cannot be joined into a commit while this one runs or after it fails.
     */
    public void uploadMediaNew(UploadPath data, int mediaType, int uploadType) {
        if (data == null || data.localFile == null) {
            setUploadResult(false);
            return;
        }
        data.uploadPath = "";
        // The threshold is 1024*1024*300 = 314,572,800 bytes. Smaller files are uploaded as they
        // are, and files of that size or more are transcoded first. A missing file reports length
        // 0 and takes the direct path.
        if (data.localFile.length() < 1024 * 1024 * 300) {
            //普通上传
            uploadNoCompress(data, mediaType, uploadType);
        } else {
            //压缩上传
            uploadCompress(data, mediaType, uploadType);
        }
    }

    /**
     * Transcodes the video into a time-stamped .mp4 in the app's external files directory, then
     * uploads the result. Progress and cancellation are ignored, so a cancelled task posts no
     * upload result at all, while a failed transcode posts false.
     */
    private void uploadCompress(UploadPath dataBean, int mediaType, int uploadType) {
        String outputPath = BaseApplication.getAppContext().getExternalFilesDir(null)
                + "/video_" + System.currentTimeMillis() + ".mp4";
        Future<Void> voidFuture = compressVideo(dataBean, outputPath, new TranscodeListener() {
            @Override
            public void onTranscodeProgress(double progress) {// 转码进度
            }

            @Override
            public void onTranscodeCompleted(int successCode) {// 转码完成
                // The item now points at the compressed output, so the upload, and any later use
                // of localFile, refers to the new file instead of the original.
                dataBean.localFile = new File(outputPath);
                // The upload blocks, so it is moved to the disk executor instead of running in the
                // transcoder's callback.
                AppExecutors.getInstance().getDiskExecutor().execute(() -> {
                    OKHttpUploadUtil okHttpUploadUtil = new OKHttpUploadUtil();
                    String result = okHttpUploadUtil.uploadFile(
                            dataBean.localFile,
                            mediaType,
                            uploadType,
                            dataBean.call
                    );
                    // The returned path is stored even when blank, and a blank value then counts
                    // as failure.
                    dataBean.uploadPath = result;
                    if (TextUtil.isBlankOrNullString(result)) {
                        setUploadResult(false);
                        return;
                    }
                    setUploadResult(true);
                });
            }

            @Override
            public void onTranscodeCanceled() {// 取消
            }

            @Override
            public void onTranscodeFailed(Throwable exception) {//失败

                setUploadResult(false);
            }
        });
        // The Future is recorded for this item, replacing any earlier one, so cancelCompressTask
        // and onCleared can reach it.
        compressTask.put(dataBean, voidFuture);
    }

    /**
     * Uploads the file unchanged on the disk executor. A non-blank returned path is stored in
     * data.uploadPath and posts true; a blank one posts false.
     */
    private void uploadNoCompress(UploadPath data, int mediaType, int uploadType) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            OKHttpUploadUtil okHttpUploadUtil = new OKHttpUploadUtil();
            String result = okHttpUploadUtil.uploadFile(
                    data.localFile,
                    mediaType,
                    uploadType,
                    data.call
            );
            data.uploadPath = result;
            if (TextUtil.isBlankOrNullString(result)) {
                setUploadResult(false);
                return;
            }
            setUploadResult(true);
        });
    }

    /**
     * Loads the reason options for the given configuration type on the disk executor with a signed
     * GET. It always posts a list, empty on any failure, to the reason LiveData.
     */
    public void getAMSReason(int type) {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            String currentTime = TimeUtil.currentTimeString();
            String params = getReasonParams(type);
            String sign = getSign(type);
            NetRequestTool request = NetRequestTool.getNetRequestToolInstance();
            String result = request.getRequest(currentTime, sign, ApiUrls.configurationUrl + params);
            List<CommitReason> tempReasons = parseReasonResult(result);
            setData(tempReasons);
        });
    }

    /**
     * Produces the query suffix, for example type 3 gives "?configurationType=3", which is
     * appended straight to the configuration URL.
     */
    private String getReasonParams(int type) {
        StringBuffer value = new StringBuffer();
        value.append("?configurationType=" + type);
        LogUtil.debug(TAG, "params = " + value.toString());
        return value.toString();
    }

    /**
     * The sign covers "configurationType=<type>&" plus the sign key, hashed to MD5 hex. It must
     * use the same type as getReasonParams.
     */
    private String getSign(int type) {
        StringBuffer value = new StringBuffer();
        value.append("configurationType=").append(type)
                .append("&").append("YOUR_SIGN_KEY");
        String value2 = value.toString();
        String sign = HashUtils.md5Hex(value2);
        LogUtil.debug(TAG, "sign md5 = " + sign);
        return sign;
    }

    /**
     * Parses the configuration response into CommitReason objects with Gson, one per element of
     * the "data" array. Any non-blank "message" is toasted even when the call succeeds. Items are
     * added only when "code" is "0000" and both "code" and "data" are present. A blank response or
     * a JSONException leaves the list empty, or holding only the items parsed before the error.
     */
    private List<CommitReason> parseReasonResult(String result) {
        LogUtil.debug(TAG, "result = " + result);
        List<CommitReason> reasons = new ArrayList<>();
        if (TextUtil.isBlankOrNullString(result)) {
            return reasons;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("message")
                    && !TextUtil.isBlankOrNullString(jsonObject.getString("message"))) {
                ToastUtils.showCenterToast(jsonObject.getString("message"));
            }
            if (jsonObject.has("code")
                    && jsonObject.has("data")) {
                if (jsonObject.getString("code").equals("0000")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray == null) {
                        return reasons;
                    }
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is read back as a JSON string so Gson can map it to
                        // the bean's fields.
                        String dataStr = jsonArray.getString(i);
                        CommitReason dataBean = gson.fromJson(dataStr, CommitReason.class);
                        reasons.add(dataBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reasons;
    }
}
