package com.dh.auction.bean;

import androidx.annotation.NonNull;

/**
 * How many addresses the user has of each kind (addrCountUrl): receiving, seller return and
 * seller shipping. result_code is "0000" once the reply was read.
 */
public class AddressCountBean {

    public String result_code = "";
    public int userAddrCount;
    public int sellerAddrCount;
    public int sellerShippingAddrCount;

    @NonNull
    @Override
    public String toString() {
        return "AddressCountBean{result_code=" + result_code + ", userAddrCount=" + userAddrCount
                + ", sellerAddrCount=" + sellerAddrCount + ", sellerShippingAddrCount=" + sellerShippingAddrCount + "}";
    }
}
