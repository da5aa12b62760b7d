/*
 * List item with an icon id, a label, a badge count and an id, built through one of three
 * constructors.
 */
package com.dh.auction.bean;

public class PersonalRecyclerItem {

    public int iconId;
    public int tipCount;
    public int id;
    public String describe;

    /**
     * Fields a constructor does not take stay at 0: this one leaves tipCount and id at 0, and the
     * next leaves tipCount at 0.
     */
    public PersonalRecyclerItem(int iconId, String describe) {
        this.iconId = iconId;
        this.describe = describe;
    }

    public PersonalRecyclerItem(int iconId, String describe, int id) {
        this.iconId = iconId;
        this.describe = describe;
        this.id = id;
    }

    public PersonalRecyclerItem(int iconId, String describe, int tipCount, int id) {
        this.iconId = iconId;
        this.describe = describe;
        this.tipCount = tipCount;
        this.id = id;
    }
}
