/*
 * Immutable wrapper that adds a ResultData payload to the fields inherited from BaseBean. The
 * payload is fixed at construction.
 */
package com.dh.auction.bean;

public final class ChangePayResult extends BaseBean {

    private final ResultData data;

    public ChangePayResult(ResultData data){
        this.data = data;
    }

    public final ResultData getData() {
        return this.data;
    }
}
