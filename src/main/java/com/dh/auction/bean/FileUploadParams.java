/*
 * Holds the parameters of one upload: access key id, secret and security token with an expiration,
 * target endpoint, bucket, path and filename, callback url and body, plus status and message
 * fields. It is Serializable, and createTime is set once when the object is constructed.
 */
package com.dh.auction.bean;

import java.io.Serializable;

import app.util2.TimeUtil;

public class FileUploadParams implements Serializable {

    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String result_code = "";
    public String StatusCode;
    public String Expiration;
    public String fileId;
    public String callbackUrl;
    public String callbackBody;
    public String path;
    public String filename;
    public String endpoint;
    public String bucket;

    //七牛token
    public String message;

    /**
     * Final and taken from TimeUtil.getStartTime at construction, so it records when these
     * parameters were created and never changes afterwards.
     */
    public final long createTime = TimeUtil.getStartTime();

    @Override
    public String toString() {
        return "FileUploadParams{" +
                "StatusCode='" + StatusCode + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", AccessKeySecret='" + AccessKeySecret + '\'' +
                ", SecurityToken='" + SecurityToken + '\'' +
                ", Expiration='" + Expiration + '\'' +
                ", fileId='" + fileId + '\'' +
                ", callbackUrl='" + callbackUrl + '\'' +
                ", callbackBody='" + callbackBody + '\'' +
                ", path='" + path + '\'' +
                ", filename='" + filename + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", bucket='" + bucket + '\'' +
                '}';
    }
}
