package com.dh.auction.ui.order;

import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class OrderManageTitleView extends SimplePagerTitleView {

    public OrderManageTitleView(OrderManageActivity activity) {
        super(activity);
    }



    @Override
    public void a(int index, int totalCount) {
        // Regular weight is set before delegating; c is the counterpart that sets bold.
        setTypeface(Typeface.DEFAULT);
        super.a(index, totalCount);
    }

    @Override
    public void c(int index, int totalCount) {
        setTypeface(Typeface.DEFAULT_BOLD);
        super.c(index, totalCount);
    }
}
