/*
 * PopupWindow preset for full-width, content-height panels: top-sheet animation, not focusable, no
 * outside-touch handling and no background drawable. The two-argument constructor also sets the
 * content view. The one-argument form applies the same presets through initDefaults() and leaves
 * the content to the caller.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dh.auction.R;

public class CustomPopWindow extends PopupWindow {


    public CustomPopWindow(Context context) {
        super(context);
        initDefaults();
    }

    public CustomPopWindow(Context context, View view) {
        super(context);
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.Animation_Top_Sheet);
        setContentView(view);
        // 设置PopupWindow的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With a null background, the content view does all the drawing.
        setBackgroundDrawable(null);
    }

    public final void initDefaults() {
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.Animation_Top_Sheet);
        // 设置PopupWindow的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
    }
}
