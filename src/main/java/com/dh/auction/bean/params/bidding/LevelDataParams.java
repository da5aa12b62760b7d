/*
 * One bidding number as a long, plus a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

//竞拍后台等级数据
public class LevelDataParams extends BaseParams {

    public long biddingNo;
    public String timestamp;

}
