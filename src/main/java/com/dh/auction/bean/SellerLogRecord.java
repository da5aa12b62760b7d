/*
 * Holds one shipment log entry for a seller: a result code, the courier tracking number and
 * numeric courier code, an order status, an operation timestamp, a reserved pickup time and the
 * sender's name, phone, area and street address. Each field starts from a non-null default (empty
 * strings, -1 codes, 0L time) and is read and written only through the plain getters and setters
 * below; no field is derived from another.
 */
package com.dh.auction.bean;

import kotlin.jvm.internal.Intrinsics;

public final class SellerLogRecord {

    /**
     * Empty by default; it is the one field whose setter refuses null, so getResult_code never
     * returns null, while every other setter stores null as given and its getter then returns null
     * instead of the default.
     */
    private String result_code = "";// 返回码
    /**
     * 快递单号
     */
    private String expressNo = "";

    /**
     * 快递编码
     */
    private Integer expressCompany = -1;

    /**
     * 订单状态
     */
    private Integer status = -1;

    /**
     * 操作时间
     */
    private Long gmtCreated = 0L;

    /**
     * 预约取件时间
     */
    private String reservePickupTime = "";
    /**
     * 寄件人名称
     */
    private String sendName = "";

    /**
     * 寄件人手机号
     */
    private String sendPhone = "";

    /**
     * 寄件人所在地区
     */
    private String sendCounty = "";

    /**
     * 寄件人详细地址
     */
    private String sendAddress = "";
    public final Integer getExpressCompany() {
        return expressCompany;
    }

    public final String getExpressNo() {
        return expressNo;
    }

    public final Long getGmtCreated() {
        return gmtCreated;
    }

    public final String getReservePickupTime() {
        return reservePickupTime;
    }

    public final String getResult_code() {
        return result_code;
    }

    public final String getSendAddress() {
        return sendAddress;
    }

    public final String getSendCounty() {
        return sendCounty;
    }

    public final String getSendName() {
        return sendName;
    }

    public final String getSendPhone() {
        return sendPhone;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setExpressCompany(Integer expressCompany) {
        this.expressCompany = expressCompany;
    }

    public final void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public final void setGmtCreated(Long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public final void setReservePickupTime(String reservePickupTime) {
        this.reservePickupTime = reservePickupTime;
    }

    public final void setResult_code(String result_code) {
        // Kotlin's parameter check throws for a null argument before the assignment, so a failed
        // call leaves the previous result code in place.
        Intrinsics.checkNotNullParameter(result_code, "<set-?>");
        this.result_code = result_code;
    }

    public final void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public final void setSendCounty(String sendCounty) {
        this.sendCounty = sendCounty;
    }

    public final void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public final void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
