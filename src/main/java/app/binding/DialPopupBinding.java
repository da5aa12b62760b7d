/*
 * Binds the two-button popup layout. inflate creates it from R.layout.pop_window_dial, and bind
 * finds the cancel and confirm text views by id under the ConstraintLayout root. bind throws a
 * NullPointerException naming the first missing one. getRoot hands back that root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class DialPopupBinding {
    public final ConstraintLayout rootView;

    public final TextView cancelButton;

    public final TextView confirmButton;

    public final ConstraintLayout rootContainer;

    public DialPopupBinding(ConstraintLayout rootView, TextView cancelButton,
            TextView confirmButton, ConstraintLayout rootContainer) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.rootContainer = rootContainer;
    }

    /**
     * Cancel is looked up before confirm, so if both are missing only cancel_button is named.
     */
    public static DialPopupBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.cancel_button;
            TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            return new DialPopupBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
                    rootContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The inflater gets parent only so the root's layout params fit it, and attachToParent is
     * false there. The view is added by hand afterwards, so bind always receives the layout root
     * rather than the parent. A true flag with a null parent throws NullPointerException at
     * addView.
     */
    public static DialPopupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_window_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same view as rootContainer.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
