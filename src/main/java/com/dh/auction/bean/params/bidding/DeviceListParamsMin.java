/*
 * Adds a lower price bound; inherited fields appear only through getFields.
 */
package com.dh.auction.bean.params.bidding;

public class DeviceListParamsMin extends DeviceListParams {

    public long minPrice;

}
