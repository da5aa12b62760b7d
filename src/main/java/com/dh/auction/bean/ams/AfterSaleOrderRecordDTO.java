/*
 * Holds one after-sale record entry: order number, remark, record text and times.
 */
package com.dh.auction.bean.ams;

public class AfterSaleOrderRecordDTO {
    public String saleOrderNo;
    public String remark;
    public String record;
    public long gmtCreated;
    public long overTime;
}
