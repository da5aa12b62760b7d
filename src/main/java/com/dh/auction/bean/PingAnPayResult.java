/*
 * Payment result holder: order number, transaction id, merchandise id and result code.
 */
package com.dh.auction.bean;

public class PingAnPayResult {
    public String orderNo;
    public String transactionId;
    public String merchandiseId;
    public String resultCode;

    public PingAnPayResult() {
    }
}
