/*
 * Holds upload policy fields as text: access id, callback, directory, expiry, host, policy,
 * signature and authority.
 */
package com.dh.auction.bean;

public class FileUploadParamsForOkHttp {

    public String accessid;
    public String callback;
    public String dir;
    public String expire;
    public String host;
    public String policy;
    public String signature;
    public  String authority;
    public String result_code = "";
}
