package com.dh.auction.bean.order;

/**
 * Status codes 0 to 4 here differ from the 1 to 6 codes in OrderInfo.status.
 */
public class PayInfo {
    public int status;                    //交易状态 0待交易 1交易中 2已交易 3已退款 4取消交易
    public String payAccount;             //转账短信
    public String transactionId;          //交易流水号
    public long transactionPrice;     //交易价格
    public int payType;
    public long gmtPay;
}
