/*
 * Span that draws its text in a given colour with no underline; onClick is empty, so a click has
 * no effect unless a subclass overrides it.
 */
package com.dh.auction.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickableSpan extends ClickableSpan {

    /**
     * The opaque-black default is always replaced, because the constructor sets the colour.
     */
    private int colorInt = 0xff000000;

    public MyClickableSpan(int color) {
        colorInt = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(colorInt);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
