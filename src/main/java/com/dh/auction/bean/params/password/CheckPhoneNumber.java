/*
 * Request fields for a phone number, code, password and timestamp, added to whatever BaseParams
 * carries.
 */
package com.dh.auction.bean.params.password;

import com.dh.auction.bean.params.base.BaseParams;

public class CheckPhoneNumber extends BaseParams {
    public String phone;
    public String code;
    public String password;
    public String timestamp;
}
