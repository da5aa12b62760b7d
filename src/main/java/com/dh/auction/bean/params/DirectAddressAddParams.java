/*
 * Request body for adding an address: province, city and county names with their IDs, the street
 * address, a contact, addressType (0 shipping, 1 pickup), the isPrimary flag and a timestamp.
 * Fields have no defaults, so unset ints stay 0.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

/**
 * Inherits from BaseParams and adds only data fields, with no logic of its own.
 */
public class DirectAddressAddParams extends BaseParams {

    /**
     * 地址
     */
    public String address;

    /**
     * 地址类型,0发货地址、1提货地址
     */
    public int addressType;

    /**
     * 城市
     */
    public String city;

    /**
     * 城市ID
     */
    public String cityId;

    /**
     * 联系人名字
     */
    public String contactName;

    /**
     * 联系电话
     */
    public String contactPhone;

    /**
     * 县份
     */
    public String county;

    /**
     * 县份ID
     */
    public String countyId;

    /**
     * 是否主要地址
     */
    public int isPrimary;

    /**
     * 省份
     */
    public String province;

    /**
     * 省份ID
     */
    public String provinceId;

    /**
     * 随机数
     */
    public String timestamp;
}
