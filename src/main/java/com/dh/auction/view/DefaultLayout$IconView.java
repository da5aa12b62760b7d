/*
 * Lazy factory for DefaultLayout's picture. invoke builds an ImageView sized 165 by 165 through
 * DimensionUtils, pinned to the parent's top and centred between its sides, showing the
 * default_icon drawable. It takes no layout reference because it depends on no sibling.
 */
package com.dh.auction.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultLayout$IconView
        extends Lambda<ImageView>
        implements Function0<ImageView> {
    public final Context context;

    public DefaultLayout$IconView(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final ImageView invoke() {
        ImageView view = new ImageView(this.context);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPxInt(165), DimensionUtils.dpToPxInt(165));
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        view.setLayoutParams(params);
        view.setImageResource(R.drawable.default_icon);
        // Id 666 is the anchor the tip text uses to sit below this image.
        view.setId(666);
        return view;
    }
}
