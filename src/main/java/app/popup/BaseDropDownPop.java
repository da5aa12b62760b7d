/*
 * Drop-down popup that can size itself to fill the vertical gap between two views. anchorBetween
 * stores the two views and, on the next UI pass, sets the height from their screen positions.
 * showAsDropDown repeats that measurement after showing and pushes the new height into the visible
 * window. Without anchorBetween it behaves as a plain non-focusable drop-down.
 */
package app.popup;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.LogUtil;

public abstract class BaseDropDownPop extends CustomPopWindow {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public BaseDropDownPop(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setFocusable(false);
    }

    /**
     * Height is the distance between the two views' bottom edges on screen. For example, topView
     * at y=200 with height 100 ends at 300, and bottomView at y=1800 with height 120 ends at 1920,
     * so the popup gets 1620 px. The location array is reused, so after the second call it holds
     * bottomView's position.
     */
    private static final void updateHeight(View topView, View bottomView, BaseDropDownPop this$0) {
        Intrinsics.checkNotNullParameter(topView, "$topView");
        Intrinsics.checkNotNullParameter(bottomView, "$bottomView");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int[] location = new int[2];
        topView.getLocationOnScreen(location);
        int topBottom = location[1] + topView.getHeight();
        bottomView.getLocationOnScreen(location);
        int bottomBottom = location[1] + bottomView.getHeight();
        String tag = "BaseDropDownPop";
        String message = "initHeight = " + location[1] + " - " + topView.getHeight() + " - " + bottomBottom;
        LogUtil.debug(tag, message);
        this$0.setHeight(bottomBottom - topBottom);
    }

    @NotNull
    public final BaseDropDownPop anchorBetween(@NotNull View topView, @NotNull View bottomView) {
        Intrinsics.checkNotNullParameter(topView, "topView");
        Intrinsics.checkNotNullParameter(bottomView, "bottomView");
        final BaseDropDownPop pop = this;
        this.topView = topView;
        this.bottomView = bottomView;
        // Posting defers the measurement until the views have been laid out, when their screen
        // positions and heights are valid.
        topView.post(() -> updateHeight(topView, bottomView, pop));
        return this;
    }

    private View topView, bottomView;

    /**
     * Once the page has laid out (it may collapse its header as the popup opens), the popup takes
     * the height free below topView at that moment, and stays aligned to the anchor.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (topView == null) return;
        topView.post(() -> {
            // The posted work can run after the popup was dismissed; a closed window is not
            // re-measured or updated.
            if (!isShowing()) return;
            updateHeight(topView, bottomView, this);
            update(anchor, xoff, yoff, -1, getHeight());
        });
    }
}
