/*
 * Paged keyword search within one bidding number, with a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class DeviceListProductParams extends BaseParams {

    public int pageNum;
    public int pageSize;
    public long biddingNo;
//    搜索关键字
    public String product;
    public String timestamp;

}
