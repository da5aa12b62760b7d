/*
 * Holds three settlement-status counts for the settlement order list filter as plain ints that
 * start at 0; nothing ties the three values together.
 */
package com.dh.auction.bean;

/* 结算中心订单列表-筛选-各种状态的数量 */
public final class SellerOrderStatusChargeCountBean {
    /**
     * No setter checks its argument, so negative counts are stored as given.
     */
    private int allSettlementCount;
    private int noSettlementCount;
    private int partSettlementCount;

    public final int getAllSettlementCount() {
        return this.allSettlementCount;
    }

    public final int getNoSettlementCount() {
        return this.noSettlementCount;
    }

    public final int getPartSettlementCount() {
        return this.partSettlementCount;
    }

    public final void setAllSettlementCount(int allSettlementCount) {
        this.allSettlementCount = allSettlementCount;
    }

    public final void setNoSettlementCount(int noSettlementCount) {
        this.noSettlementCount = noSettlementCount;
    }

    public final void setPartSettlementCount(int partSettlementCount) {
        this.partSettlementCount = partSettlementCount;
    }
}
