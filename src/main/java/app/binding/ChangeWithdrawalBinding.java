/*
 * Binds the ac_change_withdrawal screen: an "all" button and a confirm button, an amount input
 * inside its own layout, a tip group with its texts, a loading view, and an included title bar.
 * The included title bar is wrapped in its own BaseTitleBarBinding. bind makes thirteen child
 * lookups in a fixed order, stops at the first that returns null, and throws with that id's
 * resource name. The root is stored in both rootLayout and containerLayout, so those two fields
 * and getRoot all refer to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dh.auction.R;
import com.dh.auction.view.LoadingView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class ChangeWithdrawalBinding {
    public final ConstraintLayout rootLayout;
    public final TextView allButton;
    public final TextView confirmButton;
    public final Group tipGroup;
    /**
     * A nested binding built from the view found under i_title, not from this root, so its fields
     * come from that included subtree.
     */
    public final BaseTitleBarBinding itemTitle;
    public final EditText inputEdit;
    public final ConstraintLayout inputLayout;
    public final View lineView;
    public final LoadingView loadingView;
    /**
     * Always the same view as rootLayout, because bind passes the root for both.
     */
    public final ConstraintLayout containerLayout;
    public final TextView rmbIcon;
    public final TextView tipContent;
    public final TextView tipTitle;
    public final TextView tipText;
    public final TextView titleText;

    public ChangeWithdrawalBinding(
            ConstraintLayout rootLayout,
            TextView allButton,
            TextView confirmButton,
            Group tipGroup,
            BaseTitleBarBinding itemTitle,
            EditText inputEdit,
            ConstraintLayout inputLayout,
            View lineView,
            LoadingView loadingView,
            ConstraintLayout containerLayout,
            TextView rmbIcon,
            TextView tipContent,
            TextView tipTitle,
            TextView tipText,
            TextView titleText) {
        this.rootLayout = rootLayout;
        this.allButton = allButton;
        this.confirmButton = confirmButton;
        this.tipGroup = tipGroup;
        this.itemTitle = itemTitle;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.containerLayout = containerLayout;
        this.rmbIcon = rmbIcon;
        this.tipContent = tipContent;
        this.tipTitle = tipTitle;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    /**
     * The order runs from all_bt through title. Before each lookup viewId is set to the id about
     * to be searched, so whichever lookup returns null leaves its own id in viewId for the error
     * message.
     */
    public static ChangeWithdrawalBinding bind(View rootView) {
        int viewId = R.id.all_bt;
        TextView allButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.all_bt);
        if (allButton != null) {
            viewId = R.id.confirm_bt;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirm_bt);
            if (confirmButton != null) {
                viewId = R.id.group_tip;
                Group tipGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.group_tip);
                if (tipGroup != null) {
                    viewId = R.id.i_title;
                    View itemTitleView = ViewBindings.findChildViewById(rootView, R.id.i_title);
                    if (itemTitleView != null) {
                        // Nothing here catches what BaseTitleBarBinding.bind throws. A failure
                        // inside the included title bar propagates before input_et is ever looked
                        // up.
                        BaseTitleBarBinding itemTitle = BaseTitleBarBinding.bind(itemTitleView);
                        viewId = R.id.input_et;
                        EditText inputEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.input_et);
                        if (inputEdit != null) {
                            viewId = R.id.input_layout;
                            ConstraintLayout inputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.input_layout);
                            if (inputLayout != null) {
                                viewId = R.id.line;
                                View lineView = ViewBindings.findChildViewById(rootView, R.id.line);
                                if (lineView != null) {
                                    viewId = R.id.loading_view;
                                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.loading_view);
                                    if (loadingView != null) {
                                        // The root is cast only after the first eight lookups
                                        // succeed. A root that is not a ConstraintLayout throws
                                        // ClassCastException here rather than the missing-view
                                        // exception.
                                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                        viewId = R.id.rmb_icon;
                                        TextView rmbIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.rmb_icon);
                                        if (rmbIcon != null) {
                                            viewId = R.id.tip_content;
                                            TextView tipContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tip_content);
                                            if (tipContent != null) {
                                                viewId = R.id.tip_title;
                                                TextView tipTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tip_title);
                                                if (tipTitle != null) {
                                                    viewId = R.id.tip_tv;
                                                    TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tip_tv);
                                                    if (tipText != null) {
                                                        viewId = R.id.title;
                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                                        if (titleText != null) {
                                                            // rootLayout fills two constructor slots, rootLayout
                                                            // and containerLayout.
                                                            return new ChangeWithdrawalBinding(rootLayout, allButton, confirmButton, tipGroup, itemTitle, inputEdit, inputLayout, lineView, loadingView, rootLayout, rmbIcon, tipContent, tipTitle, tipText, titleText);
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
        // Example: if tip_tv is absent, viewId is R.id.tip_tv when the nesting unwinds, title is
        // never checked, and the message names tip_tv.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ChangeWithdrawalBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent forced to false, then attaching by hand, means parent must
        // be non-null only when attachToParent is true.
        View root = inflater.inflate(R.layout.ac_change_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangeWithdrawalBinding inflate(
            LayoutInflater inflater) {
        // The single-argument form returns a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
