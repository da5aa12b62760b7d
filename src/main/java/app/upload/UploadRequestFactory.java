/*
 * Builds a ResumableUploadRequest for OSS from server-issued upload params: the object key is
 * params.path and params.filename joined by "/" in params.bucket, with the server callback URL and
 * body and the given metadata attached. Resume records are kept in an oss_record folder under the
 * app's external files directory, created when missing, so an interrupted upload can continue from
 * its record.
 */
package app.upload;

import android.net.Uri;

import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.FileUploadParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.util2.LogUtil;

/**
 * OSS上传请求构建工具
 */
public final class UploadRequestFactory {

    public static final UploadRequestHelper helper;

    public static final class UploadRequestHelper {

        public final ResumableUploadRequest buildRequest(FileUploadParams params, Uri fileUri, ObjectMetadata metaData) {
            LogUtil.debug("RequestUtil", "upload params = " + params);

            StringBuilder absolutePath = new StringBuilder();
            File externalFilesDir = BaseApplication.getAppContext().getExternalFilesDir(null);
            final String path = absolutePath.append(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null).append("/oss_record/").toString();

            File recordDirectory = new File(path);

            // 要保证目录存在，如果不存在则主动创建
            if (!recordDirectory.exists()) {
                recordDirectory.mkdirs();
            }

            // With path "goods" and filename "a.jpg" the object key becomes "goods/a.jpg".
            String filename = params.path + '/' + params.filename;
            ResumableUploadRequest resumableUploadRequest = new ResumableUploadRequest(params.bucket, filename, fileUri, path);
            Map callbackParam = new HashMap();
            String callbackUrl = params.callbackUrl;
            // Null callback fields become "", so the callback map never holds null values.
            if (callbackUrl == null) callbackUrl = "";
            callbackParam.put("callbackUrl", callbackUrl);
            String callbackBody = params.callbackBody;
            if (callbackBody == null) callbackBody = "";
            callbackParam.put("callbackBody", callbackBody);
            resumableUploadRequest.setCallbackParam(callbackParam);
            resumableUploadRequest.setMetadata(metaData);
            // Keeping uploaded parts when the task is cancelled lets a later request with the same
            // record directory resume instead of starting over.
            resumableUploadRequest.setDeleteUploadOnCancelling(false);

            return resumableUploadRequest;
        }
    }

    static {
        helper = new UploadRequestHelper();
    }
}
