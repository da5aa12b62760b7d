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
     * The outermost layout; bind() also exposes it as id_log_off_root.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView id_current_band_phone_tip;
    @NonNull
    public final ImageView id_log_off_back_image;
    @NonNull
    public final TextView id_log_off_get_verify_code_button;
    @NonNull
    public final TextView id_log_off_login_button;
    /**
     * Not found by id lookup: it is rootView itself, cast in bind(), so both fields always hold
     * the same object.
     */
    @NonNull
    public final ConstraintLayout id_log_off_root;
    @NonNull
    public final TextView id_log_off_title_text;
    @NonNull
    public final TextView id_log_off_title_tip_text;
    @NonNull
    public final EditText id_log_off_verify_number_edit;
    @NonNull
    public final TextView id_rer_tip;
    @NonNull
    public final ConstraintLayout id_verify_layout;

    /**
     * Stores the views as given, with no checks. bind() is the path that ensures every argument
     * was found in the layout.
     */
    public LogOffBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView id_current_band_phone_tip, @NonNull ImageView id_log_off_back_image,
            @NonNull TextView id_log_off_get_verify_code_button,
            @NonNull TextView id_log_off_login_button,
            @NonNull ConstraintLayout id_log_off_root, @NonNull TextView id_log_off_title_text,
            @NonNull TextView id_log_off_title_tip_text,
            @NonNull EditText id_log_off_verify_number_edit, @NonNull TextView id_rer_tip,
            @NonNull ConstraintLayout id_verify_layout) {
        this.rootView = rootView;
        this.id_current_band_phone_tip = id_current_band_phone_tip;
        this.id_log_off_back_image = id_log_off_back_image;
        this.id_log_off_get_verify_code_button = id_log_off_get_verify_code_button;
        this.id_log_off_login_button = id_log_off_login_button;
        this.id_log_off_root = id_log_off_root;
        this.id_log_off_title_text = id_log_off_title_text;
        this.id_log_off_title_tip_text = id_log_off_title_tip_text;
        this.id_log_off_verify_number_edit = id_log_off_verify_number_edit;
        this.id_rer_tip = id_rer_tip;
        this.id_verify_layout = id_verify_layout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so bind() receives this layout's root rather than the
        // parent. Attaching is done separately and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_log_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the casts below throw ClassCastException. Any view
     * missing from the layout ends in the NullPointerException at the bottom.
     */
    @NonNull
    public static LogOffBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block and is reported below.
        int id;
        missingId: {
            // id is set before each lookup so that the failure message names the view that was
            // actually missing.
            id = R.id.id_current_band_phone_tip;
            TextView id_current_band_phone_tip = ViewBindings.findChildViewById(rootView, id);
            if (id_current_band_phone_tip == null) {
                break missingId;
            }

            id = R.id.id_log_off_back_image;
            ImageView id_log_off_back_image = ViewBindings.findChildViewById(rootView, id);
            if (id_log_off_back_image == null) {
                break missingId;
            }

            id = R.id.id_log_off_get_verify_code_button;
            TextView id_log_off_get_verify_code_button = ViewBindings.findChildViewById(rootView, id);
            if (id_log_off_get_verify_code_button == null) {
                break missingId;
            }

            id = R.id.id_log_off_login_button;
            TextView id_log_off_login_button = ViewBindings.findChildViewById(rootView, id);
            if (id_log_off_login_button == null) {
                break missingId;
            }

            // Taken from rootView directly because the lookups search only below the root.
            ConstraintLayout id_log_off_root = (ConstraintLayout) rootView;

            id = R.id.id_log_off_title_text;
            TextView id_log_off_title_text = ViewBindings.findChildViewById(rootView, id);
            if (id_log_off_title_text == null) {
                break missingId;
            }

            id = R.id.id_log_off_title_tip_text;
            TextView id_log_off_title_tip_text = ViewBindings.findChildViewById(rootView, id);
            if (id_log_off_title_tip_text == null) {
                break missingId;
            }

            id = R.id.id_log_off_verify_number_edit;
            // The cast to EditText happens at this assignment. A different view class under this
            // id fails here with ClassCastException, not with the missing-view message.
            EditText id_log_off_verify_number_edit = ViewBindings.findChildViewById(rootView, id);
            if (id_log_off_verify_number_edit == null) {
                break missingId;
            }

            id = R.id.id_rer_tip;
            TextView id_rer_tip = ViewBindings.findChildViewById(rootView, id);
            if (id_rer_tip == null) {
                break missingId;
            }

            id = R.id.id_verify_layout;
            ConstraintLayout id_verify_layout = ViewBindings.findChildViewById(rootView, id);
            if (id_verify_layout == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as id_log_off_root.
            return new LogOffBinding((ConstraintLayout) rootView, id_current_band_phone_tip,
                    id_log_off_back_image, id_log_off_get_verify_code_button,
                    id_log_off_login_button, id_log_off_root, id_log_off_title_text,
                    id_log_off_title_tip_text, id_log_off_verify_number_edit, id_rer_tip,
                    id_verify_layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
