/*
 * Extends a bottom navigation view with a centered vertical panel holding a 66 by 70 dp image,
 * shown only while the goods issue menu is not hidden. The constructor builds the panel after the
 * superclass is set up, then pins the view's first child to the bottom at 49 dp with its own
 * background, so the bar sits at the bottom under the centered image.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.dh.auction.ui.order.DimensionUtils;


public class BottomNavigationViewWrapper extends MyBottomNavigationView {
    public LinearLayout middleLayout;

    public BottomNavigationViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs, defStyleAttr);
    }

    @Override
    public void setGoodsIssueMenuHidden(boolean hidden) {
        super.setGoodsIssueMenuHidden(hidden);
        // Keeps the panel in step with the menu: visible exactly when the menu is shown.
        boolean middleVisiable = !hidden;
        setMiddleLayoutVisibility(middleVisiable);
    }

    public final void initLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        setItemIconTintList(null);
        setBackgroundColor(context.getResources().getColor(2131100129));

        middleLayout = new LinearLayout(context);
        middleLayout.setOrientation(LinearLayout.VERTICAL);
        setMiddleLayoutVisibility(false);

        ImageView iv = new ImageView(context);
        iv.setImageResource(2131624011);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams((int) DimensionUtils.dpToPx(66.0F), (int) DimensionUtils.dpToPx(70.0F));
        ivLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        middleLayout.addView(iv, ivLayoutParams);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(middleLayout, layoutParams);

        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        // addView appends, so index 0 is still the child that existed before the panel was added,
        // not the panel.
        View bv = getChildAt(0);
        bv.setBackgroundColor(context.getResources().getColor(2131100132));

        FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) bv.getLayoutParams();
        bottomParams.gravity = Gravity.BOTTOM;
        bottomParams.height = (int) DimensionUtils.dpToPx(49.0F);
    }

    public void setMiddleLayoutVisibility(boolean visiable) {
        // Returns without effect when called before initLayout has created the panel.
        if (middleLayout == null) {
            return;
        }
        if (visiable) {
            middleLayout.setVisibility(View.VISIBLE);
        } else {
            middleLayout.setVisibility(View.GONE);
        }
    }
}
