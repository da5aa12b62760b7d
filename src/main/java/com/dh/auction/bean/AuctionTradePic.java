/*
 * Pairs a name with a final list of picture strings; no setter replaces the list, so callers fill
 * the instance returned by getPicList.
 */
package com.dh.auction.bean;

import java.util.ArrayList;

public final class AuctionTradePic {
    private String name = "";
    private final ArrayList<String> picList = new ArrayList<>();

    public final String getName() {
        return this.name;
    }

    public final ArrayList<String> getPicList() {
        return this.picList;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
