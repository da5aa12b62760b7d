/*
 * Maps a bank-card recognition response: a code and message, plus the recognized card details in
 * DataDTO, which is null until assigned.
 */
package com.dh.auction.bean;

/**
 * 银行卡识别
 */
public class OcrScanBankCardBean {


    /**
     * 返回码
     */
    public String code;
    /**
     * 错误信息
     */
    public String message;
    /**
     * 识别到的数据项
     */
    public DataDTO data;


    /**
     * bankCardType is a boxed Integer, so it can be null rather than 0.
     */
    public static class DataDTO {
        /**
         * 银行卡号码
         */
        public String bankCardNumber;
        /**
         * 银行卡过期时间
         */
        public String validDate;
        /**
         * 银行卡上印刷的持卡人姓名
         */
        public String holderName;
        /**
         * 银行卡种类
         */
        public Integer bankCardType;
        /**
         * 银行名称
         */
        public String bankName;
    }
}
