/*
 * A PopupWindow preset for the app's popups: full width, wrapping height, touchable but neither
 * focusable nor outside-touchable, a top-sheet animation, and no background drawable. Subclasses
 * or wrappers override these settings as needed.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dh.auction.R;

public class BasePopWindow extends PopupWindow {
    public BasePopWindow(Context context,View view){
        super(context);

        this.setTouchable(true);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.Animation_Top_Sheet);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setBackgroundDrawable(null);

    }
}
