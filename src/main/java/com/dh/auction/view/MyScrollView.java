/*
 * A ScrollView that behaves like the stock widget: each of its three constructors passes its
 * arguments to ScrollView and then calls init, which does nothing.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private static final String TAG = "MyScrollView";
    /**标记当前位于Y轴的位置*/
    private int currentScrollY = 0;

    public MyScrollView(Context context) {
        super(context);
        init();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
    }
}
