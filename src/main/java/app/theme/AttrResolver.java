/*
 * Resolves theme resources from a view's attributes and wraps a Context so that it uses them. The
 * style from materialThemeOverlay becomes the base theme of a ContextThemeWrapper. Then
 * android:theme, or the app's own theme attribute, is laid over it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dh.auction.R;

public class AttrResolver {

    public static final int[] themeAttrs = new int[]{
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] tagAttrs = new int[]{
            R.attr.materialThemeOverlay
    };

    public static int resolveThemeResource(Context context, AttributeSet set) {
        TypedArray a = context.obtainStyledAttributes(set, themeAttrs);
        // Index 0 is android:theme and index 1 is the app's theme attribute. The first is
        // preferred, and 0 means neither is set.
        int selectedTheme = a.getResourceId(0, 0);
        int superSelectedTheme = a.getResourceId(1, 0);
        a.recycle();

        int resourceId = selectedTheme != 0 ? selectedTheme : superSelectedTheme;

        return resourceId;
    }

    public static int resolveStyleResource(
            Context context,
            AttributeSet set,
            int defStyleAttr,
            int defStyleRes
    ) {
        // The default style attribute and default style resource are used when the AttributeSet
        // does not set materialThemeOverlay itself.
        TypedArray a = context.obtainStyledAttributes(set, tagAttrs, defStyleAttr, defStyleRes);
        int tag = a.getResourceId(0, 0);
        a.recycle();
        return tag;
    }

    public static Context wrapWithStyle(
            Context context,
            AttributeSet set,
            int defStyleAttr,
            int defStyleRes
    ) {
        // 1. Obtain theme resource
        int themeResId = AttrResolver.resolveStyleResource(context, set, defStyleAttr, defStyleRes);

        // 2. Check if current context type ContextThemeWrapper too
        boolean applied = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == themeResId;

        // 3. Return the current context if not need to wrap
        if (themeResId == 0 || applied) {
            // No overlay means there is nothing to apply. A wrapper that already uses the same
            // theme id is returned as is, so wrappers do not nest for the same overlay.
            return context;
        }

        // 4. Return the ContextThemeWrapper with resolved theme resource
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResId);
        // Read from the original context's attributes. It is applied with force = true, so its
        // values override those from the overlay.
        int extraThemeResId = AttrResolver.resolveThemeResource(context, set);
        if (extraThemeResId != 0) {
            wrapper.getTheme().applyStyle(extraThemeResId, true);
        }

        return wrapper;
    }

}
