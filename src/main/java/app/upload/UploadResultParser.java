/*
 * Turns the server callback body of a finished resumable upload into an ALiCloudsResult. The body
 * must be JSON with code "0000" and a data field, which Gson parses into a result marked with
 * result code "0000". Otherwise the body's non-blank message, or a generic failure text, is shown
 * as a centered toast and an empty result is returned. A null upload result or a body that is not
 * valid JSON returns an empty result without any toast.
 */
package app.upload;

import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.dh.auction.bean.ALiCloudsResult;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

/**
 * OSS上传结果解析工具
 */
public final class UploadResultParser {

    public static final ResultParserHelper helper;

    public static final class ResultParserHelper {

        public final ALiCloudsResult parseResult(ResumableUploadResult putObjectResult) {
            if (putObjectResult != null) {
                LogUtil.debug("OSSResult", "getPutObjectResult = " + putObjectResult.getETag() + " + " + putObjectResult.getServerCallbackReturnBody());
                try {
                    JSONObject responseObj = new JSONObject(putObjectResult.getServerCallbackReturnBody());
                    // getString yields the data value as JSON text, which Gson then maps onto
                    // ALiCloudsResult.
                    if (responseObj.has("code") && "0000".equals(responseObj.getString("code")) && responseObj.has("data")) {
                        Gson gson = new Gson();
                        ALiCloudsResult aLiCloudsResult = (ALiCloudsResult) gson.fromJson(responseObj.getString("data"), ALiCloudsResult.class);
                        aLiCloudsResult.result_code = "0000";
                        LogUtil.debug("OSSResult", "aLiCloudsResult = " + aLiCloudsResult);
                        return aLiCloudsResult;
                    }
                    if (responseObj.has("message") && !TextUtil.isBlankOrNullString(responseObj.getString("message"))) {
                        ToastUtils.showCenterToast(responseObj.getString("message"));
                        return new ALiCloudsResult();
                    }
                    ToastUtils.showCenterToast("上传失败");
                    return new ALiCloudsResult();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return new ALiCloudsResult();
        }
    }

    static {
        helper = new ResultParserHelper();
    }
}
