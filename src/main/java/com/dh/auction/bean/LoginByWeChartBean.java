/*
 * Holds a result code and a user info string, both starting as empty rather than null.
 */
package com.dh.auction.bean;

public class LoginByWeChartBean {

    public String resultCode = "";

    public String userInfo = "";
}
