/*
 * Collects the settings screen's views into final fields of one object: back image, item list,
 * logout text and its progress bar, scroll container and title. The object is built either by
 * inflate, which creates the layout and calls bind, or by bind directly on an existing tree. bind
 * checks seven children in a fixed order and throws on the first absent one with its resource
 * name. It casts the root itself to ConstraintLayout for both rootView and
 * idSettingPageRootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class ActivitySettingBinding {
    /**
     * Same instance as idSettingPageRootLayout when the object comes from bind.
     */
    public final ConstraintLayout rootView;

    public final ImageView idSettingBackImage;

    /**
     * Only the view is bound here; this class sets no adapter or layout manager on it.
     */
    public final RecyclerView idSettingItemRecyclerView;

    public final TextView idSettingLogoutButton;

    public final ProgressBar idSettingLogoutLoadingProgressBar;

    public final ConstraintLayout idSettingPageRootLayout;

    public final NestedScrollView idSettingPageScrollView;

    public final ConstraintLayout idSettingTitleLayout;

    public final TextView idSettingTitleText;

    public ActivitySettingBinding(ConstraintLayout rootView, ImageView idSettingBackImage,
            RecyclerView idSettingItemRecyclerView, TextView idSettingLogoutButton,
            ProgressBar idSettingLogoutLoadingProgressBar, ConstraintLayout idSettingPageRootLayout,
            NestedScrollView idSettingPageScrollView, ConstraintLayout idSettingTitleLayout,
            TextView idSettingTitleText) {
        this.rootView = rootView;
        this.idSettingBackImage = idSettingBackImage;
        this.idSettingItemRecyclerView = idSettingItemRecyclerView;
        this.idSettingLogoutButton = idSettingLogoutButton;
        this.idSettingLogoutLoadingProgressBar = idSettingLogoutLoadingProgressBar;
        this.idSettingPageRootLayout = idSettingPageRootLayout;
        this.idSettingPageScrollView = idSettingPageScrollView;
        this.idSettingTitleLayout = idSettingTitleLayout;
        this.idSettingTitleText = idSettingTitleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and returns the tree unattached.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the result is the inflated root; when attachToParent is true
        // the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs rootView to be a ConstraintLayout whose children include every required id with the
     * declared view class; otherwise it throws ClassCastException, or a NullPointerException
     * naming the missing id.
     */
    public static ActivitySettingBinding bind(View rootView) {
        // Holds the id being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.id_setting_back_image;
            ImageView idSettingBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idSettingBackImage == null) {
                break missingId;
            }

            id = R.id.id_setting_item_recycler_view;
            RecyclerView idSettingItemRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idSettingItemRecyclerView == null) {
                break missingId;
            }

            id = R.id.id_setting_logout_button;
            TextView idSettingLogoutButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idSettingLogoutButton == null) {
                break missingId;
            }

            id = R.id.id_setting_logout_loading_progress_bar;
            ProgressBar idSettingLogoutLoadingProgressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idSettingLogoutLoadingProgressBar == null) {
                break missingId;
            }

            // This cast has no null check; a root that is not a ConstraintLayout throws
            // ClassCastException here, after the first four lookups succeed and before the scroll
            // view is looked up.
            ConstraintLayout idSettingPageRootLayout = (ConstraintLayout) rootView;

            id = R.id.id_setting_page_scroll_view;
            NestedScrollView idSettingPageScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idSettingPageScrollView == null) {
                break missingId;
            }

            id = R.id.id_setting_title_layout;
            ConstraintLayout idSettingTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idSettingTitleLayout == null) {
                break missingId;
            }

            id = R.id.id_setting_title_text;
            TextView idSettingTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idSettingTitleText == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as the page root layout field.
            return new ActivitySettingBinding(idSettingPageRootLayout, idSettingBackImage,
                    idSettingItemRecyclerView, idSettingLogoutButton, idSettingLogoutLoadingProgressBar,
                    idSettingPageRootLayout, idSettingPageScrollView, idSettingTitleLayout,
                    idSettingTitleText);
        }
        // Runs only after a break; id then names the first lookup that returned null, for example
        // id_setting_title_text when every earlier view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
