/*
 * One category id and a timestamp, nothing else.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class BranchAndLevelListParams extends BaseParams {

    public int categoryId;
    public String timestamp;

}
