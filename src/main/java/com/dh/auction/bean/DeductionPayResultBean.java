package com.dh.auction.bean;

/**
 * Reply of uniformDeductionResultUrl: the state of a batch fee deduction (data.result 2 paid,
 * 3 or 4 failed, anything else still running).
 */
public class DeductionPayResultBean {
    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public int result;
    }
}
