/*
 * Paged request for orders awaiting payment, with no timestamp field, unlike the sibling requests.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class WaitPayListParams extends BaseParams {

    /**
     * 页码
     */
    public long pageNum;

    /**
     * 页码大小
     */
    public long pageSize;
}
