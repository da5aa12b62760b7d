/*
 * Fields for buying an activity item. The recipient and address strings start empty, not null, so
 * getObjectParamsNonNull always sends them.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class ActivityGoodsBuy extends BaseParams {

    public String goodsId;
    public long activitiesNo;
    public long submitNum;
    public long price;
    public String showConfig;
    public String recipient = "";
    public String phone = "";
    public String customerCounty = "";
    public String customerAddress = "";
    public String timestamp;

}
