/*
 * Plain holder for upload target details: bucket, endpoint, path, file name, callback data and
 * access credentials, all public strings with no logic.
 */
package com.dh.auction.bean;

/**
 * 文件的访问路径信息
 */
public class FileUploadPathInformation {
    public String Expiration;
    public String AccessKeySecret;
    public String bucket;
    public String StatusCode;
    public String callbackBody;
    public String fileId;
    public String callbackUrl;
    public String endpoint;
    public String filename;
    public String SecurityToken;
    public String path;
    public String AccessKeyId;
}
