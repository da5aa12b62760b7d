/*
 * Carries a paged, status-filtered list request for a single merchandise id kept as a String.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

public class DiscussWithID extends BaseParams {
    public int pageNum;
    public int pageSize;
    public int status;
    public String merchandiseId;
    public String timestamp;
}
