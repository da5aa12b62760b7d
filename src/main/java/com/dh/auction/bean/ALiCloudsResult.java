package com.dh.auction.bean;

/**
 * "data" of the upload server's callback after a file went to OSS: the stored file's id and url.
 * result_code is "0000" only when UploadResultParser read a successful reply.
 */
public class ALiCloudsResult {
    public String result_code = "";
    public long id;
    public String url;

    @Override
    public String toString() {
        return "ALiCloudsResult{result_code='" + result_code + "', id=" + id + ", url='" + url + "'}";
    }
}
