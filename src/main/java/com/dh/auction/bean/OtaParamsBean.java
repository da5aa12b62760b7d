/*
 * Update-check parameters: update option, version log, inner and outer version, download url, md5
 * and data type, with a debug toString.
 */
package com.dh.auction.bean;

public class OtaParamsBean {

    public int updateOption;
    public String versionLog;
    public int innerVersion;
    public String outerVersion;
    public String url;
    public String md5;
    public int dataType;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as 'null'.
        return "OtaParamsBean{" +
                "updateOption=" + updateOption +
                ", versionLog='" + versionLog + '\'' +
                ", innerVersion=" + innerVersion +
                ", outerVersion='" + outerVersion + '\'' +
                ", url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", dataType=" + dataType +
                '}';
    }
}
