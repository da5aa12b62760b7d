/*
 * Holds one IMEI's integer result and a result code that defaults to empty.
 */
package com.dh.auction.bean;

public class IdentifySingleBean {

    public String resultCode = "";

    public String imei;
    public int result;
}
