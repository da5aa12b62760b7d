/*
 * Inflates R.layout.activity_version_info_and_update, or takes an already inflated root, and
 * resolves its child views into final fields. inflate delegates to inflateWithAttach, which
 * inflates without attaching, optionally adds the view to the given parent, and then calls bind.
 * bind looks up each id in order, tracking the current one so a single trailing throw names the
 * first missing view. For an included sub-layout, bind passes the found view to
 * VersionCheckProgressBinding.bind and stores the returned binding. getRoot returns the root
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class VersionInfoBinding {
    public final ImageView arrowImage;

    public final ConstraintLayout bottomLayout;

    public final TextView appNameText;

    public final ImageView appVersionImage;

    public final TextView appVersionText;

    /**
     * Bound from R.id.id_check_version_button. The cast requires a Button.
     */
    public final Button checkVersionButton;

    /**
     * The binding returned by VersionCheckProgressBinding.bind for the view under
     * R.id.id_include_progress_layout, not the included view itself.
     */
    public final VersionCheckProgressBinding progressLayout;

    /**
     * Same object as rootLayout: bind passes the cast root for both.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Bound from R.id.id_version_check_scroll_view and cast to NestedScrollView.
     */
    public final NestedScrollView versionCheckScrollView;

    public final TextView versionInfoContentText;

    public final TextView versionInfoTitleText;

    public final ImageView versionUpdateBackImage;

    public final ConstraintLayout versionUpdateTitleLayout;

    public final TextView versionUpdateTitleText;

    /**
     * The root ConstraintLayout, and the value getRoot returns.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.ipc_code, the last id bind looks up.
     */
    public final TextView ipcCodeText;

    /**
     * Copies each argument into its field without checks. progressLayout receives the already
     * built nested binding.
     */
    public VersionInfoBinding(ConstraintLayout rootLayout, ImageView arrowImage,
                              ConstraintLayout bottomLayout, TextView appNameText,
                              ImageView appVersionImage, TextView appVersionText,
                              Button checkVersionButton, VersionCheckProgressBinding progressLayout,
                              ConstraintLayout contentLayout,
                              NestedScrollView versionCheckScrollView, TextView versionInfoContentText,
                              TextView versionInfoTitleText, ImageView versionUpdateBackImage,
                              ConstraintLayout versionUpdateTitleLayout, TextView versionUpdateTitleText,
                              TextView ipcCodeText) {
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.bottomLayout = bottomLayout;
        this.appNameText = appNameText;
        this.appVersionImage = appVersionImage;
        this.appVersionText = appVersionText;
        this.checkVersionButton = checkVersionButton;
        this.progressLayout = progressLayout;
        this.contentLayout = contentLayout;
        this.versionCheckScrollView = versionCheckScrollView;
        this.versionInfoContentText = versionInfoContentText;
        this.versionInfoTitleText = versionInfoTitleText;
        this.versionUpdateBackImage = versionUpdateBackImage;
        this.versionUpdateTitleLayout = versionUpdateTitleLayout;
        this.versionUpdateTitleText = versionUpdateTitleText;
        this.ipcCodeText = ipcCodeText;
    }

    /**
     * Returns the same object as contentLayout, since bind passes the root for both.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent. The new view stays detached, and layout_ attributes on the layout's
     * root element produce no LayoutParams.
     */
    public static VersionInfoBinding inflate(LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * When attachToRoot is true, root must be non-null, because root.addView is called on it.
     */
    public static VersionInfoBinding inflateWithAttach(LayoutInflater inflater,
                                                       ViewGroup root,
                                                       boolean attachToRoot) {
        // Always inflates with attachToRoot false, so inflate returns the new view rather than the
        // parent. root, when given, only supplies LayoutParams for that view.
        View view = inflater.inflate(R.layout.activity_version_info_and_update, root, false);
        if (attachToRoot) {
            // Adding the view by hand keeps the LayoutParams generated from root, while bind below
            // still receives the inflated view rather than its parent.
            root.addView(view);
        }
        // bind runs after any attach. If a view is missing, the exception is thrown with the new
        // view already added to root.
        return bind(view);
    }

    /**
     * Lookups run through arrow_image, bottom_layout, the id_app views and
     * id_check_version_button, then the included progress layout and the root cast, then the
     * id_version views and ipc_code. For example, if bottom_layout is missing, id is
     * R.id.bottom_layout and only arrowImage was found.
     */
    public static VersionInfoBinding bind(View view) {
        int id = R.id.arrow_image;
        ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow_image);
        if (arrowImage != null) {
            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_layout);
            if (bottomLayout != null) {
                id = R.id.id_app_name_text;
                TextView appNameText = (TextView) ViewBindings.findChildViewById(view, R.id.id_app_name_text);
                if (appNameText != null) {
                    id = R.id.id_app_version_image;
                    ImageView appVersionImage = (ImageView) ViewBindings.findChildViewById(view, R.id.id_app_version_image);
                    if (appVersionImage != null) {
                        id = R.id.id_app_version_text;
                        TextView appVersionText = (TextView) ViewBindings.findChildViewById(view, R.id.id_app_version_text);
                        if (appVersionText != null) {
                            id = R.id.id_check_version_button;
                            Button checkVersionButton = (Button) ViewBindings.findChildViewById(view, R.id.id_check_version_button);
                            if (checkVersionButton != null) {
                                id = R.id.id_include_progress_layout;
                                // The included layout is first found as a plain View, so its
                                // absence is reported through id like any other missing view.
                                View progressLayoutView = ViewBindings.findChildViewById(view, R.id.id_include_progress_layout);
                                if (progressLayoutView != null) {
                                    // Binding the included view is delegated, and id is not
                                    // advanced for it. Nothing here catches exceptions, so
                                    // anything VersionCheckProgressBinding.bind throws propagates
                                    // out of this method unchanged.
                                    VersionCheckProgressBinding progressLayout = VersionCheckProgressBinding.bind(progressLayoutView);
                                    // The root cast comes after the included layout is bound. A
                                    // root that is not a ConstraintLayout therefore fails with
                                    // ClassCastException only once the nested binding has been
                                    // built.
                                    ConstraintLayout contentLayout = (ConstraintLayout) view;
                                    id = R.id.id_version_check_scroll_view;
                                    NestedScrollView versionCheckScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.id_version_check_scroll_view);
                                    if (versionCheckScrollView != null) {
                                        id = R.id.id_version_info_content_text;
                                        TextView versionInfoContentText = (TextView) ViewBindings.findChildViewById(view, R.id.id_version_info_content_text);
                                        if (versionInfoContentText != null) {
                                            id = R.id.id_version_info_title_text;
                                            TextView versionInfoTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.id_version_info_title_text);
                                            if (versionInfoTitleText != null) {
                                                id = R.id.id_version_update_back_image;
                                                ImageView versionUpdateBackImage = (ImageView) ViewBindings.findChildViewById(view, R.id.id_version_update_back_image);
                                                if (versionUpdateBackImage != null) {
                                                    id = R.id.id_version_update_title_layout;
                                                    ConstraintLayout versionUpdateTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.id_version_update_title_layout);
                                                    if (versionUpdateTitleLayout != null) {
                                                        id = R.id.id_version_update_title_text;
                                                        TextView versionUpdateTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.id_version_update_title_text);
                                                        if (versionUpdateTitleText != null) {
                                                            id = R.id.ipc_code;
                                                            TextView ipcCodeText = (TextView) ViewBindings.findChildViewById(view, R.id.ipc_code);
                                                            if (ipcCodeText != null) {
                                                                // contentLayout, the cast root, is passed both as
                                                                // the root argument and as the content argument.
                                                                return new VersionInfoBinding(contentLayout, arrowImage, bottomLayout,
                                                                        appNameText, appVersionImage, appVersionText, checkVersionButton,
                                                                        progressLayout, contentLayout, versionCheckScrollView, versionInfoContentText,
                                                                        versionInfoTitleText, versionUpdateBackImage, versionUpdateTitleLayout,
                                                                        versionUpdateTitleText, ipcCodeText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a nested lookup returned null, at which point id holds that lookup's
        // id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
