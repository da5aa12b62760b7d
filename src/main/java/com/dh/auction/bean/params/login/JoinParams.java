/*
 * Holds registration details such as company, credit code, identity card, license, name, phone,
 * region and type behind getter and setter pairs. Each setter stores its argument unchanged and
 * each getter returns it. The class and every accessor are final, so none can be overridden, and
 * no field is checked or defaulted here.
 */
package com.dh.auction.bean.params.login;

import com.dh.auction.bean.params.base.BaseParams;

public final class JoinParams extends BaseParams {

    private String company;
    private String creditCode;
    /**
     * This is a boxed Integer, so it reads null until it is set, and unboxing that null into an
     * int throws NullPointerException.
     */
    private Integer fddVerifyType;
    private String idCard;
    /**
     * Because this is Boolean rather than boolean, it has three states: null when never set, true
     * and false.
     */
    private Boolean indivBusinessFlag;
    private String license;
    private String name;
    private String phone;
    private String registerRegion;
    private String timestamp;
    /**
     * This is also boxed, so comparing getType() with an int unboxes it and fails if the value is
     * still null.
     */
    private Integer type;

    public final String getCompany() {
        return company;
    }

    public final String getCreditCode() {
        return creditCode;
    }

    public final Integer getFddVerifyType() {
        return fddVerifyType;
    }

    public final String getIdCard() {
        return idCard;
    }

    public final Boolean getIndivBusinessFlag() {
        return indivBusinessFlag;
    }

    public final String getLicense() {
        return license;
    }

    public final String getName() {
        return name;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getRegisterRegion() {
        return registerRegion;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final Integer getType() {
        return type;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public final void setFddVerifyType(Integer fddVerifyType) {
        this.fddVerifyType = fddVerifyType;
    }

    public final void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public final void setIndivBusinessFlag(Boolean indivBusinessFlag) {
        this.indivBusinessFlag = indivBusinessFlag;
    }

    public final void setLicense(String license) {
        this.license = license;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setRegisterRegion(String registerRegion) {
        this.registerRegion = registerRegion;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
