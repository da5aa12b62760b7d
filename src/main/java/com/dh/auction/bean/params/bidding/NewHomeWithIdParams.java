/*
 * NewHomeParams fields plus a category id, both held as longs.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class NewHomeWithIdParams extends BaseParams {

    public long dataSource;
    public long categoryId;
    public String timestamp;

}
