/*
 * Home page response: a result code and the component list, which has no initializer and stays
 * null until assigned.
 */
package com.dh.auction.bean.home;

import java.util.List;

public class HomeDataBean {

    public String result_code = "";

    public List<HomePage> dataList;

}
