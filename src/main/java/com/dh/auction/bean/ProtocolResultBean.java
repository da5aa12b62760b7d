/*
 * Protocol document result: template id, title, status, download URL and PDF view URL.
 */
package com.dh.auction.bean;

public class ProtocolResultBean {

    public String templateId;
    public int userAndPlatform;
    public String docTitle;
    public String downloadUrl;
    public int status;
    public String viewpdfUrl;

}
