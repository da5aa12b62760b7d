/*
 * Request body naming one address to delete by its long id, plus a timestamp.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class DirectAddressDeleteParams extends BaseParams {

    /**
     * 实例ID
     */
    public long id;

    /**
     * 随机数
     */
    public String timestamp;
}
