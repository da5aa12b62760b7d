package com.dh.auction.bean;

/**
 * Reply to the query of a mutual fund transfer's outcome: code "0000" on success, with result
 * 1 (in progress), 2 (transferred), 3 or 4 (failed).
 */
public class MutualTransferQueryResultBean {
    public String code;
    public String message;
    public DataDTO data;

    public static class DataDTO {
        public int result;
    }
}
