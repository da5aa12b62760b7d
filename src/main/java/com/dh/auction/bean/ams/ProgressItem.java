/*
 * Holds one step of after-sale progress: who created it, the process method, remarks, record text,
 * count, times and a reject remark.
 */
package com.dh.auction.bean.ams;

public class ProgressItem {
    public String sellerAppealVideoFile;
    public long id;
    public String saleOrderNo;
    public int orderProcessMethod;
    public int creatorType;
    public String remark;
    public String modifier;
    public String operator;
    public String record;
    public int count;
    public long gmtCreated;
    public long gmtModify;
    public String rejectRemark;
}
