/*
 * Lazy factory for DefaultLayout's content text. invoke builds a 12sp gray TextView, centred
 * horizontally and constrained below the tip text, with id 777. DefaultLayout wraps it in a Kotlin
 * lazy, so invoke runs once, on the first getContent call.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultLayout$ContentView
        extends Lambda<TextView>
        implements Function0<TextView> {
    public final Context context;
    public final DefaultLayout layout;

    public DefaultLayout$ContentView(Context context, DefaultLayout layout) {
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
        // Calling getTip here creates the tip first if needed, and the tip's id ties this view's
        // top to the tip's bottom.
        params.topToBottom = layout.getTip().getId();
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // This is a raw value, so the gap is 10 pixels on every screen density.
        params.topMargin = 10;
        view.setLayoutParams(params);
        // A fixed id lets the refresh button constrain itself below this view.
        view.setId(777);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        view.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_999999));
        return view;
    }
}
