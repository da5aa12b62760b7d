/*
 * Carries the outcome of an operation: a success flag, a user id, a failure message and whether
 * the user must log out. Defaults are empty strings and false, so an untouched instance reads as
 * failed with an empty message.
 */
package com.dh.auction.bean;

public class FddResultBean {

    public String userId = "";
    public boolean isNeedLogout = false; //是否需要退出登录
    public String failMsg = "";
    public boolean result = false;

    public String getFailMsg() {
        return failMsg;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNeedLogout() {
        return isNeedLogout;
    }

    public boolean isResult() {
        return result;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public void setNeedLogout(boolean needLogout) {
        isNeedLogout = needLogout;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
