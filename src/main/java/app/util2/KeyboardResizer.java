/*
 * Keeps an activity's content clear of the soft keyboard. Each constructor takes the first child
 * of the window's content frame, paints the frame's background and registers adjustForKeyboard as
 * a global layout listener. On each layout pass where the visible window height has changed, the
 * child's layout height is set one of two ways: to the visible height plus a bottom margin, or
 * back to the full reference height. The view tree observer holds the listener, which refers to
 * this instance. That is why attach and attachWithColor can drop the instance, while get returns
 * it so setBottomHeight can be chained.
 */
package app.util2;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dh.auction.R;

public class KeyboardResizer {
    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    /**
     * Visible height seen on the previous pass. It starts at 0, so the first pass proceeds unless
     * the frame height is 0.
     */
    public int lastVisibleHeight;
    public boolean isFirstResize = true;
    /**
     * Content view height captured on the first pass and used as the reference height from then
     * on. If it was 0 at that moment, the root view height is used on every later pass.
     */
    public int activityHeightAbandonNav = 0;
    // Height left under the keyboard when it is open; 36dp until setBottomHeight gives one.
    public int bottomHeight = -1;

    public KeyboardResizer(AppCompatActivity activity, int contentBgResId) {

        FrameLayout container = activity.findViewById(android.R.id.content);
        // If the content frame or its first child is missing, the constructor returns with
        // contentView and contentParams left null and no listener registered.
        if (container == null) {
            return;
        }
        container.setBackgroundColor(activity.getResources().getColor(contentBgResId));
        contentView = container.getChildAt(0);
        if (contentView == null) {
            return;
        }
        // The listener only fires on later layout passes, which come after contentParams below has
        // been assigned.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustForKeyboard);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public KeyboardResizer(AppCompatActivity activity) {

        FrameLayout container = activity.findViewById(android.R.id.content);
        if (container == null) {
            return;
        }
        container.setBackgroundColor(activity.getResources().getColor(R.color.white));
        //view content
        contentView = container.getChildAt(0);
        if (contentView == null) {
            return;
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustForKeyboard);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * Height of the window's visible display frame, which shrinks while the soft keyboard covers
     * part of the window.
     */
    public final int getVisibleHeight() {
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame);
        return frame.bottom - frame.top;
    }

    public final void adjustForKeyboard() {
        int currentVisibleHeight = getVisibleHeight();
        if (currentVisibleHeight == lastVisibleHeight) {
            return;
        }
        // Root view height is the fallback reference when no content height was captured.
        int activityHeight = contentView.getRootView().getHeight();
        if (isFirstResize && activityHeightAbandonNav == 0) {
            isFirstResize = false;
            activityHeightAbandonNav = contentView.getHeight();
        }
        if(activityHeightAbandonNav > 0) {
            activityHeight = activityHeightAbandonNav;
        }
        int heightDiff = activityHeight - currentVisibleHeight;
        // a hidden area larger than a quarter of the height is treated as an open keyboard
        if (heightDiff > activityHeight / 4) {
            // Example: a reference of 2000 px and a visible height of 1200 px give a diff of 800,
            // above 500, so the height becomes 1200 plus the bottom height. A visible height of
            // 1900 gives a diff of 100, and the height returns to 2000.
            contentParams.height = (int) (activityHeight - heightDiff + (bottomHeight >= 0 ? bottomHeight : DimenUtils.dpToPx(36.0F)));
        } else {
            contentParams.height = activityHeight;
        }
        contentView.requestLayout();
        lastVisibleHeight = currentVisibleHeight;
    }

    /**
     * Attaches a resizer to the activity and returns it, so the caller can set the bottom height.
     */
    public static KeyboardResizer get(AppCompatActivity activity) {
        return new KeyboardResizer(activity);
    }

    public KeyboardResizer setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return this;
    }

    public static void attach(AppCompatActivity activity) {
        new KeyboardResizer(activity);
    }

    /**
     * bgColor is handed to the constructor as a color resource id and resolved through getColor.
     */
    public static void attachWithColor(AppCompatActivity activity, int bgColor) {
        new KeyboardResizer(activity, bgColor);
    }

}
