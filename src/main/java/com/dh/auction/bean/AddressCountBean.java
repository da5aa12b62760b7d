package com.dh.auction.bean;

/**
 * Reply of addrCountUrl: how many buyer receiving, seller return and seller shipping addresses
 * the user has. result_code is "0000" once the reply was parsed.
 */
public class AddressCountBean {
    public String result_code = "";
    public int userAddrCount;
    public int sellerAddrCount;
    public int sellerShippingAddrCount;

    @Override
    public String toString() {
        return "AddressCountBean{result_code='" + result_code + "', userAddrCount=" + userAddrCount
                + ", sellerAddrCount=" + sellerAddrCount + ", sellerShippingAddrCount=" + sellerShippingAddrCount + "}";
    }
}
