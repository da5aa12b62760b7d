/*
 * Carries only paging, the status tab and a timestamp. An unset int field reads 0, so an unset
 * status selects tab 0.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

public class DiscussWithStatus extends BaseParams {
    public int pageNum;
    public int pageSize;
    public int status;//報價記錄頁签分類：0报价中，1议价中，2成交
    public String timestamp;
}

/*
**每个状态下分页获取 议价记录列表
 */
