/*
 * A category id plus a data source kept as a string, with a timestamp.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

/**
 * 打开代购/代卖筛选条件接口的入参
 */
public class FixedPriceConditionsParams extends BaseParams {

//    dataSource	数据源,1今日优选,2最新上架,3热销推荐

    public int categoryId;
    public String dataSource;
    public String timestamp;


}
