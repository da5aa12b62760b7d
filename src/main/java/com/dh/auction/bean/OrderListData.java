/*
 * Immutable wrapper on BaseBean that carries one OrderManageItemListBean, set once in the
 * constructor and exposed by getData.
 */
package com.dh.auction.bean;

import com.dh.auction.bean.total.OrderManageItemListBean;

public final class OrderListData extends BaseBean {

    private final OrderManageItemListBean data;

    public OrderListData(OrderManageItemListBean data) {
        this.data = data;
    }

    public final OrderManageItemListBean getData() {
        return data;
    }
}
