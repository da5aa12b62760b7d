/*
 * Holds one page of DeviceDetailData items with paging, increment, exception and extra-data
 * fields; a new bean starts with an empty items list and an empty result_code.
 */
package com.dh.auction.bean.total;

import com.dh.auction.bean.DeviceDetailData;

import java.util.ArrayList;
import java.util.List;

public class DeviceListBean {
    public String result_code = "";

    public List<DeviceDetailData> items;
    public long total = 0;
    public long pageNum = 1;
    public Integer exactCount;
    public String incrFlag;
    public int incrStatus;
    public String exceptionMsg;
    public ExtData extData;
    public Boolean hasNextPage;

    public long loadStartTime = 0;

    public DeviceListBean() {
        items = new ArrayList<DeviceDetailData>();
    }

    /**
     * Gives exactCount only when result_code is "0000" and exactCount is set, otherwise -1. For
     * example, "0000" with 12 gives 12, while "0000" with null, or any other code, gives -1.
     */
    public int getExactCountReal() {
        if ("0000".equals(result_code)) {
            if (exactCount != null) {
                return exactCount.intValue();
            }
        }
        return -1;
    }

    public static class ExtData {
        public int amountRecommendGoods;

    }
}
