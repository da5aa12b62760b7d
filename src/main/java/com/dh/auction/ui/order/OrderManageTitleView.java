/*
 * Tab title that is drawn bold while selected and regular otherwise. Its colour switching is left
 * to SimplePagerTitleView through the overridden callbacks.
 */
package com.dh.auction.ui.order;

import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class OrderManageTitleView extends SimplePagerTitleView {

    public OrderManageTitleView(OrderManageActivity activity) {
        super(activity);
    }



    @Override
    public void onDeselected(int index, int totalCount) {
        // Regular weight is set before delegating; onSelected is the counterpart that sets bold.
        setTypeface(Typeface.DEFAULT);
        super.onDeselected(index, totalCount);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.DEFAULT_BOLD);
        super.onSelected(index, totalCount);
    }
}
