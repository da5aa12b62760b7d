/*
 * Identifies a device by goodsId and a numeric id. landingPageId is boxed, so it may stay null and
 * be dropped by the NonNull serializers.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class DeviceDetail extends BaseParams {
    public String goodsId;
    public Integer landingPageId;
    public long id;
    public String timestamp;

}
