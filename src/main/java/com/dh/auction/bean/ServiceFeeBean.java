package com.dh.auction.bean;

/**
 * Reply of tradeServiceFeeConfigUrl (the service fee rule of a trade configuration). Goods, bid
 * orders and the bid popup carry its data part as serviceFeeDtoBean.
 */
public class ServiceFeeBean
{
    public String code;
    public String message;
    public DataDTO data;

    public static class DataDTO
    {
    }
}
