/*
 * Holds the data source as a long, unlike the string in HomeSearchParams.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class NewHomeParams extends BaseParams {

    public long dataSource;
    public String timestamp;

}
