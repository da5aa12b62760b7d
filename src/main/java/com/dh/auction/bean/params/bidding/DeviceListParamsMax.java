/*
 * Adds an upper price bound; inherited fields appear only through getFields.
 */
package com.dh.auction.bean.params.bidding;

public class DeviceListParamsMax extends DeviceListParams {

    public long maxPrice;

}
