/*
 * Request body for a verification code sent to a phone number. type selects the purpose, such as 0
 * register or 1 login.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

public class VerifyCount extends BaseParams {

    /**
     * 手机号
     */
    public String phone;

    /**
     * 随机数
     */
    public String timestamp;

    /**
     * 0，注册；1.登录；2.忘记密码；3.个人中心编辑用户信息；4.修改手机号码；9.获取附近地址（验证码 6）
     */
    public int type;
}
