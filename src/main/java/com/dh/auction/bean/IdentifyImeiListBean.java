/*
 * Holds a result code, defaulting to empty, plus failed and passed IMEI lists.
 */
package com.dh.auction.bean;

import java.util.List;

public class IdentifyImeiListBean {

    public String resultCode = "";

    public List<String> failImeiList;
    public List<String> passImeiList;

}
