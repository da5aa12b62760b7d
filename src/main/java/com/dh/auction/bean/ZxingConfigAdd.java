package com.dh.auction.bean;

import scan.ScanConfig;

/**
 * Adds a single String, reserveParams, to ScanConfig. It stays null until set.
 */
public class ZxingConfigAdd extends ScanConfig {
    private String reserveParams;

    public String getReserveParams() {
        return reserveParams;
    }

    public void setReserveParams(String reserveParams) {
        this.reserveParams = reserveParams;
    }
}
