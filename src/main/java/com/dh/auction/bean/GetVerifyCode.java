/*
 * Groups a code, message and data string; the fields are package-private and have no accessors.
 */
package com.dh.auction.bean;

public class GetVerifyCode {
    String code;
    String message;
    String data;
}
