/*
 * Describes one depository location, with its name, address, phone, recommendation flag and
 * support type. Its private fields are exposed through final getters and setters that only read or
 * assign. id and recommendFlag are boxed, so their getters return null when unset. Unboxing
 * getRecommendFlag directly in a condition therefore throws in that case.
 */
package com.dh.auction.bean;

public final class Depository {

    private String address;

    private String customerAddress;

    private String customerCounty;

    private String depositoryName;

    private Long id;

    private String name;

    private String phone;

    /**
     * Boolean rather than boolean, so null stays distinct from false. Compare it with
     * Boolean.TRUE.equals when the value may be unset.
     */
    private Boolean recommendFlag;

    private String supportType;

    public final String getAddress() {
        return this.address;
    }

    public final String getCustomerAddress() {
        return this.customerAddress;
    }

    public final String getCustomerCounty() {
        return this.customerCounty;
    }

    public final String getDepositoryName() {
        return this.depositoryName;
    }

    /**
     * Returns null until setId is called. Unboxing the result into a long throws in that case.
     */
    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Boolean getRecommendFlag() {
        return this.recommendFlag;
    }

    public final String getSupportType() {
        return this.supportType;
    }

    public final void setAddress(String address){
        this.address = address;
    }

    public final void setCustomerAddress(String customerAddress){
        this.customerAddress = customerAddress;
    }

    public final void setCustomerCounty(String customerCounty){
        this.customerCounty = customerCounty;
    }

    public final void setDepositoryName(String depositoryName){
        this.depositoryName = depositoryName;
    }

    public final void setId(Long id){
        this.id = id;
    }

    public final void setName(String name){
        this.name = name;
    }

    public final void setPhone(String phone){
        this.phone = phone;
    }

    public final void setRecommendFlag(Boolean recommendFlag){
        this.recommendFlag = recommendFlag;
    }

    public final void setSupportType(String supportType){
        this.supportType = supportType;
    }
}
