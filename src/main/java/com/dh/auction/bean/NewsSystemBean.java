/*
 * Holds a result code and a list of NewsBean entries, which declare no fields.
 */
package com.dh.auction.bean;

import java.util.List;

public class NewsSystemBean {
    public String result_code = "";
    public List<NewsBean> dataList;


    public static class NewsBean {
    }
}
