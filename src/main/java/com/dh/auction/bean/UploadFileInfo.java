/*
 * A plain holder with public fields: text details, three local File fields, and three String paths
 * named for their uploaded counterparts. It has no logic.
 */
package com.dh.auction.bean;

import java.io.File;

public class UploadFileInfo {
    public boolean indivBusinessFlag;
    public String companyName;
    public String creditCarNum;
    public String registerRegion;
    public String realName;
    public String referrer;
    public String phone;
    public String idCard;
    public File positiveUri;
    public File negativeUri;
    public File creditUri;
    public String uploadedPositivePath;
    public String uploadedNegativePath;
    public String uploadedCreditPath;
}
