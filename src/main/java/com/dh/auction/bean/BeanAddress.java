/*
 * Public id and name strings, both null until assigned.
 */
package com.dh.auction.bean;

public class BeanAddress {
    public String id;
    public String name;
}
