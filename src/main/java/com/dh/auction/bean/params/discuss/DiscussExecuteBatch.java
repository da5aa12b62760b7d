/*
 * Parameter bean holding a quoted price and a timestamp, on top of BaseParams fields.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

public class DiscussExecuteBatch extends BaseParams {
    //报价价格
    public long expectedPrice;
    //时间戳
    public String timestamp;
}
