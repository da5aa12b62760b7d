package com.dh.auction.bean;

/**
 * What the add/edit address screen sends to addAddrUrl/updateAddrUrl (id is 0 for a new address).
 */
public class AddAddressBean {

    public long id;
    public String name;
    public String phone;
    public String region;
    public String addr;
    public boolean isPrimary;
    public String timestamp;
}
