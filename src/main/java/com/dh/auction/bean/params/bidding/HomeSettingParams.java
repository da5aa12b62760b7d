/*
 * A timestamp is the only field, so its serialization is just that one key.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

public class HomeSettingParams extends BaseParams {

    /***
     * 获取首页设置
     */

    /**
     * 预留字段
     * 加密字符串
     * */
    public String timestamp;

}
