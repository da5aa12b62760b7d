/*
 * Immutable wrapper that adds a DeliveryData payload to the BaseBean fields. The payload is set
 * once in the constructor.
 */
package com.dh.auction.bean;

public final class DeliveryTimeInfo extends BaseBean {

    private final DeliveryData data;

    public DeliveryTimeInfo(DeliveryData data){
        this.data = data;
    }

    public final DeliveryData getData() {
        return this.data;
    }
}
