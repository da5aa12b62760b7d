/*
 * Fetches one won order's detail by orderNo, which defaults to "".
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailParams extends BaseParams {

    /**
     * 中标订单编号
     */
    public String orderNo = "";

    public String timestamp = "";
}
