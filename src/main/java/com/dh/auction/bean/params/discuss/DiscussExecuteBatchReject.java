/*
 * Parameter bean holding only a timestamp beyond BaseParams, with no price field.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

public class DiscussExecuteBatchReject extends BaseParams {
    //时间戳
    public String timestamp;
}
