/*
 * Paged request listing delivery goods found by a scanned logistics number.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class ScanDeliveryGoodsParams extends BaseParams {

    /**
     * 页码
     */
    public long pageNum;

    /**
     * 页码大小
     */
    public long pageSize;

    /**
     * 物流单号
     */
    public String expressNo;

    public String timestamp;
}
