/*
 * Text view whose constructor loads a SemiBold OTF font from the app assets and applies it, so
 * every instance shows that face.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// 设置特定字体的TextView控件
public class CustomOtfFontTextView extends AppCompatTextView {
    public CustomOtfFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public final void initTypeface() {
        // The file name must match an asset in the assets folder, or createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "D-DIN-PRO-600-SemiBold.otf");
        setTypeface(typeface);
    }
}
