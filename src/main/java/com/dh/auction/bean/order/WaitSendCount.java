/*
 * Holds two pending-shipment counters, to-be-collected and to-be-picked. Both are boxed Longs that
 * start at 0, so the getters return 0 until set. The setters accept null, and the getters then
 * return that null.
 */
package com.dh.auction.bean.order;

/**
 * 待发件数量实体对象
 */
public final class WaitSendCount {

    /**
     * 待揽件数量
     */
    private Long toBeCollectedCount = 0L;

    /**
     * 待取件数量
     */
    private Long toBePickedCount = 0L;

    public final Long getToBeCollectedCount() {
        return toBeCollectedCount;
    }

    public final Long getToBePickedCount() {
        return toBePickedCount;
    }

    public final void setToBeCollectedCount(Long toBeCollectedCount) {
        this.toBeCollectedCount = toBeCollectedCount;
    }

    public final void setToBePickedCount(Long toBePickedCount) {
        this.toBePickedCount = toBePickedCount;
    }
}
