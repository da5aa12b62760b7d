/*
 * Binds the result screen's views into one object: back and action texts, four Group views named
 * loading, succeed, failed and timeout with matching images and texts, a guideline and a
 * ContentLoadingProgressBar. inflate, whose only form takes parent and attachToParent explicitly,
 * creates the tree and passes it to bind. bind looks up twenty-one children in fixed order. It
 * returns the object only if all exist, and otherwise throws a NullPointerException carrying the
 * first absent id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;

import com.dh.auction.R;

public final class FragmentGetFddResultBinding {
    /**
     * The root is kept only here, with no second field under a layout name; bind casts it directly
     * in the constructor call.
     */
    public final ConstraintLayout rootView;

    public final ImageView backButton;

    public final TextView backHomeButton;

    public final TextView reAuthenticButton;

    public final TextView refreshButton;

    public final TextView succeedButton;

    /**
     * A Group is a ConstraintLayout helper whose visibility applies to the views it references;
     * this class only holds it and changes no visibility.
     */
    public final Group failedGroup;

    /**
     * A Guideline is a layout helper that is not drawn; it is bound like any other child, so its
     * absence fails bind.
     */
    public final Guideline succeedGuideline;

    public final ImageView failedImage;

    public final ImageView succeedImage;

    public final ImageView timeoutImage;

    /**
     * Only the reference is held; showing or hiding the bar is left to callers.
     */
    public final ContentLoadingProgressBar loadingBar;

    public final Group loadingGroup;

    public final Group succeedGroup;

    public final Group timeoutGroup;

    public final TextView title;

    public final TextView failedText;

    public final TextView failedHintText;

    public final TextView loadingText;

    public final TextView loadingHintText;

    public final TextView succeedText;

    public final TextView timeoutText;

    public FragmentGetFddResultBinding(ConstraintLayout rootView, ImageView backButton,
            TextView backHomeButton, TextView reAuthenticButton, TextView refreshButton,
            TextView succeedButton, Group failedGroup, Guideline succeedGuideline,
            ImageView failedImage, ImageView succeedImage, ImageView timeoutImage,
            ContentLoadingProgressBar loadingBar, Group loadingGroup, Group succeedGroup,
            Group timeoutGroup, TextView title, TextView failedText, TextView failedHintText,
            TextView loadingText, TextView loadingHintText, TextView succeedText, TextView timeoutText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.backHomeButton = backHomeButton;
        this.reAuthenticButton = reAuthenticButton;
        this.refreshButton = refreshButton;
        this.succeedButton = succeedButton;
        this.failedGroup = failedGroup;
        this.succeedGuideline = succeedGuideline;
        this.failedImage = failedImage;
        this.succeedImage = succeedImage;
        this.timeoutImage = timeoutImage;
        this.loadingBar = loadingBar;
        this.loadingGroup = loadingGroup;
        this.succeedGroup = succeedGroup;
        this.timeoutGroup = timeoutGroup;
        this.title = title;
        this.failedText = failedText;
        this.failedHintText = failedHintText;
        this.loadingText = loadingText;
        this.loadingHintText = loadingHintText;
        this.succeedText = succeedText;
        this.timeoutText = timeoutText;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind or produced by inflate.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true; with attachToParent false a null parent
     * is accepted and the tree is returned unattached.
     */
    public static FragmentGetFddResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; the addView below does the attaching,
        // so the return value is the inflated root.
        View root = inflater.inflate(R.layout.fragment_get_fdd_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup must succeed before the return; the root must also be a ConstraintLayout,
     * checked only by the final cast after all twenty-one lookups have passed.
     */
    public static FragmentGetFddResultBinding bind(View rootView) {
        // Holds the id being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            // The order of these lookups is the order of error reporting: with btn_back and
            // tv_timeout both absent, only btn_back is named.
            id = R.id.btn_back;
            ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btn_back_home;
            TextView backHomeButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backHomeButton == null) {
                break missingId;
            }

            id = R.id.btn_re_authentic;
            TextView reAuthenticButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reAuthenticButton == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            TextView refreshButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.btn_succeed;
            TextView succeedButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (succeedButton == null) {
                break missingId;
            }

            id = R.id.failed_group;
            Group failedGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (failedGroup == null) {
                break missingId;
            }

            id = R.id.guideline_succeed;
            Guideline succeedGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (succeedGuideline == null) {
                break missingId;
            }

            id = R.id.iv_failed;
            ImageView failedImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (failedImage == null) {
                break missingId;
            }

            id = R.id.iv_succeed;
            ImageView succeedImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (succeedImage == null) {
                break missingId;
            }

            id = R.id.iv_timeout;
            ImageView timeoutImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeoutImage == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.loading_group;
            Group loadingGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingGroup == null) {
                break missingId;
            }

            id = R.id.succeed_group;
            Group succeedGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (succeedGroup == null) {
                break missingId;
            }

            id = R.id.timeout_group;
            Group timeoutGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeoutGroup == null) {
                break missingId;
            }

            // R.id.title is the same id constant ContentTitleBinding2 uses; lookups are scoped to
            // this rootView, so other trees with a title view do not interfere.
            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_failed;
            TextView failedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (failedText == null) {
                break missingId;
            }

            id = R.id.tv_failed_hint;
            TextView failedHintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (failedHintText == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView loadingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.tv_loading_hint;
            TextView loadingHintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingHintText == null) {
                break missingId;
            }

            id = R.id.tv_succeed;
            TextView succeedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (succeedText == null) {
                break missingId;
            }

            id = R.id.tv_timeout;
            TextView timeoutText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeoutText == null) {
                break missingId;
            }

            // The root cast happens here, after all children were found; a root of another class
            // raises ClassCastException instead of the missing-view error.
            return new FragmentGetFddResultBinding((ConstraintLayout) rootView, backButton,
                    backHomeButton, reAuthenticButton, refreshButton, succeedButton, failedGroup,
                    succeedGuideline, failedImage, succeedImage, timeoutImage, loadingBar, loadingGroup,
                    succeedGroup, timeoutGroup, title, failedText, failedHintText, loadingText,
                    loadingHintText, succeedText, timeoutText);
        }
        // id holds whatever the last assignment set before the break, which is the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
