/*
 * Lazy factory for DefaultLayout's refresh button. invoke builds a centred TextView with white
 * text on an orange gradient drawable, sized through DimensionUtils and placed under the content
 * text. It starts hidden, so the layout shows only the icon and the two texts until the button is
 * made visible.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultLayout$RefreshButton
        extends Lambda<TextView>
        implements Function0<TextView> {
    public final Context context;
    public final DefaultLayout layout;

    public DefaultLayout$RefreshButton(Context context, DefaultLayout layout) {
        super(0);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public final TextView invoke() {
        TextView view = new TextView(this.context);
        DefaultLayout layout = this.layout;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPxInt(160), DimensionUtils.dpToPxInt(45));
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // This margin is in raw pixels, unlike the sizes above, so the gap does not scale with
        // density.
        params.topMargin = 19;
        // Reading getContent forces the content view, and through it the tip view, to exist before
        // this constraint is set.
        params.topToBottom = layout.getContent().getId();
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setText("刷新");
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.shape_50_solid_orange_gradient);
        // GONE, so the button takes no space until shown.
        view.setVisibility(View.GONE);
        return view;
    }
}
