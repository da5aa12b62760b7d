/*
 * Holds a user profile as public fields, plus a static bidPriceStatus shared across instances.
 * toString serializes a subset of the fields to JSON and keeps that object in a private field.
 * getUserType returns one fixed label whatever the fields hold.
 */
package com.dh.auction.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    /**
     * Static, so one value is shared by every UserInfo and can be read without an instance. It
     * stays -1 until some code assigns it.
     */
    public static int bidPriceStatus = -1;
    /**
     * Holds the JSON built by the latest toString call.
     */
    private JSONObject object;
    public int payAmount;
    public String registerRegion;
    public String inviteCode;
    public long sellerUserId;
    public boolean isVisible;
    public int bidAmount;
    public String company;
    public long id;
    public boolean buyerSignContractStatus;
    public boolean signContractStatus;
    public String name;
    public int averagePrice;
    public String modifier;
    public String deliveryAddr;
    public String idCardReverse;
    public int fddVerifyType;
    /**
     * The one boxed Integer among the numeric fields, so unlike the int fields it can be null, and
     * then it drops out of the JSON.
     */
    public Integer sellerCreditPoints;
    public String userCode;
    public String creator;
    public int sellerType;
    public String deliveryName;
    public int deductedPrice;
    public String deliveryRegion;
    public String deliveryPhone;
    public boolean directSignContractStatus;
    public boolean hasPricingAuthority;
    public String creditCode;
    public String license;
    public String idCard;
    public boolean newRegisterUser;
    public long gmtCreated;
    public boolean isLogin;
    public boolean platformIntro;
    public int status;
    public String phone;
    public boolean newRegisterSeller;
    public int businessType;
    public String idCardPositive;
    public int type;
    public String avatar;
    public String sellerCode;
    public int bidNum;
    public long gmtModify;
    public boolean indivBusinessFlag;
    public boolean sellerActivities;
    public int orderNum;
    public int publishPermission;
    public boolean businessInfoSubmitted;
    public boolean openStatus;
    public int sellerStatus;

    /**
     * Starts as "" rather than null, so toString writes this key unless it is set to null. Its
     * value is written as a plain string.
     */
    public String userInfoStrForLocalSave = "";

    /**
     * The JSON is rebuilt on every call from the current field values, and a put that throws
     * yields partial output for that call. Only a subset of the
     * fields is written; sellerType, sellerStatus and others are left out. org.json drops keys
     * whose value is null, so unset strings and a null sellerCreditPoints are absent.
     */
    @Override
    public String toString() {
        object = new JSONObject();
        try {
            object.put("avatar", avatar);
            // Primitive fields such as this always appear in the output, with 0 or false when
            // never set.
            object.put("averagePrice", averagePrice);
            object.put("bidAmount", bidAmount);
            object.put("bidNum", bidNum);
            object.put("businessType", businessType);
            object.put("creator", creator);
            object.put("deductedPrice", deductedPrice);
            object.put("deliveryAddr", deliveryAddr);
            object.put("deliveryName", deliveryName);
            object.put("deliveryPhone", deliveryPhone);
            object.put("deliveryRegion", deliveryRegion);
            object.put("gmtCreated", gmtCreated);
            object.put("gmtModify", gmtModify);
            object.put("id", id);
            object.put("idCard", idCard);
            object.put("idCardPositive", idCardPositive);
            object.put("idCardReverse", idCardReverse);
            object.put("isLogin", isLogin);
            object.put("isVisible", isVisible);
            object.put("modifier", modifier);
            object.put("name", name);
            object.put("orderNum", orderNum);
            object.put("payAmount", payAmount);
            object.put("phone", phone);
            object.put("status", status);
            object.put("type", type);
            object.put("userCode", userCode);
            object.put("company", company);
            object.put("creditCode", creditCode);
            object.put("userInfoStrForLocalSave", userInfoStrForLocalSave);
            object.put("signContractStatus", signContractStatus);
            object.put("license", license);
            object.put("inviteCode", inviteCode);
            object.put("sellerUserId", sellerUserId);
            object.put("sellerCreditPoints", sellerCreditPoints);
            object.put("buyerSignContractStatus", buyerSignContractStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Ignores type, businessType and sellerType and returns the fixed label "竞拍买家" for every
     * instance.
     */
    public String getUserType() {
        return "竞拍买家";
    }

}
