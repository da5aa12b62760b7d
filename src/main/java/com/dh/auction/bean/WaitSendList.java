/*
 * Holds one page of WaitSendData results with result_code, a Long total and pageNum, which
 * defaults to 0. items starts null rather than empty, so getItems must be null-checked before use
 * until setItems runs.
 */
package com.dh.auction.bean;

import com.dh.auction.bean.ams.WaitSendData;

import java.util.ArrayList;

public final class WaitSendList {
    private String result_code = "";

    private ArrayList<WaitSendData> items;

    private Long total = 0L;

    private Integer pageNum = 0;

    public final ArrayList<WaitSendData> getItems() {
        return items;
    }

    public final Integer getPageNum() {
        return pageNum;
    }

    public final String getResult_code() {
        return result_code;
    }

    public final Long getTotal() {
        return total;
    }

    public final void setItems(ArrayList<WaitSendData> items) {
        this.items = items;
    }

    public final void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public final void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public final void setTotal(Long total) {
        this.total = total;
    }

}
