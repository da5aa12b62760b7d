/*
 * Paging plus a single status code, held as public BaseParams fields.
 */
package com.dh.auction.bean.params.ams;

import com.dh.auction.bean.params.base.BaseParams;

public class CancelPayParams extends BaseParams {

    public int pageSize;
    public int pageNum;
    public int status;

}
