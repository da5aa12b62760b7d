/*
 * Gives the activity_logoff_commit layout a typed field for each of its required views, covering
 * the title bar, the condition and tip texts, the verify-code input with its button and delete
 * icon, and the commit button. inflate creates the view tree and passes its root to bind. bind
 * resolves each id beneath that root in a fixed order, casts it and builds the instance in one
 * constructor call. The first absent id ends the lookup and is reported through a
 * NullPointerException that carries its resource name, so no instance is built with a null field.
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
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;

/**
 * Immutable holder: the constructor sets each field once, and instances from bind always have
 * every view present.
 */
public final class LogoffCommitBinding {
    /**
     * Root of the layout; bind requires it to be a ConstraintLayout, and contentLayout refers to
     * the same object.
     */
    public final ConstraintLayout rootView;

    public final TextView currentBandPhoneCommit;

    public final Button logOffCommitButton;

    /**
     * Declared as a TextView, so any TextView subclass that has this id passes the cast in bind.
     */
    public final TextView verifyCodeButton;

    public final EditText verifyNumberEdit;

    public final TextView titleCommitText;

    public final ImageView backImage;

    public final TextView conditionContentText;

    public final TextView conditionTipText;

    /**
     * Same object as rootView; bind takes it from the root itself instead of looking up an id.
     */
    public final ConstraintLayout contentLayout;

    public final NestedScrollView scrollView;

    public final ConstraintLayout titleLayout;

    public final TextView titleText;

    public final ImageView tipIcon;

    public final TextView tipText;

    public final TextView warnText;

    public final ImageView verifyCodeDeleteIcon;

    public final TextView invisibleCode;

    /**
     * Assigns the references unchanged and checks nothing, so direct callers must supply non-null
     * views themselves.
     */
    public LogoffCommitBinding(ConstraintLayout rootView,
            TextView currentBandPhoneCommit, Button logOffCommitButton,
            TextView verifyCodeButton, EditText verifyNumberEdit,
            TextView titleCommitText, ImageView backImage,
            TextView conditionContentText, TextView conditionTipText,
            ConstraintLayout contentLayout, NestedScrollView scrollView,
            ConstraintLayout titleLayout, TextView titleText,
            ImageView tipIcon, TextView tipText, TextView warnText,
            ImageView verifyCodeDeleteIcon, TextView invisibleCode) {
        this.rootView = rootView;
        this.currentBandPhoneCommit = currentBandPhoneCommit;
        this.logOffCommitButton = logOffCommitButton;
        this.verifyCodeButton = verifyCodeButton;
        this.verifyNumberEdit = verifyNumberEdit;
        this.titleCommitText = titleCommitText;
        this.backImage = backImage;
        this.conditionContentText = conditionContentText;
        this.conditionTipText = conditionTipText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.tipIcon = tipIcon;
        this.tipText = tipText;
        this.warnText = warnText;
        this.verifyCodeDeleteIcon = verifyCodeDeleteIcon;
        this.invisibleCode = invisibleCode;
    }

    /**
     * Returns the root, which is also the object held in contentLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so layout attributes that need a parent's
     * LayoutParams are not applied to the root.
     */
    public static LogoffCommitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LogoffCommitBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so that inflate returns the new root instead
        // of parent; parent is still passed so the root gets matching LayoutParams.
        View root = inflater.inflate(R.layout.activity_logoff_commit, parent, false);
        // When attachToParent is true, parent must not be null, otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up sixteen child ids in order and builds the binding only if every one is found;
     * lookups search beneath rootView, not rootView itself.
     */
    public static LogoffCommitBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A failed check breaks out of this block, which skips the return at its end and goes on
        // to the throw, with id left at the id that failed.
        missingId: {
            id = R.id.id_current_band_phone_commit;
            // The cast comes before the null check, so a view with this id but an unrelated type
            // raises ClassCastException rather than the missing-view message.
            TextView currentBandPhoneCommit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (currentBandPhoneCommit == null) {
                break missingId;
            }

            id = R.id.id_log_off_commit_button;
            Button logOffCommitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logOffCommitButton == null) {
                break missingId;
            }

            id = R.id.id_log_off_commit_get_verify_code_button;
            TextView verifyCodeButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeButton == null) {
                break missingId;
            }

            id = R.id.id_log_off_commit_verify_number_edit;
            EditText verifyNumberEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (verifyNumberEdit == null) {
                break missingId;
            }

            id = R.id.id_log_off_title_commit_text;
            TextView titleCommitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleCommitText == null) {
                break missingId;
            }

            id = R.id.id_logoff_commit_back_image;
            ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.id_logoff_commit_condition_content_text;
            TextView conditionContentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (conditionContentText == null) {
                break missingId;
            }

            id = R.id.id_logoff_commit_condition_tip_text;
            TextView conditionTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (conditionTipText == null) {
                break missingId;
            }

            // No id is set for this step, so it can never be the one reported; a root of any other
            // type throws ClassCastException here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.id_logoff_commit_scroll_view;
            NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.id_logoff_commit_title_layout;
            ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.id_logoff_commit_title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.id_logoff_tip_icon_image;
            ImageView tipIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipIcon == null) {
                break missingId;
            }

            id = R.id.id_logoff_tip_text;
            TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.id_logoff_warn_text;
            TextView warnText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (warnText == null) {
                break missingId;
            }

            id = R.id.id_verify_code_delete_icon;
            ImageView verifyCodeDeleteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeDeleteIcon == null) {
                break missingId;
            }

            id = R.id.id_verify_code_invisible_code;
            TextView invisibleCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (invisibleCode == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; the root is cast again for the
            // rootView field.
            return new LogoffCommitBinding((ConstraintLayout) rootView, currentBandPhoneCommit,
                    logOffCommitButton, verifyCodeButton, verifyNumberEdit, titleCommitText,
                    backImage, conditionContentText, conditionTipText, contentLayout, scrollView,
                    titleLayout, titleText, tipIcon, tipText, warnText, verifyCodeDeleteIcon,
                    invisibleCode);
        }
        // Turns the numeric id into its package:id/entry name; for example, a missing delete icon
        // leaves id at id_verify_code_delete_icon, and the message ends with
        // id/id_verify_code_delete_icon.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is named; views later in the order are not examined once the
        // block has been left.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
