/*
 * Binds the pop_add_business_manager pop-up: title and subtitle texts, a manager-id input, cancel
 * and confirm buttons with horizontal and vertical dividers, and an inner layout. bind resolves
 * eight children one after another and aborts at the first null with an exception naming that id.
 * It stores the root as both rootLayout and rootContainer. The inflate overloads inflate the
 * layout and pass the root to bind, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class PopAddBusinessManagerBinding {
    public final ConstraintLayout rootLayout;
    public final View buttonDividerH;
    public final View buttonDividerV;
    public final TextView cancelButton;
    public final TextView confirmButton;
    /**
     * Found by the inner_layout id through a descendant lookup, unlike rootLayout and
     * rootContainer, which are the root itself.
     */
    public final ConstraintLayout innerLayout;
    /**
     * Always the same object as rootLayout, because bind passes the root into both slots.
     */
    public final ConstraintLayout rootContainer;
    public final EditText managerIdEdit;
    public final TextView subtitleText;
    public final TextView titleText;

    public PopAddBusinessManagerBinding(
            ConstraintLayout rootLayout,
            View buttonDividerH,
            View buttonDividerV,
            TextView cancelButton,
            TextView confirmButton,
            ConstraintLayout innerLayout,
            ConstraintLayout rootContainer,
            EditText managerIdEdit,
            TextView subtitleText,
            TextView titleText) {
        this.rootLayout = rootLayout;
        this.buttonDividerH = buttonDividerH;
        this.buttonDividerV = buttonDividerV;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.innerLayout = innerLayout;
        this.rootContainer = rootContainer;
        this.managerIdEdit = managerIdEdit;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * The checks go button_divider_h, button_divider_v, cancel_bt, confirm_bt, inner_layout,
     * manager_id_et, subtitle_tv, title_tv. Each assignment to viewId precedes its lookup, so the
     * value left on fall-through identifies the missing view.
     */
    public static PopAddBusinessManagerBinding bind(View rootView) {
        int viewId = R.id.button_divider_h;
        View buttonDividerH = ViewBindings.findChildViewById(rootView, R.id.button_divider_h);
        if (buttonDividerH != null) {
            viewId = R.id.button_divider_v;
            View buttonDividerV = ViewBindings.findChildViewById(rootView, R.id.button_divider_v);
            if (buttonDividerV != null) {
                viewId = R.id.cancel_bt;
                TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_bt);
                if (cancelButton != null) {
                    viewId = R.id.confirm_bt;
                    TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirm_bt);
                    if (confirmButton != null) {
                        viewId = R.id.inner_layout;
                        ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.inner_layout);
                        if (innerLayout != null) {
                            // The root is cast only after the first five lookups succeed. A root
                            // of the wrong type raises ClassCastException here instead of the
                            // missing-view exception.
                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                            viewId = R.id.manager_id_et;
                            EditText managerIdEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.manager_id_et);
                            if (managerIdEdit != null) {
                                viewId = R.id.subtitle_tv;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_tv);
                                if (subtitleText != null) {
                                    viewId = R.id.title_tv;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_tv);
                                    if (titleText != null) {
                                        // rootLayout is passed twice, as rootLayout and as
                                        // rootContainer.
                                        return new PopAddBusinessManagerBinding(rootLayout, buttonDividerH, buttonDividerV, cancelButton, confirmButton, innerLayout, rootLayout, managerIdEdit, subtitleText, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if subtitle_tv is missing, viewId is R.id.subtitle_tv, title_tv is never
        // searched, and the message carries subtitle_tv's package:id/name.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PopAddBusinessManagerBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. Attaching happens through addView, so parent must not
        // be null when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_add_business_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopAddBusinessManagerBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
