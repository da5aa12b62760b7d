/*
 * Holds one record with a mail number, a scan time as text and as a long, a status code and its
 * text, a grade, a remark, and creator and modifier stamps.
 */
package com.dh.auction.bean;

public class LogInfo {
    public String mailNo;
    public String ScanTimeStr;
    public int id;
    public int status;
    public String statusDesc;
    public int grade;
    public String remark;
    public String modifier;
    public String gmtModify;
    public String creator;
    public String gmtCreated;
    public long scanTime;

}
