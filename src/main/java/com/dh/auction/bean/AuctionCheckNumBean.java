/*
 * Response with a code, a message and a list of DataBean purchase-limit entries, exposed both as
 * public fields and through plain accessors.
 */
package com.dh.auction.bean;

import java.util.List;

public class AuctionCheckNumBean {
    public String code;
    public List<DataBean> data;
    public Object message;

    public String getCode() {
        return this.code;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public Object getMessage() {
        return this.message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * A non-static inner class, so each DataBean needs an enclosing AuctionCheckNumBean instance.
     * Its Integer fields can be null, while buyConfigType defaults to 0.
     */
    public class DataBean {
        public Integer bidPriceNum;
        public int buyConfigType;
        public Integer leaveBuyNum;
        public Integer maxBuyNum;

        public DataBean() {
        }
    }
}
