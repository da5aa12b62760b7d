/*
 * Holds the warning data for an order with abnormal logistics: a nullable timeout flag and three
 * text fields. The strings start as "" but their setters accept null. timeOutWarn has no default
 * and reads null until set, so callers must handle a null Boolean before unboxing it.
 */
package com.dh.auction.bean;

/* 我的订单 异常物流 警告相关实体类 */
public final class SellerReservation {
    private Boolean timeOutWarn;
    private String reservePickupTime = "";
    private String promptCopy = "";
    private String sendStartTime = "";

    public final String getPromptCopy() {
        return this.promptCopy;
    }

    public final String getReservePickupTime() {
        return this.reservePickupTime;
    }

    public final String getSendStartTime() {
        return this.sendStartTime;
    }

    public final Boolean getTimeOutWarn() {
        return this.timeOutWarn;
    }

    public final void setPromptCopy(String promptCopy) {
        this.promptCopy = promptCopy;
    }

    public final void setReservePickupTime(String reservePickupTime) {
        this.reservePickupTime = reservePickupTime;
    }

    public final void setSendStartTime(String sendStartTime) {
        this.sendStartTime = sendStartTime;
    }

    public final void setTimeOutWarn(Boolean timeOutWarn) {
        this.timeOutWarn = timeOutWarn;
    }
}
