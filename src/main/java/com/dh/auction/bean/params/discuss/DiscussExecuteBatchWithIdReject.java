/*
 * Parameter bean holding a merchandise id and a timestamp beyond BaseParams, with no price.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

public class DiscussExecuteBatchWithIdReject extends BaseParams {
    //商品id
    public String merchandiseId;
    //时间戳
    public String timestamp;
}
