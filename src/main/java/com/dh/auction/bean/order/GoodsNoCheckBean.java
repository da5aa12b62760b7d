/*
 * Holds one item check for a sub-order: IMEI, seal bag code and flag, merchandise id, sub-order
 * number, a type and a result code, each behind a final getter and setter. The fields use boxed
 * types and the setters store values as given, so null can reach callers even where a default is
 * set.
 */
package com.dh.auction.bean.order;

public final class GoodsNoCheckBean {
    /**
     * Starts as null, unlike the other fields. getHasAccessory may therefore return null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    private Boolean hasAccessory;
    private String imei = "";
    private Integer sealBagFlag = 0;
    private String merchandiseId = "";
    private String subOrderNo = "";
    private String sealBagCode = "sealBagCode";
    private String result_code = "";
    private Integer type = 0;

    public final Boolean getHasAccessory() {
        return this.hasAccessory;
    }

    public final void setHasAccessory(Boolean hasAccessory) {
        this.hasAccessory = hasAccessory;
    }

    public final String getImei() {
        return this.imei;
    }

    public final void setImei( String imei) {
        this.imei = imei;
    }

    public final Integer getSealBagFlag() {
        return this.sealBagFlag;
    }

    public final void setSealBagFlag(Integer sealBagFlag) {
        this.sealBagFlag = sealBagFlag;
    }

    public final String getMerchandiseId() {
        return this.merchandiseId;
    }

    public final void setMerchandiseId( String merchandiseId) {
        this.merchandiseId = merchandiseId;
    }

    public final String getSubOrderNo() {
        return this.subOrderNo;
    }

    public final void setSubOrderNo( String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public final String getSealBagCode() {
        return this.sealBagCode;
    }

    public final void setSealBagCode(String sealBagCode) {
        this.sealBagCode = sealBagCode;
    }

    public final String getResult_code() {
        return this.result_code;
    }

    public final void setResult_code( String result_code) {
        this.result_code = result_code;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
