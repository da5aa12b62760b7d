/*
 * Order-timeout notice whose non-static inner Data, tied to an enclosing bean, holds the order
 * number, cancel time and price.
 */
package com.dh.auction.bean;

public class OrderTimeOutNoticeBean {

    public String code;
    public Data data;
    public Object message;

    public class Data {

        public String cancelTime;
        public String orderNo;
        public long orderPrice;

    }
}
