/*
 * Mutable message object passed through the event bus helpers. One constructor fills action, type
 * and redirect, and another fills action, a total count, an integer code and a goods code. Getters
 * and setters expose all six fields.
 */
package com.dh.auction.ui.flutter;

public class EventMessage {
    private int code;
    private int totalNum;
    private String action;
    private String type;
    private String outGoodsCode;
    private String redirect;


    public EventMessage() {
    }

    /**
     * Fields this constructor does not set stay at Java defaults: code and totalNum are 0 and
     * outGoodsCode is null.
     */
    public EventMessage(String action, String type, String redirect) {
        this.action = action;
        this.type = type;
        this.redirect = redirect;
    }

    /**
     * Fields this constructor does not set, type and redirect, stay null.
     */
    public EventMessage(String action, int totalNum, int code, String outGoodsCode) {
        this.action = action;
        this.totalNum = totalNum;
        this.code = code;
        this.outGoodsCode = outGoodsCode;
    }

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public String getOutGoodsCode() {
        return outGoodsCode;
    }

    public String getRedirect() {
        return redirect;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOutGoodsCode(String outGoodsCode) {
        this.outGoodsCode = outGoodsCode;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
