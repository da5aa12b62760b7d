/*
 * A pull-to-refresh layout that does not take the touch stream while contentView is scrolled away
 * from its top, so the refresh gesture can start only when the content is at scroll position 0.
 * The refresh spinner uses the orange color resource.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.auction.R;
import app.util.LogUtils;


public class AuctionSwipeRefreshLayout extends SwipeRefreshLayout {


    public NestedScrollView contentView;
    public float dragOffset = 0;

    public AuctionSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (contentView != null) {
            LogUtils.debugTagged(AuctionSwipeRefreshLayout.class.getSimpleName(), "getScrollY = " + contentView.getScrollY());
        }

        // A scrollY above 0 means the content can still scroll up, so returning false leaves the
        // events to it. With contentView null, the default behavior applies.
        if (contentView != null && contentView.getScrollY() > 0) return false;

        return super.onInterceptTouchEvent(ev);
    }


    public final void initColors() {
        setColorSchemeColors(
                getResources().getColor(R.color.orange_FF4C00)
        );
    }


}
