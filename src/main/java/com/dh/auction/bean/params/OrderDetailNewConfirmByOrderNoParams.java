/*
 * Confirms receipt for a whole won order identified only by its order number.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class OrderDetailNewConfirmByOrderNoParams extends BaseParams {

    /**
     * 中标订单编号
     */
    public String biddingOrderNo;

    /**
     * 随机数，毫秒时间戳
     */
    public String timestamp = "";
}
