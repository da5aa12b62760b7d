/*
 * Gives typed access to the required views of the activity_video_evidence_manual_input layout.
 * inflate builds the tree and hands it to bind, and bind can also be used on a tree the caller
 * already has. bind checks seven children in a fixed nested order and throws on the first missing
 * one, naming its id. The root is stored in both rootLayout and mainLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class VideoEvidenceManualInputBinding {
    public final ConstraintLayout rootLayout;

    public final Button addImeiConfirmButton;

    public final TextView imeiInputTipText;

    public final ConstraintLayout inputEditLayout;

    public final ImageView inputPageCloseImage;

    public final Button inputSearchCommitButton;

    public final ImageView numDeleteIcon;

    /**
     * This is the same instance as rootLayout, filled from the cast root view in bind.
     */
    public final ConstraintLayout mainLayout;

    public final EditText numberInputEdit;

    /**
     * This constructor copies its arguments unchecked; only bind ensures none of them is null.
     */
    public VideoEvidenceManualInputBinding(ConstraintLayout rootLayout, Button addImeiConfirmButton, TextView imeiInputTipText, ConstraintLayout inputEditLayout, ImageView inputPageCloseImage, Button inputSearchCommitButton, ImageView numDeleteIcon, ConstraintLayout mainLayout, EditText numberInputEdit) {
        this.rootLayout = rootLayout;
        this.addImeiConfirmButton = addImeiConfirmButton;
        this.imeiInputTipText = imeiInputTipText;
        this.inputEditLayout = inputEditLayout;
        this.inputPageCloseImage = inputPageCloseImage;
        this.inputSearchCommitButton = inputSearchCommitButton;
        this.numDeleteIcon = numDeleteIcon;
        this.mainLayout = mainLayout;
        this.numberInputEdit = numberInputEdit;
    }

    /**
     * Six children are checked before the root is cast, and one after it. A root that is not a
     * ConstraintLayout therefore fails with ClassCastException only once those six are found.
     */
    public static VideoEvidenceManualInputBinding bind(View rootView) {
        int id;
        id = R.id.id_add_imei_confirm_button;
        // Both buttons are cast to Button, not TextView, so the views under these ids must be
        // Buttons or a subclass.
        Button addImeiConfirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (addImeiConfirmButton != null) {
            id = R.id.id_imei_input_tip_text;
            TextView imeiInputTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imeiInputTipText != null) {
                id = R.id.id_input_edit_layout;
                ConstraintLayout inputEditLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (inputEditLayout != null) {
                    id = R.id.id_input_page_close_image;
                    ImageView inputPageCloseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (inputPageCloseImage != null) {
                        id = R.id.id_input_search_commit_button;
                        Button inputSearchCommitButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (inputSearchCommitButton != null) {
                            id = R.id.id_num_delete_icon;
                            ImageView numDeleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (numDeleteIcon != null) {

                                ConstraintLayout mainLayout = (ConstraintLayout) rootView;

                                id = R.id.id_number_input_edit;
                                EditText numberInputEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (numberInputEdit != null) {
                                    // Reaching this line means all seven lookups succeeded.
                                    // rootView is cast again here for rootLayout, giving the same
                                    // object as mainLayout.
                                    return new VideoEvidenceManualInputBinding((ConstraintLayout) rootView, addImeiConfirmButton, imeiInputTipText, inputEditLayout, inputPageCloseImage, inputSearchCommitButton, numDeleteIcon, mainLayout, numberInputEdit);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if only id_number_input_edit is
        // missing, the message names that resource in its package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This overload passes a null parent, so the returned root is not attached and its layout
     * parameters are not resolved against any parent.
     */
    public static VideoEvidenceManualInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static VideoEvidenceManualInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. parent only helps it choose layout parameters, and
        // attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_video_evidence_manual_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws after the root has already been
        // added to parent.
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
