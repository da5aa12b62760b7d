package com.dh.auction.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's address list: result_code is "0000" once the list was read, dataList its items.
 */
public class AddressListDataBean {

    public String result_code = "";

    public List<AddressInfo> dataList = new ArrayList<>();
}
