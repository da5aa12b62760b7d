/*
 * Only a product id; there is no timestamp field here.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class HomePropertyListParams extends BaseParams {

    public int productId;

}
