package app.personal;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Base of the personal-centre fragments, which MainActivity shows under a transparent status bar.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Pads the top of the page by the status bar height, so its content starts below the bar.
     */
    public void adjustStatusBar(View rootView) {
        if (rootView == null) {
            return;
        }
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        rootView.setPadding(rootView.getPaddingLeft(), statusBarHeight,
                rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    /**
     * The message icon stays hidden until the message data says otherwise.
     */
    public void resetMessageIcon(ImageView messageIcon) {
        if (messageIcon != null) {
            messageIcon.setVisibility(View.GONE);
        }
    }
}
