/*
 * Holds one seller video entry for an after-sale, as a file string.
 */
package com.dh.auction.bean.ams;

//商家视频售后
public class SellerAfterSaleItem {
    public String videoFile;
}
