/*
 * Same as HomeSearchParams without a category id: a data source and a timestamp only.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

/**
 * 代卖 首页筛选条件接口的入参
 */
public class HomeSearchParamsWithDataSourceWithoutId extends BaseParams {

//    dataSource	数据源,1今日优选,2最新上架,3热销推荐

    public String dataSource;
    public String timestamp;

}
