/*
 * Plain holder for a result code and one delivery contact: name, phone, region and address. Every
 * field starts as an empty string, so the getters return "" rather than null unless a setter was
 * passed null. The setters store values as given, with no checks.
 */
package com.dh.auction.bean;

public final class SellerDeliveryInfo {

    private String result_code = "";
    private String deliveryAddr = "";
    private String deliveryName = "";
    private String deliveryPhone = "";
    private String deliveryRegion = "";

    public final String getDeliveryAddr() {
        return deliveryAddr;
    }

    public final String getDeliveryName() {
        return deliveryName;
    }

    public final String getDeliveryPhone() {
        return deliveryPhone;
    }

    public final String getDeliveryRegion() {
        return deliveryRegion;
    }

    public final String getResult_code() {
        return result_code;
    }

    public final void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public final void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public final void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public final void setDeliveryRegion(String deliveryRegion) {
        this.deliveryRegion = deliveryRegion;
    }

    public final void setResult_code(String result_code) {
        this.result_code = result_code;
    }

}
