/*
 * Starts resumable OSS uploads. asyncUpload uses the client stored in clientCache for the given
 * params if there is one, otherwise builds a credential provider from the params' temporary keys
 * and a client for the params' endpoint. It then builds metadata through MediaUtil and the request
 * through UploadRequestFactory, attaches the progress callback and starts the upload
 * asynchronously, returning the task so the caller can cancel or wait on it. removeClient drops a
 * stored client for given params.
 */
package app.upload;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.FileUploadParams;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.TextUtil;

/**
 * OSS上传工具类
 */
public final class OssUploader {

    public static final OssUploaderHelper helper;

    /**
     * Lookups match keys by FileUploadParams equality, so a stored client is found only for params
     * equal to the ones it was stored under.
     */
    public static final Map<FileUploadParams, OSSClient> clientCache;

    /**
     * Returned as a raw Map, which is why asyncUpload casts the looked-up value to OSSClient.
     */
    public static final Map getClientCache() {
        return clientCache;
    }

    public static final class OssUploaderHelper {

        public final OSSClient createClient(String endpoint, OSSCredentialProvider credentialProvider) {
            String ossEndpoint;
            // A null or blank endpoint falls back to the Beijing OSS endpoint.
            if (TextUtil.isBlankOrNullString(endpoint)) {
                ossEndpoint = "oss-cn-beijing.aliyuncs.com";
            } else {
                ossEndpoint = endpoint;
            }
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15000); // 连接超时15秒。
            conf.setSocketTimeout(15000); // socket超时15秒。
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次。
            OSSClient client = new OSSClient(BaseApplication.getAppContext(), ossEndpoint, credentialProvider, conf);
            // OSSLog.disableLog is a static switch, so it silences SDK logging for every client,
            // not only this one.
            OSSLog.disableLog();
            return client;

        }

        public final OSSAsyncTask<ResumableUploadResult> asyncUpload(Uri uri, String mediaType, FileUploadParams params,
                                                                     OSSProgressCallback<ResumableUploadRequest> progressCallBack,
                                                                     OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> resultCallback) {
            // params must be non-null: a cache miss reads its key fields directly.
            OSSClient client = (OSSClient) getClientCache().get(params);
            if (client == null) {
                // 通过临时安全令牌获得的accessKeyId、accessKeySecret和securityToken。
                String accessKeyId = params.AccessKeyId;
                String accessKeySecret = params.AccessKeySecret;
                String securityToken = params.SecurityToken;
                OSSCredentialProvider cp = OssCredentials.helper.createCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                String endpoint = params.endpoint;
                // A null endpoint becomes "", which createClient treats as blank and replaces with
                // the default endpoint.
                if (endpoint == null) endpoint = "";
                client = createClient(endpoint, cp);
            }

            ObjectMetadata metadata = MediaUtil.helper.buildMetadata(mediaType);
            ResumableUploadRequest request = UploadRequestFactory.helper.buildRequest(params, uri, metadata);
            // 设置进度回调。
            request.setProgressCallback(progressCallBack);
            // 异步获取callback返回和上传结果
            OSSAsyncTask<ResumableUploadResult> task = client.asyncResumableUpload(request, resultCallback);
            return task;
        }

        public final void removeClient(FileUploadParams data) {
            if (data == null) {
                return;
            }

            // After removal, the next asyncUpload with equal params builds a new client from the
            // params' current keys.
            getClientCache().remove(data);
        }
    }

    static {
        helper = new OssUploaderHelper();
        clientCache = new LinkedHashMap<>();
    }
}
