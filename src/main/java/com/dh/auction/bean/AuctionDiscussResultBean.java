/*
 * Response with a code, a message and a DataDTO of id lists and a total count; nothing here ties
 * totalNum to the size of any list.
 */
package com.dh.auction.bean;

import java.util.List;

public class AuctionDiscussResultBean {

    public String code;
    public DataDTO data;
    public Object message;


    public static class DataDTO {

        public List<String> gmtEndMerchandiseIdList;
        public List<Integer> ids;
        public List<String> merchandiseIdList;
        public Integer totalNum;
    }
}
