package com.dh.auction.bean;

/**
 * Reply to a buy-and-sell mutual fund transfer: code "0000" on success, with the transfer's
 * outTransactionId under which its outcome is queried.
 */
public class MutualTransferResultBean {
    public String code;
    public String message;
    public DataDTO data;

    public static class DataDTO {
        public String outTransactionId;
    }
}
