/*
 * One page of cancel-payment items with the total count and page number; dataList starts empty,
 * not null.
 */
package com.dh.auction.bean.ams.second;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要取消付款
 */
public class CancelPayListBean {

    public String result_code = "";

    public int total;

    public int pageNum;

    public List<CancelPayItem> dataList = new ArrayList<>();
}
