/*
 * Adds both price bounds; inherited fields appear only through getFields.
 */
package com.dh.auction.bean.params.bidding;

public class DeviceListParamsMinMax extends DeviceListParams {

    public long minPrice;
    public long maxPrice;

}
