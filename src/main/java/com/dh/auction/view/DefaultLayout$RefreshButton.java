package com.dh.auction.view;

import android.content.Context;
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
        params.leftToLeft = 0;
        params.rightToRight = 0;
        // Raw pixels, unlike the dp sizes above.
        params.topMargin = 19;
        params.topToBottom = layout.getContent().getId();
        view.setLayoutParams(params);
        view.setGravity(17);
        view.setText("刷新");
        view.setTextSize(2, 16.0F);
        view.setTextColor(-1);
        view.setBackgroundResource(R.drawable.shape_50_solid_orange_gradient);
        // 8 is View.GONE, so the button takes no space until shown.
        view.setVisibility(8);
        return view;
    }
}
