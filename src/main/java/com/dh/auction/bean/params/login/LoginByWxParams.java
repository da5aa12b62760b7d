/*
 * Carries a single code String and a timestamp.
 */
package com.dh.auction.bean.params.login;

import com.dh.auction.bean.params.base.BaseParams;

public class LoginByWxParams extends BaseParams {
    public String wxCode;
    public String timestamp;
}
