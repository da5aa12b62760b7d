/*
 * Public-field record of an uploaded file's outcome: code, id, name, URL, audit result and the
 * local File; toString leaves out auditResult and uploadFile.
 */
package com.dh.auction.bean;

import java.io.File;

public class AliOssBean {
    public int auditResult;
    public String filename;
    public long id;
    public String result_code = "";
    public String url;
    public File uploadFile;

    public String toString() {
        return "AliOssBean{result_code='" + this.result_code + "', id=" + this.id + ", filename='" + this.filename + "', url='" + this.url + "'}";
    }
}
