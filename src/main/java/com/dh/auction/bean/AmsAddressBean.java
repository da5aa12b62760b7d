/*
 * Plain record of a name, phone and address, all public and null until assigned.
 */
package com.dh.auction.bean;

public class AmsAddressBean {
    public String address;
    public String name;
    public String phone;
}
