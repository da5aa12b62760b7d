/*
 * Holds typed references to the views of the log-off layout and builds them from an inflated tree.
 * inflate() inflates without attaching, adds the root to a parent only on request, and passes the
 * root to bind(). bind() finds each child by id in a fixed order, reuses the root as idLogOffRoot,
 * and stops at the first absent id with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * View binding for the {@code R.layout.activity_log_off} layout.
 */
public final class LogOffBinding {
    /**
     * The outermost layout; bind() also exposes it as idLogOffRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView idCurrentBandPhoneTip;
    @NonNull
    public final ImageView idLogOffBackImage;
    @NonNull
    public final TextView idLogOffGetVerifyCodeButton;
    @NonNull
    public final TextView idLogOffLoginButton;
    /**
     * Refers to the same view as rootView. bind() takes it from the cast root instead of looking
     * it up by id.
     */
    @NonNull
    public final ConstraintLayout idLogOffRoot;
    @NonNull
    public final TextView idLogOffTitleText;
    @NonNull
    public final TextView idLogOffTitleTipText;
    @NonNull
    public final EditText idLogOffVerifyNumberEdit;
    @NonNull
    public final TextView idRerTip;
    @NonNull
    public final ConstraintLayout idVerifyLayout;

    /**
     * Stores each argument unchecked. bind() is the path that verifies every view exists before
     * calling this.
     */
    public LogOffBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView idCurrentBandPhoneTip, @NonNull ImageView idLogOffBackImage,
            @NonNull TextView idLogOffGetVerifyCodeButton,
            @NonNull TextView idLogOffLoginButton,
            @NonNull ConstraintLayout idLogOffRoot, @NonNull TextView idLogOffTitleText,
            @NonNull TextView idLogOffTitleTipText,
            @NonNull EditText idLogOffVerifyNumberEdit, @NonNull TextView idRerTip,
            @NonNull ConstraintLayout idVerifyLayout) {
        this.rootView = rootView;
        this.idCurrentBandPhoneTip = idCurrentBandPhoneTip;
        this.idLogOffBackImage = idLogOffBackImage;
        this.idLogOffGetVerifyCodeButton = idLogOffGetVerifyCodeButton;
        this.idLogOffLoginButton = idLogOffLoginButton;
        this.idLogOffRoot = idLogOffRoot;
        this.idLogOffTitleText = idLogOffTitleText;
        this.idLogOffTitleTipText = idLogOffTitleTipText;
        this.idLogOffVerifyNumberEdit = idLogOffVerifyNumberEdit;
        this.idRerTip = idRerTip;
        this.idVerifyLayout = idVerifyLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent whenever attachToParent is true, because the root is added with
     * parent.addView after inflation.
     */
    @NonNull
    public static LogOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; parent, if given, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_log_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogOffBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block and is reported below.
        int id;
        // A lookup that returns null breaks out here with id still naming the missing view, which
        // skips the constructor call.
        missingId: {
            // For example, a layout lacking both id_rer_tip and id_verify_layout is reported as
            // missing id_rer_tip, because that lookup runs first.
            id = R.id.id_current_band_phone_tip;
            TextView idCurrentBandPhoneTip = ViewBindings.findChildViewById(rootView, id);
            if (idCurrentBandPhoneTip == null) {
                break missingId;
            }

            id = R.id.id_log_off_back_image;
            ImageView idLogOffBackImage = ViewBindings.findChildViewById(rootView, id);
            if (idLogOffBackImage == null) {
                break missingId;
            }

            id = R.id.id_log_off_get_verify_code_button;
            TextView idLogOffGetVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (idLogOffGetVerifyCodeButton == null) {
                break missingId;
            }

            id = R.id.id_log_off_login_button;
            TextView idLogOffLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (idLogOffLoginButton == null) {
                break missingId;
            }

            // The root is cast, not looked up, so this step never breaks out. A root that is not a
            // ConstraintLayout throws ClassCastException here, after the first four lookups have
            // passed.
            ConstraintLayout idLogOffRoot = (ConstraintLayout) rootView;

            id = R.id.id_log_off_title_text;
            TextView idLogOffTitleText = ViewBindings.findChildViewById(rootView, id);
            if (idLogOffTitleText == null) {
                break missingId;
            }

            id = R.id.id_log_off_title_tip_text;
            TextView idLogOffTitleTipText = ViewBindings.findChildViewById(rootView, id);
            if (idLogOffTitleTipText == null) {
                break missingId;
            }

            id = R.id.id_log_off_verify_number_edit;
            EditText idLogOffVerifyNumberEdit = ViewBindings.findChildViewById(rootView, id);
            if (idLogOffVerifyNumberEdit == null) {
                break missingId;
            }

            id = R.id.id_rer_tip;
            TextView idRerTip = ViewBindings.findChildViewById(rootView, id);
            if (idRerTip == null) {
                break missingId;
            }

            id = R.id.id_verify_layout;
            ConstraintLayout idVerifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (idVerifyLayout == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as idLogOffRoot.
            return new LogOffBinding((ConstraintLayout) rootView, idCurrentBandPhoneTip,
                    idLogOffBackImage, idLogOffGetVerifyCodeButton,
                    idLogOffLoginButton, idLogOffRoot, idLogOffTitleText,
                    idLogOffTitleTipText, idLogOffVerifyNumberEdit, idRerTip,
                    idVerifyLayout);
        }
        // getResourceName maps the saved int id back to its package:type/entry name, which ends
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
