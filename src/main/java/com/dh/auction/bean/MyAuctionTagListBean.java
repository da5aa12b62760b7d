/*
 * Holds a result code and a list of Tag entries, each giving one bidding session's number, name,
 * start and expire strings.
 */
package com.dh.auction.bean;

import java.util.ArrayList;
import java.util.List;

public class MyAuctionTagListBean {
    public String result_code = "";
    public List<Tag> dataList = new ArrayList<>();
    public static class Tag {
        public long biddingNo;
        public String gmtStart;
        public String gmtExpire;
        public String biddingName;
    }
}
