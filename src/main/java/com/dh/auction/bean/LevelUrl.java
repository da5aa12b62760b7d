/*
 * Holds a name, an id and a url; name defaults to empty and url to null.
 */
package com.dh.auction.bean;

public class LevelUrl {

    public String name = "";
    public int id;
    public String url;
}
