/*
 * Collects the views of an inflated layout whose root is a ConstraintLayout into final fields in
 * one pass through bind. bind looks up each id below the root, casts the result to its declared
 * type, and passes everything to the constructor. The nested lookups record the id being tried, so
 * a single trailing throw names the first missing view. The last two lookups check their own
 * result and throw on their own. The root view is stored twice, as rootLayout and contentLayout.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class DefaultLoginBinding {
    /**
     * Bound from R.id.id_default_login_button. The cast requires a Button or a subclass of it.
     */
    public final Button defaultLoginButton;

    public final TextView loginContentText;

    /**
     * Bound from R.id.id_login_default_scroll_view and cast to NestedScrollView.
     */
    public final NestedScrollView loginScrollView;

    public final TextView loginTipText;

    /**
     * Bound from R.id.id_logout_default_button but typed as TextView. The cast therefore accepts
     * any TextView, Button included, since Button extends TextView.
     */
    public final TextView logoutDefaultButton;

    public final ImageView logoutIcon;

    /**
     * Same object as rootLayout: bind passes the cast root for both.
     */
    public final ConstraintLayout contentLayout;

    public final TextView logoutTitleText;

    public final ImageView settingImage;

    public final ConstraintLayout rootLayout;

    /**
     * Bound from R.id.tv_empty in the trailing lookups, which throw as soon as their own view is
     * missing.
     */
    @NonNull
    public final TextView tvEmpty;

    /**
     * Bound from R.id.iv_empty, the last id bind checks.
     */
    @NonNull
    public final ImageView ivEmpty;

    public DefaultLoginBinding(ConstraintLayout rootLayout,
                               Button defaultLoginButton,
                               TextView loginContentText,
                               NestedScrollView loginScrollView,
                               TextView loginTipText,
                               TextView logoutDefaultButton,
                               ImageView logoutIcon,
                               ConstraintLayout contentLayout,
                               TextView logoutTitleText,
                               ImageView settingImage, @NonNull TextView tvEmpty, @NonNull ImageView ivEmpty) {
        this.rootLayout = rootLayout;
        this.defaultLoginButton = defaultLoginButton;
        this.loginContentText = loginContentText;
        this.loginScrollView = loginScrollView;
        this.loginTipText = loginTipText;
        this.logoutDefaultButton = logoutDefaultButton;
        this.logoutIcon = logoutIcon;
        this.contentLayout = contentLayout;
        this.logoutTitleText = logoutTitleText;
        this.settingImage = settingImage;
        this.tvEmpty = tvEmpty;
        this.ivEmpty = ivEmpty;
    }

    /**
     * Returns a binding for an inflated root that is a ConstraintLayout, or throws
     * NullPointerException naming the missing id. For example, if id_login_tip_text is absent, id
     * was last set to that id and the trailing throw reports it.
     */
    public static DefaultLoginBinding bind(View view) {
        int id = R.id.id_default_login_button;
        Button defaultLoginButton = (Button) ViewBindings.findChildViewById(view, R.id.id_default_login_button);
        if (defaultLoginButton != null) {
            id = R.id.id_login_content_text;
            TextView loginContentText = (TextView) ViewBindings.findChildViewById(view, R.id.id_login_content_text);
            if (loginContentText != null) {
                id = R.id.id_login_default_scroll_view;
                NestedScrollView loginScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.id_login_default_scroll_view);
                if (loginScrollView != null) {
                    id = R.id.id_login_tip_text;
                    TextView loginTipText = (TextView) ViewBindings.findChildViewById(view, R.id.id_login_tip_text);
                    if (loginTipText != null) {
                        id = R.id.id_logout_default_button;
                        TextView logoutDefaultButton = (TextView) ViewBindings.findChildViewById(view, R.id.id_logout_default_button);
                        if (logoutDefaultButton != null) {
                            id = R.id.id_logout_default_icon;
                            ImageView logoutIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.id_logout_default_icon);
                            if (logoutIcon != null) {
                                // The root cast sits between the icon and title lookups. A root of
                                // another type therefore fails with ClassCastException only after
                                // the first six lookups succeed.
                                ConstraintLayout contentLayout = (ConstraintLayout) view;
                                id = R.id.id_logout_default_title_text;
                                TextView logoutTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.id_logout_default_title_text);
                                if (logoutTitleText != null) {
                                    id = R.id.logout_setting_image;
                                    ImageView settingImage = (ImageView) ViewBindings.findChildViewById(view, R.id.logout_setting_image);
                                    if (settingImage != null) {
                                        // Generic lookup that throws on its own. id is not updated
                                        // here, so failures in these last two lookups never reach
                                        // the shared throw.
                                        TextView tvEmpty = ViewBindings.findChildViewById(view, R.id.tv_empty);
                                        if (tvEmpty == null) {
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_empty)));
                                        }
                                        ImageView ivEmpty = ViewBindings.findChildViewById(view, R.id.iv_empty);
                                        if (ivEmpty == null) {
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_empty)));
                                        }
                                        // contentLayout is the cast root and is passed both as the
                                        // root argument and as the content argument.
                                        return new DefaultLoginBinding(contentLayout, defaultLoginButton, loginContentText,
                                                loginScrollView, loginTipText, logoutDefaultButton, logoutIcon,
                                                contentLayout, logoutTitleText, settingImage, tvEmpty, ivEmpty);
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
