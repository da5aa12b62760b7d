/*
 * Holds a result code, a company id, a business flag, and an order count and amount. toString
 * prints only the code, count and amount, leaving out companyId and whetherBusiness.
 */
package com.dh.auction.bean;

public class SaleNumBean {

    public String result_code = "";

    public String companyId = "-";

    public int whetherBusiness = -1;

    public int orderCount;
    public long orderAmount;

    @Override
    public String toString() {
        return "SaleNumBean{" +
                "result_code='" + result_code + '\'' +
                ", orderCount=" + orderCount +
                ", orderAmount=" + orderAmount +
                '}';
    }
}
