/*
 * Request body marking every message of one type as read; version defaults to 2.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class NewsClearUnreadParams extends BaseParams {

    /**
     * 全部已读的消息类型
     */
    public int type;

    /**
     * 版本号 2
     */
    public int version = 2;

    public String timestamp;
}
