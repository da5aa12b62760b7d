/*
 * Request asking for a goods count by goods number (merchandiseId).
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class ScanGoodsNumParams extends BaseParams {

    /**
     * 商品编号
     */
    public String merchandiseId;

    public String timestamp;
}
