/*
 * Minimal response shape with a code, an untyped message and a primitive boolean result that stays
 * false unless it is set.
 */
package com.dh.auction.bean;

public class BooleanResponse {
    public String code;
    public Object message;
    public boolean data;
}
