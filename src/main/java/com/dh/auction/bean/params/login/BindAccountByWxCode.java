/*
 * Carries a code, a phone number and a verification code, plus a timestamp, as Strings.
 */
package com.dh.auction.bean.params.login;

import com.dh.auction.bean.params.base.BaseParams;

public class BindAccountByWxCode extends BaseParams {
    public String jsCode;
    public String phone;
    public String verifyCode;
    public String timestamp;
}
