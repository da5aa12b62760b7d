/*
 * Carries two order counts for the seller's order screen, plain ints starting at 0 and stored
 * unchecked.
 */
package com.dh.auction.bean;

/* 卖家 我的订单数量 */
public final class SellerOrderStatusCountBean {
    private int freezeCount;
    private int toDeliveredCount;

    public final int getFreezeCount() {
        return this.freezeCount;
    }

    public final int getToDeliveredCount() {
        return this.toDeliveredCount;
    }

    public final void setFreezeCount(int freezeCount) {
        this.freezeCount = freezeCount;
    }

    public final void setToDeliveredCount(int toDeliveredCount) {
        this.toDeliveredCount = toDeliveredCount;
    }
}
