/*
 * Fetches temporary OSS upload credentials from the server and judges whether held credentials are
 * too close to expiry. Each fetch takes one time string, builds a JSON body with type and
 * timestamp (plus fileType for file uploads), signs the same values either with an uppercased MD5
 * over key=value pairs and a secret or with ParamsCreator.getObjectSign, posts body and signature
 * through NetRequestTool, and parses the reply. The same timeStr is passed to the body, the
 * signature and the request, so all three describe one moment. isCredentialExpired checks the
 * returned Expiration against the current time with a ten-minute margin.
 */
package app.upload;

import com.dh.auction.bean.FileUploadParams;
import com.dh.auction.bean.FileUploadParamsForOkHttp;
import com.dh.auction.bean.params.UploadForOkHttpParams;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.bean.params.base.ParamsCreator;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import app.net.ApiUrls;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

/**
 * 上传服务器签名Api
 */
public final class UploadParamsApi {

    public static final UploadParamsHelper helper;

    /**
     * 获取上传OSS用接口临时账号信息
     */
    public static final class UploadParamsHelper {
        /**
         * 拼接请求头MD5签名
         */
        public final String generateHeadMd5(String timestamp, int type) {
            // 字符串按照参数名首字母排序拼接
            StringBuffer stringBuffer = new StringBuffer();
            // With timestamp "T" and type 3 the signed text is "timestamp=T&type=3&" followed by
            // the secret; any change in key order or separators changes the digest.
            stringBuffer.append("timestamp").append("=").append(timestamp).append("&");
            stringBuffer.append("type").append("=").append(type).append("&");
            stringBuffer.append("YOUR_SIGN_SECRET");
            String head = stringBuffer.toString();
            String headMd5 = HashUtils.md5Hex(head).toUpperCase();
            LogUtil.debug("UploadParamsUtil", "headMd5 = " + headMd5);
            return headMd5;
        }

        public final String generateFileHeadMd5(String timestamp, int type, String fileType) {
            // 字符串按照参数名首字母排序拼接
            StringBuffer stringBuffer = new StringBuffer();
            // fileType comes first here because "f" sorts before "t", giving
            // "fileType=F&timestamp=T&type=3&" plus the secret.
            stringBuffer.append("fileType").append("=").append(fileType).append("&");
            stringBuffer.append("timestamp").append("=").append(timestamp).append("&");
            stringBuffer.append("type").append("=").append(type).append("&");
            stringBuffer.append("YOUR_SIGN_SECRET");
            String head = stringBuffer.toString();
            String headMd5 = HashUtils.md5Hex(head).toUpperCase();
            LogUtil.debug("UploadParamsUtil", "headMd5 = " + headMd5);
            return headMd5;
        }

        /**
         * The success path needs JsonParser.parseJsonShowToastNew to return non-blank JSON, which
         * Gson maps into the bean marked with result code "0000". Otherwise an empty bean is
         * returned carrying any code and message found in the raw reply; a null or non-JSON reply
         * yields a bean with neither.
         */
        public final FileUploadParams parseUploadParams(String result) {
            if (result != null) {
                String json = JsonParser.parseJsonShowToastNew(result, true);
                if (!TextUtil.isBlankOrNullString(json)) {
                    Gson gson = new Gson();
                    FileUploadParams resultBean = (FileUploadParams) gson.fromJson(json, FileUploadParams.class);
                    resultBean.result_code = "0000";
                    return resultBean;
                }
            }
            FileUploadParams resultBean = new FileUploadParams();
            try {
                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("code")) {
                        resultBean.result_code = jsonObject.getString("code");
                    }
                    if (jsonObject.has("message")) {
                        resultBean.message = jsonObject.getString("message");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultBean;
        }

        /**
         * Same success path as parseUploadParams, but a failed reply gives a plain empty bean with
         * no code or message copied over.
         */
        public final FileUploadParamsForOkHttp parseUploadParamsForOkHttp(String result) {
            if (result != null) {
                String json = JsonParser.parseJsonShowToastNew(result, true);
                if (!TextUtil.isBlankOrNullString(json)) {
                    Gson gson = new Gson();
                    FileUploadParamsForOkHttp resultBean = (FileUploadParamsForOkHttp) gson.fromJson(json, FileUploadParamsForOkHttp.class);
                    resultBean.result_code = "0000";
                    return resultBean;
                }
            }
            return new FileUploadParamsForOkHttp();
        }

        /**
         * Signs only type and timestamp, the same values buildParamsJson puts in the body.
         */
        public final String generateObjectSign(int type, String timestamp) {
            UploadForOkHttpParams upParams = new UploadForOkHttpParams();
            upParams.type = type;
            upParams.timestamp = timestamp;
            return ParamsCreator.getObjectSign(upParams);
        }

        /**
         * For type 3 and timestamp "T" the body holds type 3 as a number and "T" as a string; if
         * put throws, whatever was already added is still returned.
         */
        public final String buildParamsJson(int type, String timestamp) {
            String paramsStr;
            JSONObject paramsObj = new JSONObject();
            try {
                paramsObj.put("type", type);
                paramsObj.put("timestamp", timestamp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            paramsStr = paramsObj.toString();
            LogUtil.debug("UploadParamsUtil", "paramsStr = " + paramsStr);
            return paramsStr;
        }

        public final String buildFileParamsJson(int type, String timestamp, String fileType) {
            String paramsStr;
            JSONObject paramsObj = new JSONObject();
            try {
                paramsObj.put("fileType", fileType);
                paramsObj.put("type", type);
                paramsObj.put("timestamp", timestamp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            paramsStr = paramsObj.toString();

            LogUtil.debug("UploadParamsUtil", "paramsStr = " + paramsStr);
            return paramsStr;
        }

        /**
         * Returns only after postRequest yields the response string, then hands that string to
         * parseUploadParams.
         */
        public final FileUploadParams fetchUploadParams(int type) {
            String timeStr = TimeUtil.currentTimeString();
            String paramsStr = buildParamsJson(type, timeStr);
            String headMd5 = generateHeadMd5(timeStr, type);
            return parseUploadParams(NetRequestTool.getNetRequestToolInstance().postRequest(timeStr, headMd5, ApiUrls.uploadForAppUrl, paramsStr));

        }

        public final FileUploadParams fetchFileUploadParams(int type, String fileType) {
            String timeStr = TimeUtil.currentTimeString();
            String paramsStr = buildFileParamsJson(type, timeStr, fileType);
            String headMd5 = generateFileHeadMd5(timeStr, type, fileType);
            return parseUploadParams(NetRequestTool.getNetRequestToolInstance().postRequest(timeStr, headMd5, ApiUrls.uploadForAppUrl, paramsStr));

        }

        /**
         * Differs from fetchUploadParams in the signature (object sign instead of the MD5 head)
         * and the URL it posts to.
         */
        public final FileUploadParamsForOkHttp fetchUploadParamsForOkHttp(int type) {
            String paramsStr;
            String timeStr = TimeUtil.currentTimeString();
            // 构建参数
            paramsStr = buildParamsJson(type, timeStr);
            // 构建参数签名
            String objectSign = generateObjectSign(type, timeStr);
            return parseUploadParamsForOkHttp(NetRequestTool.getNetRequestToolInstance().postRequest(timeStr, objectSign, ApiUrls.pathAndPointNewUrl, paramsStr));
        }

        /**
         * Expiration must be an ISO instant ending in a literal Z and is read as UTC. A null or
         * unparseable value makes parse throw, which lands in the catch and counts as expired.
         */
        public final boolean isCredentialExpired(FileUploadParams uploadParams) {
            boolean expired;
            try {
                final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                long currentTime = TimeUtil.getStartTime();
                Date date = format.parse(uploadParams.Expiration);
                if (date == null) {
                    return true;
                }
                long exTime = date.getTime();
                // exTime is in epoch milliseconds, so 600000 is ten minutes: with exTime
                // 1,000,000,000 the credentials count as valid only while currentTime is below
                // 999,400,000.
                if (currentTime < exTime - 600000) { // 不足十分钟的直接也算超时了
                    expired = false;
                } else {
                    expired = true;
                }
                return expired;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }

        }
    }

    static {
        helper = new UploadParamsHelper();
    }
}
