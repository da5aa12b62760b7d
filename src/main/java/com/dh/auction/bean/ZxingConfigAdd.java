package com.dh.auction.bean;

import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * Adds a single String, reserveParams, to ZxingConfig. It stays null until set.
 */
public class ZxingConfigAdd extends ZxingConfig {
    private String reserveParams;

    public String getReserveParams() {
        return reserveParams;
    }

    public void setReserveParams(String reserveParams) {
        this.reserveParams = reserveParams;
    }
}
