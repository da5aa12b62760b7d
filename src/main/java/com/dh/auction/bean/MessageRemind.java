/*
 * Holds one subscription entry: its name and id, user id, phone, and a subscribed flag.
 */
package com.dh.auction.bean;

public class MessageRemind {

    public String subscriptionName;
    public int id;
    public long userId;
    public String phone;
    public int subscriptionId;
    public boolean subscribed;


}
