/*
 * Carries paging, the status tab and a sort direction. Left unset, ascOrDesc reads 0 and so
 * selects ascending order.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

public class DiscussWithStatusAndOrder extends BaseParams {
    public int pageNum;
    public int pageSize;
    public int status;//報價記錄頁签分類：0报价中，1议价中，2成交
    public int ascOrDesc; //升序或者降序：0升序，1降序
    public String timestamp;
}
