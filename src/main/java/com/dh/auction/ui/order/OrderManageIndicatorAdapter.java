/*
 * Feeds the MagicIndicator navigator with one title per status tab and a short orange underline.
 * The tab count comes from activity.statusTabs, and each text is read from activity.titles when
 * its view is built, so count changes appear only after notifyDataSetChanged. Tapping a title
 * moves the activity's pager to that index without animation.
 */
package com.dh.auction.ui.order;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public final class OrderManageIndicatorAdapter extends CommonNavigatorAdapter {

    private final OrderManageActivity activity;

    public OrderManageIndicatorAdapter(OrderManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.statusTabs.length;
    }

    @Override
    public LinePagerIndicator getIndicator(Context context) {
        // The activity is used as the context, not the context parameter.
        LinePagerIndicator indicator = new LinePagerIndicator(activity);
        // In MODE_EXACTLY the fixed 16 dp line width applies.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Draws a 16 × 3 dp line with 1.5 dp rounded corners, offset 5 dp from the bottom.
        indicator.setLineWidth(DimensionUtils.dpToPxInt(16));
        indicator.setLineHeight(DimensionUtils.dpToPxInt(3));
        indicator.setYOffset(DimensionUtils.dpToPxInt(5));
        indicator.setRoundRadius(DimensionUtils.dpToPx(1.5f));
        indicator.setColors(0xFFFE7400);
        return indicator;
    }

    @Override
    public OrderManageTitleView getTitleView(Context context, final int index) {
        OrderManageTitleView titleView = new OrderManageTitleView(activity);
        titleView.setSelectedColor(0xFF131415);
        titleView.setNormalColor(0xFF666666);
        // The text is copied once here; later changes to titles need a rebuild to show.
        titleView.setText(activity.titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        titleView.setPadding(DimensionUtils.dpToPxInt(15), 0, DimensionUtils.dpToPxInt(15), 0);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured index is the tab position, which equals the pager position because
                // fragments were added in statusTabs order.
                activity.binding.viewPager.setCurrentItem(index, false);
            }
        });
        return titleView;
    }
}
