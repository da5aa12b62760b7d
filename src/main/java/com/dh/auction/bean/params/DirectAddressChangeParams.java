/*
 * Request body for editing an existing address. It mirrors the add request field for field, plus
 * id to name the record being changed.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

/**
 * Unset ints stay 0, so an unset isPrimary or addressType is sent as 0 rather than left out.
 */
public class DirectAddressChangeParams extends BaseParams {

    /**
     * 地址
     */
    public String address;

    /**
     * 地址类型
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
     * 联系方式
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
     * 实例ID
     */
    public int id;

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
