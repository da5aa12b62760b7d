/*
 * Builds a small badge label. initView runs from the constructor. It paints a rounded orange
 * background with white, centred text and installs FrameLayout params for a 16dp square set 5dp
 * from the top and 19dp from the right. The badge starts INVISIBLE, so a caller has to show it.
 * setRightMargin and setSize later edit those same params, so they expect the
 * FrameLayout.LayoutParams installed here to still be attached.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dh.auction.R;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;

//圆角背景标题
public class CornerTextView extends AppCompatTextView {
    public CornerTextView(Context context) {
        this(context, null);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        int color = getContext().getResources().getColor(R.color.orange_FF5811);
        setBackground(DrawableUtils.roundedSolid(color, 50));
        setTextColor(getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
        setTextSize(DimenUtils.pxToPx(11));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) DimenUtils.dpToPx(16), (int) DimenUtils.dpToPx(16));
        params.gravity = Gravity.RIGHT;
        params.topMargin = (int) DimenUtils.dpToPx(5);
        params.rightMargin = (int) DimenUtils.dpToPx(19);
        setLayoutParams(params);

        // INVISIBLE still reserves the badge's space in the layout until it is shown.
        setVisibility(INVISIBLE);
    }

    public void setRightMargin(int margin){
        // The cast relies on the FrameLayout.LayoutParams that initView installed, and the
        // argument passes through DimenUtils.dpToPx.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
        layoutParams.rightMargin = (int) DimenUtils.dpToPx(margin);
        requestLayout();
    }

    /**
     * Width and height get the same value, so the badge stays square.
     */
    public void setSize(int size){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
        layoutParams.height = (int)DimenUtils.dpToPx(size);
        layoutParams.width = (int)DimenUtils.dpToPx(size);
        requestLayout();
    }
}
