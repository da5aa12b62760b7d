/*
 * Response holder with a string code, an untyped message and an integer data value.
 */
package com.dh.auction.bean;

public class PropertyPopNumberBean{

    public String code;
    public Object message;
    public int data;
}
