/*
 * A category id as a long and a string data source, plus a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

/**
 * 代购/代卖 首页筛选条件接口的入参
 */
public class HomeSearchParams extends BaseParams {

//    dataSource	数据源,1今日优选,2最新上架,3热销推荐

    public long categoryId;
    public String dataSource;
    public String timestamp;

}
