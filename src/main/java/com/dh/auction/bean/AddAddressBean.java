package com.dh.auction.bean;

/**
 * A buyer receiving address as the add/update address requests send it. id is 0 for a new
 * address.
 */
public class AddAddressBean {
    public long id;
    public boolean isPrimary;
    public String name;
    public String phone;
    public String region;
    public String addr;
    public String timestamp;
}
