/*
 * Paged message-list request filtered by read status (2 means read) and by message type.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class NewsListParams extends BaseParams {

    /**
     * 页码
     */
    public long pageNum;

    /**
     * 页数
     */
    public long pageSize;

    /**
     * 消息读取状态 2已读
     */
    public int status;

    /**
     * 消息类型
     */
    public int type;

    /**
     * Random or time value sent with the request; nothing sets it by default.
     */
    public String timestamp;
}
