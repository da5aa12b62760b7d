/*
 * One page of home-list devices with total and page number; dataList starts empty.
 */
package com.dh.auction.bean.home;

import java.util.ArrayList;
import java.util.List;

//首页列表数据
public class DeviceListTotal {
    public String result_code = "";
    public long total;
    public int pageNum;
    public List<DevicesList> dataList = new ArrayList<>();
}
