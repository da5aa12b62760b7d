/*
 * Binds the children of a layout rooted at a ConstraintLayout: a title text, two TextView buttons,
 * two EditText fields, a further text and a close ImageView. bind casts the root first, then looks
 * up each child in turn. It either returns a populated instance or throws NullPointerException
 * with the missing view's resource name. The close button is checked outside the labeled-block
 * path with its own throw, which produces the same message format. There is no inflate or getRoot,
 * so callers inflate the layout and read rootView themselves.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class PhoneChangeBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind sets this to the same root object as rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleTip;

    @NonNull
    public final TextView commitButton;

    @NonNull
    public final TextView verifyCodeButton;

    @NonNull
    public final EditText newPhoneEdit;

    @NonNull
    public final EditText verifyNumberEdit;

    @NonNull
    public final TextView preStepText;

    @NonNull
    public final ImageView closeButton;

    /**
     * Assigns fields only; nothing is checked here.
     */
    public PhoneChangeBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout container, @NonNull TextView titleTip,
                              @NonNull TextView commitButton, @NonNull TextView verifyCodeButton,
                              @NonNull EditText newPhoneEdit, @NonNull EditText verifyNumberEdit,
                              @NonNull TextView preStepText, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.container = container;
        this.titleTip = titleTip;
        this.commitButton = commitButton;
        this.verifyCodeButton = verifyCodeButton;
        this.newPhoneEdit = newPhoneEdit;
        this.verifyNumberEdit = verifyNumberEdit;
        this.preStepText = preStepText;
        this.closeButton = closeButton;
    }

    /**
     * Binds an already inflated view. Every listed child is required, and the first null lookup
     * aborts with a NullPointerException naming that view's resource.
     */
    @NonNull
    public static PhoneChangeBinding bind(@NonNull View rootView) {
        // id stays unassigned until the first lookup. It is read only after a break, and by then
        // it is always assigned.
        int id;
        missingId:
        {
            // The root is cast before any lookup. A root that is not a ConstraintLayout therefore
            // fails with ClassCastException ahead of any missing-view error.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // titleTip is the first child checked, so a layout missing every child reports this
            // id.
            id = R.id.id_change_commit_title_tip_text;
            TextView titleTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleTip == null) {
                break missingId;
            }

            id = R.id.id_new_phone_commit_button;
            TextView commitButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (commitButton == null) {
                break missingId;
            }

            id = R.id.id_new_phone_get_verify_code_button;
            TextView verifyCodeButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeButton == null) {
                break missingId;
            }

            // Both edit fields are cast to EditText, so a plain TextView carrying either id throws
            // ClassCastException.
            id = R.id.id_new_phone_number_edit;
            EditText newPhoneEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (newPhoneEdit == null) {
                break missingId;
            }

            id = R.id.id_new_phone_verify_number_edit;
            EditText verifyNumberEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (verifyNumberEdit == null) {
                break missingId;
            }

            id = R.id.id_pre_step_text;
            TextView preStepText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (preStepText == null) {
                break missingId;
            }

            // This lookup uses the imported ViewBindings and its generic return type. The cast to
            // ImageView is implicit and still throws ClassCastException if the view has another
            // type.
            ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
            if (closeButton == null) {
                // Throws directly instead of breaking out, so id is not updated for close_button.
                // The message is built from R.id.close_button itself and reads the same as the
                // shared path.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.close_button)));
            }
            // rootView and container receive the same root object. container is not looked up by
            // id.
            return new PhoneChangeBinding((ConstraintLayout) rootView, root, titleTip, commitButton,
                    verifyCodeButton, newPhoneEdit, verifyNumberEdit, preStepText, closeButton);
        }
        // Reached only by break, so id is the first missing view's id, in the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
