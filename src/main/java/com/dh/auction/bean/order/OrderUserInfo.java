/*
 * Consignee details for an order (name, phone, company, region plus detailed address), with id
 * naming the stored record.
 */
package com.dh.auction.bean.order;

public class OrderUserInfo {
    public String name;             //收货人名字
    public String phone;            //收货人电话
    public String company;              //收货人公司
    public String deliveryRegion;           //收货人地址
    public String deliveryAddr;             //收货人详细地址
    public int id;                  //实例id
}
