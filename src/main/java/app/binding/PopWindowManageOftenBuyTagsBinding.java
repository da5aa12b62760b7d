/*
 * Binds the views of the pop_window_manage_often_buy_tags layout: a background view, two text
 * views, an EditText, two more text views beside it and a title. Only the three-argument inflate
 * exists, so a caller without a parent passes null and false. inflate hands the new root to bind,
 * which resolves each child by id in a fixed order and reuses the root as rootLayout. bind throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class PopWindowManageOftenBuyTagsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bg;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnComplete;

    /**
     * Exposed without listeners; nothing in this class updates tvInputCount or tvInputHint when
     * the text changes.
     */
    @NonNull
    public final EditText etInput;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvInputCount;

    @NonNull
    public final TextView tvInputHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns fields as passed without checks; bind passes the same root object for rootView and
     * rootLayout.
     */
    public PopWindowManageOftenBuyTagsBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
                                              @NonNull TextView btnCancel,
                                              @NonNull TextView btnComplete,
                                              @NonNull EditText etInput,
                                              @NonNull ConstraintLayout rootLayout,
                                              @NonNull TextView tvInputCount,
                                              @NonNull TextView tvInputHint,
                                              @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnCancel = btnCancel;
        this.btnComplete = btnComplete;
        this.etInput = etInput;
        this.rootLayout = rootLayout;
        this.tvInputCount = tvInputCount;
        this.tvInputHint = tvInputHint;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowManageOftenBuyTagsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // When parent is null, the XML root's layout params are dropped; when non-null, they are
        // built for the parent type. Either way attachToRoot is false, so the layout root comes
        // back for bind.
        View root = inflater.inflate(R.layout.pop_window_manage_often_buy_tags, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowManageOftenBuyTagsBinding bind(@NonNull View rootView) {
        // Set before every lookup, and every break follows an assignment, so id is always assigned
        // when read below.
        int id;
        // Each missing child view leaves the block with its id set for the error message.
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_complete;
            TextView btnComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            // The root doubles as rootLayout, so no lookup is needed; a non-ConstraintLayout root
            // throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_input_count;
            TextView tvInputCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInputCount == null) {
                break missingId;
            }

            id = R.id.tv_input_hint;
            TextView tvInputHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInputHint == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PopWindowManageOftenBuyTagsBinding((ConstraintLayout) rootView, bg,
                    btnCancel, btnComplete, etInput, rootLayout, tvInputCount, tvInputHint, tvTitle);
        }
        // Example: if bg and both text views are found but et_input is missing, id holds
        // R.id.et_input and the message ends with a name of the form package:id/et_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
