package com.dh.auction.bean;

/**
 * A holder with public mutable fields. toString prints the first three, starting with resultCode.
 */
public class TsPayResult {
    public String orderNo;
    public String resultCode;
    public long endTime;
    public String tsPayUrl;

    @Override
    public String toString() {
        return "TsPayResult{" +
                "resultCode='" + resultCode + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", endTime=" + endTime +
                '}';
    }
}
