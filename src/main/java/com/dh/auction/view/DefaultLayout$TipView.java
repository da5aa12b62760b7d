/*
 * Lazy factory for DefaultLayout's tip text. invoke builds a 14sp gray TextView, centred
 * horizontally and placed under the icon with a one-unit top margin from DimensionUtils. The
 * content text constrains itself to its id 888, which keeps the tip between the icon and the
 * content.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultLayout$TipView
        extends Lambda<TextView>
        implements Function0<TextView> {
    public final Context context;
    public final DefaultLayout layout;

    public DefaultLayout$TipView(Context context, DefaultLayout layout) {
        super(0);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public final TextView invoke() {
        TextView view = new TextView(this.context);
        Context context = this.context;
        DefaultLayout layout = this.layout;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // getIcon creates the icon on its first call, and the icon's id ties this view's top to
        // the icon's bottom.
        params.topToBottom = layout.getIcon().getId();
        params.topMargin = DimensionUtils.dpToPxInt(1);
        view.setLayoutParams(params);
        view.setId(888);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        view.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_999999));
        return view;
    }
}
