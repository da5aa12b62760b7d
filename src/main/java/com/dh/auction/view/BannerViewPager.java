/*
 * A ViewPager that keeps the stock paging behaviour and only adds debug logging: one message when
 * it is constructed and one on every touch event, which is then handed unchanged to ViewPager.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;
import app.util2.LogUtil;


public class BannerViewPager extends ViewPager {
    private static final String TAG = "BannerViewPager";
    public BannerViewPager(Context context) {

        super(context);
        init();
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LogUtil.debug(TAG,"requestDisallowInterceptTouchEvent");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.debug(TAG,"onTouchEvent");
        // The result is whatever ViewPager returns, so paging and event consumption work exactly
        // as in the base class.
        return super.onTouchEvent(event);
    }
}
