/*
 * Identifies a bidding item by bidding, goods and merchandise ids, all held as strings, plus a
 * timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

//检测一组数据是哟荧是否有正在进行的
public class BiddingGoodsDetailParamsBidding extends BaseParams {

    public String biddingNo;
    public String goodsId;
    public String merchandiseId;
    public String timestamp;

}
