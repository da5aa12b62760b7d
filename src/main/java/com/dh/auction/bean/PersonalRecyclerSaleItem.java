/*
 * Count-and-status item for a sale list, with an isUnionSale flag.
 */
package com.dh.auction.bean;

public class PersonalRecyclerSaleItem {
    public boolean isUnionSale = false;
    public int mCount;// 数量
    public String describe; // 状态

    /**
     * Leaves isUnionSale at its default of false; use the three-argument form to set it.
     */
    public PersonalRecyclerSaleItem(int count, String describe) {
        this.mCount = count;
        this.describe = describe;
    }

    public PersonalRecyclerSaleItem(int count, String describe, boolean isUnionSale) {
        this.mCount = count;
        this.describe = describe;
        this.isUnionSale = isUnionSale;
    }
}
