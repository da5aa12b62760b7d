/*
 * Holds four counters that all start at zero, and getTotal adds them up, counting any counter a
 * setter has set to null as zero.
 */
package com.dh.auction.bean;

public final class AfterSaleNumCount {
    private Integer appealNum;
    private Integer collectionNum;
    private Integer makeUpNum;
    private Integer sendBackNum;

    public AfterSaleNumCount() {
        // One boxed zero is shared by all four fields; Integer is immutable, so a later setter on
        // one field cannot change the others.
        Integer valueOf = Integer.valueOf(0);
        this.makeUpNum = valueOf;
        this.collectionNum = valueOf;
        this.sendBackNum = valueOf;
        this.appealNum = valueOf;
    }

    public final Integer getAppealNum() {
        return this.appealNum;
    }

    public final Integer getCollectionNum() {
        return this.collectionNum;
    }

    public final Integer getMakeUpNum() {
        return this.makeUpNum;
    }

    public final Integer getSendBackNum() {
        return this.sendBackNum;
    }

    /**
     * Adds the four counts as int, skipping nulls. For example, makeUp 2, collection null,
     * sendBack 1 and appeal 3 give 6. A sum beyond Integer.MAX_VALUE wraps to a negative value.
     */
    public final int getTotal() {
        int makeUp;
        Integer makeUpValue = this.makeUpNum;
        int appeal = 0;
        if (makeUpValue != null) {
            makeUp = makeUpValue.intValue();
        } else {
            makeUp = 0;
        }
        int total = makeUp + 0;
        Integer collectionValue = this.collectionNum;
        if (collectionValue != null) {
            total += collectionValue.intValue();
        }
        Integer sendBackValue = this.sendBackNum;
        if (sendBackValue != null) {
            total += sendBackValue.intValue();
        }
        Integer appealValue = this.appealNum;
        if (appealValue != null) {
            appeal = appealValue.intValue();
        }
        return total + appeal;
    }

    public final void setAppealNum(Integer appealNum) {
        this.appealNum = appealNum;
    }

    public final void setCollectionNum(Integer collectionNum) {
        this.collectionNum = collectionNum;
    }

    public final void setMakeUpNum(Integer makeUpNum) {
        this.makeUpNum = makeUpNum;
    }

    public final void setSendBackNum(Integer sendBackNum) {
        this.sendBackNum = sendBackNum;
    }
}
