/*
 * Binds the pop_window_confirm_only layout: a title, content text, a button, a line view and an
 * inner ConstraintLayout under a root ConstraintLayout. inflate hands the inflated root to bind,
 * which checks each ID and throws on the first missing one; the root fills both rootView and
 * dialog.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowConfirmOnlyBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView button;
    @NonNull public final TextView content;
    @NonNull public final ConstraintLayout innerLayout;
    @NonNull public final View line;
    @NonNull public final ConstraintLayout dialog;
    @NonNull public final TextView title;

    public PopWindowConfirmOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
        @NonNull TextView content, @NonNull ConstraintLayout innerLayout, @NonNull View line,
        @NonNull ConstraintLayout dialog, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.content = content;
        this.innerLayout = innerLayout;
        this.line = line;
        this.dialog = dialog;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowConfirmOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowConfirmOnlyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens through addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_window_confirm_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks button, content, inner_layout, line and title in that order; the root is cast to
     * ConstraintLayout after line is found, so a root of another type fails with
     * ClassCastException only when the first four IDs are present.
     */
    @NonNull
    public static PopWindowConfirmOnlyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.inner_layout;
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.line;
            // line is kept as a plain View, so any view type with this ID is accepted.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The root layout itself backs the dialog field.
            ConstraintLayout dialog = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // dialog is passed twice, as the root and as the dialog field, so rootView and dialog
            // are the same object.
            return new PopWindowConfirmOnlyBinding(dialog, button, content,
                innerLayout, line, dialog, title);
        }
        // Reached only through a break; id still names the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
