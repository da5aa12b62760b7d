/*
 * Keeps the first child of the activity's content frame as tall as the visible window area, so a
 * soft keyboard shrinks the content instead of covering it. A global-layout listener runs
 * adjustForKeyboard on every layout pass. That method acts only when the visible height has
 * changed since the last pass, and then rewrites the child's layout height and requests layout.
 */
package app.util2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dh.auction.R;

/*
   Resizes the activity's content view whenever the visible window area changes,
   so that the soft keyboard does not cover the content.
*/
public class AndroidBug5497Workaround {

  public View contentView;

  public static AndroidBug5497Workaround attach(AppCompatActivity activity) {
    return new AndroidBug5497Workaround(activity);
  }

  public AndroidBug5497Workaround(AppCompatActivity activity) {

    FrameLayout content = activity.findViewById(android.R.id.content);
    if (content == null) {return;}
    content.setBackgroundColor(activity.getResources().getColor(R.color.white));
    contentView = content.getChildAt(0);
    // With no content frame or no child, the listener is never added and frameLayoutParams stays
    // null, so adjustForKeyboard must not be called on such an instance.
    if (contentView == null) {return;}

    contentView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          adjustKeyboard(AndroidBug5497Workaround.this);
        }
      });

    frameLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
  }

  public int usableHeightPrevious;
  public FrameLayout.LayoutParams frameLayoutParams;
  public static void adjustKeyboard(AndroidBug5497Workaround androidBug5497Workaround) {
    androidBug5497Workaround.adjustForKeyboard();
  }

  public final int getVisibleHeight() {
    Rect r = new Rect();
    contentView.getWindowVisibleDisplayFrame(r);
    return r.bottom - r.top;
  }
  public final void adjustForKeyboard() {

    int visibleHeightNow = getVisibleHeight();
    if (visibleHeightNow != usableHeightPrevious) {

      // The reference height is the value from setKeyboardHeight when it is positive, else the
      // root view height. Example: reference 2000 and visible 1200 give a difference of 800, which
      // is above 2000/4 = 500, so the height becomes 1200 plus 36 dp. Visible 1900 gives a
      // difference of 100, so the height is the full 2000.
      int usableHeightSansKeyboard = usableHeight <= 0 ? contentView.getRootView().getHeight() : usableHeight;
      int heightDifference = usableHeightSansKeyboard - visibleHeightNow;
      if (heightDifference > (usableHeightSansKeyboard / 4)) {
        frameLayoutParams.height = (int) (usableHeightSansKeyboard - heightDifference + DimenUtils.dpToPx(36f));
      } else {
        // keyboard probably just became hidden
        frameLayoutParams.height = usableHeightSansKeyboard;
      }
      LogUtil.debug("AndroidBug5497WorkaroundChange","height = "+frameLayoutParams.height
              + " - usableHeightSansKeyboard = "+usableHeightSansKeyboard
              + " - heightDifference = "+heightDifference
              + " - usableHeightNow = "+visibleHeightNow
      );
      contentView.requestLayout();
      usableHeightPrevious = visibleHeightNow;
    }
  }

  public int usableHeight = 0;
  public void setKeyboardHeight(int usableHeight) {
    if (usableHeight <= 0) {return;}
    this.usableHeight = usableHeight;
    // Clearing the last seen height makes the change check pass for any nonzero visible height, so
    // the new reference applies at once.
    usableHeightPrevious = 0;
    adjustForKeyboard();
  }
}
