/*
 * Groups progress steps under one order number; the list starts empty, not null.
 */
package com.dh.auction.bean.ams;

import java.util.ArrayList;
import java.util.List;

public class ProgressListItem {
    public String orderNo;
    public List<ProgressItem> dataList = new ArrayList<>();
}
