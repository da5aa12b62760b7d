/*
 * Binds the background view, confirm button and hint text of the pop_window_authentic_failed
 * layout, checking each one in turn. The inflate overloads feed the inflated root into bind, and
 * getRoot returns that same root as a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class AuthenticFailedBinding {
    public final ConstraintLayout rootLayout;
    public final View background;
    public final TextView confirmButton;
    public final TextView hintText;

    public AuthenticFailedBinding(
            ConstraintLayout rootLayout,
            View background,
            TextView confirmButton,
            TextView hintText) {
        this.rootLayout = rootLayout;
        this.background = background;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
    }

    /**
     * The lookups run in the order bg, btn_confirm, tv_hint. viewId always names the lookup
     * currently being tried, so the exception below reports exactly the first absent id.
     */
    public static AuthenticFailedBinding bind(View rootView) {
        int viewId = R.id.bg;
        View background = ViewBindings.findChildViewById(rootView, R.id.bg);
        if (background != null) {
            viewId = R.id.btn_confirm;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
            if (confirmButton != null) {
                viewId = R.id.tv_hint;
                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_hint);
                if (hintText != null) {
                    return new AuthenticFailedBinding((ConstraintLayout) rootView, background, confirmButton, hintText);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into
        // readable text for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AuthenticFailedBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // Passing parent here gives the root the parent's layout params without attaching it. When
        // attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.pop_window_authentic_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthenticFailedBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
