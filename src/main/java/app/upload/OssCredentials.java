/*
 * Builds an STS token credential provider for the OSS client from a temporary access key id,
 * secret and security token, turning any null argument into an empty string first; one shared
 * helper is created statically.
 */
package app.upload;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

/**
 * OSS认证工具类
 */
public final class OssCredentials {

    public static final OssCredentialsHelper helper;

    public static final class OssCredentialsHelper {

        public final OSSCredentialProvider createCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
            if (accessKeyId == null) accessKeyId = "";
            if (accessKeySecret == null) accessKeySecret = "";
            if (securityToken == null) securityToken = "";
            return new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        }
    }

    static {
        helper = new OssCredentialsHelper();
    }
}
