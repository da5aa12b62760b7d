/*
 * Holds a record of sender, recipient, customer and courier details, timestamps, a result, a type
 * and a list of WaitSendData orders. Each private field has a plain getter and setter, with no
 * checks or conversions. Every field, the list included, starts null. Times come in mixed forms:
 * gmtCreated, gmtModify, receiveTime and reserveTime are boxed Longs, while sendStartTime is a
 * String.
 */
package com.dh.auction.bean;

import com.dh.auction.bean.ams.WaitSendData;

import java.util.ArrayList;

public final class LogReservationData {

    private String afterOrderNo;
    /**
     * Has no initial value, so it stays null until setAfterSaleOrderDTOS is called; check for null
     * before iterating.
     */
    private ArrayList<WaitSendData> afterSaleOrderDTOS;
    private String customerAddress;
    private String customerCounty;
    private String expressCompany;
    private String expressNo;
    private String expressPhone;
    /**
     * Boxed so that an absent value stays null; unboxing the getter's result into a long without a
     * check throws when it was never set.
     */
    private Long gmtCreated;
    private Long gmtModify;
    private Integer id;
    private Integer num;
    private String oldMerchandiseId;
    private String phone;
    private Long receiveTime;
    private String recipient;
    private Long reserveTime;
    /**
     * result, type, num and id are boxed Integers and follow the same null rule as the time
     * fields.
     */
    private Integer result;
    private String sendAddress;
    private String sendCounty;
    private String sendName;
    private String sendPhone;
    /**
     * Unlike the Long time fields, this one is a String, stored as given and never parsed here.
     */
    private String sendStartTime;
    private Integer type;
    /**
     * A Boolean rather than a boolean, so it has three states: true, false, and null when unset.
     */
    private Boolean updateLogistics;
    private String useMaster;
    private String userId;

    public final String getAfterOrderNo() {
        return this.afterOrderNo;
    }

    /**
     * Returns the stored list reference, so changes to the returned list show up in this object.
     */
    public final ArrayList<WaitSendData> getAfterSaleOrderDTOS() {
        return this.afterSaleOrderDTOS;
    }

    public final String getCustomerAddress() {
        return this.customerAddress;
    }

    public final String getCustomerCounty() {
        return this.customerCounty;
    }

    public final String getExpressCompany() {
        return this.expressCompany;
    }

    public final String getExpressNo() {
        return this.expressNo;
    }

    public final String getExpressPhone() {
        return this.expressPhone;
    }

    public final Long getGmtCreated() {
        return this.gmtCreated;
    }

    public final Long getGmtModify() {
        return this.gmtModify;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getNum() {
        return this.num;
    }

    public final String getOldMerchandiseId() {
        return this.oldMerchandiseId;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Long getReceiveTime() {
        return this.receiveTime;
    }

    public final String getRecipient() {
        return this.recipient;
    }

    public final Long getReserveTime() {
        return this.reserveTime;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final String getSendAddress() {
        return this.sendAddress;
    }

    public final String getSendCounty() {
        return this.sendCounty;
    }

    public final String getSendName() {
        return this.sendName;
    }

    public final String getSendPhone() {
        return this.sendPhone;
    }

    public final String getSendStartTime() {
        return this.sendStartTime;
    }

    public final Integer getType() {
        return this.type;
    }

    /**
     * Returns null when unset; using it directly as a condition would unbox and throw.
     */
    public final Boolean getUpdateLogistics() {
        return this.updateLogistics;
    }

    public final String getUseMaster() {
        return this.useMaster;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAfterOrderNo(String afterOrderNo) {
        this.afterOrderNo = afterOrderNo;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list are seen here
     * too.
     */
    public final void setAfterSaleOrderDTOS(ArrayList<WaitSendData> afterSaleOrderDTOS) {
        this.afterSaleOrderDTOS = afterSaleOrderDTOS;
    }

    public final void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public final void setCustomerCounty(String customerCounty) {
        this.customerCounty = customerCounty;
    }

    public final void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public final void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public final void setExpressPhone(String expressPhone) {
        this.expressPhone = expressPhone;
    }

    public final void setGmtCreated(Long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public final void setGmtModify(Long gmtModify) {
        this.gmtModify = gmtModify;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setNum(Integer num) {
        this.num = num;
    }

    public final void setOldMerchandiseId(String oldMerchandiseId) {
        this.oldMerchandiseId = oldMerchandiseId;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setReceiveTime(Long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public final void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public final void setReserveTime(Long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public final void setResult(Integer result) {
        this.result = result;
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

    public final void setSendStartTime(String sendStartTime) {
        this.sendStartTime = sendStartTime;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUpdateLogistics(Boolean updateLogistics) {
        this.updateLogistics = updateLogistics;
    }

    public final void setUseMaster(String useMaster) {
        this.useMaster = useMaster;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
