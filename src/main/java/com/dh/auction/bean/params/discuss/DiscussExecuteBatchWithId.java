/*
 * Parameter bean holding a quoted price, a merchandise id string and a timestamp, plus BaseParams
 * fields.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

public class DiscussExecuteBatchWithId extends BaseParams {
    //报价价格
    public long expectedPrice;
    //商品id
    public String merchandiseId;
    //时间戳
    public String timestamp;
}
