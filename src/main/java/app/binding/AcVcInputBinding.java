/*
 * Holds typed references to the views of the ac_vc_input layout, so callers reach each child
 * without repeated lookups. Both inflate overloads build the tree from R.layout.ac_vc_input and
 * pass its root to bind. bind finds each required child by id in a fixed order, wraps the
 * loading_layout child in its own HomeProgressBinding, and then calls the constructor. If a child
 * is missing, binding stops with a NullPointerException naming that id, so an instance returned by
 * bind has every looked-up child present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.MNPEditText;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class AcVcInputBinding {
    /**
     * Outermost view of the inflated tree; bind stores this same object in rootLayout as well.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIm;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final View coverView;

    /**
     * Nested binding built by HomeProgressBinding.bind from the loading_layout child, so views
     * inside that child are reached through this object.
     */
    @NonNull
    public final HomeProgressBinding loadingLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView rmbIcon;

    @NonNull
    public final TextView rmbTitle;

    @NonNull
    public final TextView rmbValue;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final TextView title;

    @NonNull
    public final MNPEditText vcInput;

    /**
     * Stores the views as given without checking them; bind is the path that first verifies each
     * one exists.
     */
    public AcVcInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIm,
                            @NonNull TextView countTv, @NonNull View coverView,
                            @NonNull HomeProgressBinding loadingLayout,
                            @NonNull ConstraintLayout rootLayout, @NonNull TextView rmbIcon,
                            @NonNull TextView rmbTitle, @NonNull TextView rmbValue,
                            @NonNull TextView tipTv, @NonNull TextView title,
                            @NonNull MNPEditText vcInput) {
        this.rootView = rootView;
        this.backIm = backIm;
        this.countTv = countTv;
        this.coverView = coverView;
        this.loadingLayout = loadingLayout;
        this.rootLayout = rootLayout;
        this.rmbIcon = rmbIcon;
        this.rmbTitle = rmbTitle;
        this.rmbValue = rmbValue;
        this.tipTv = tipTv;
        this.title = title;
        this.vcInput = vcInput;
    }

    /**
     * Returns the same ConstraintLayout that is also held in rootLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no parent to build layout params from, so the layout
     * params declared on the XML root are dropped and nothing is attached.
     */
    @NonNull
    public static AcVcInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcVcInputBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. Passing parent still lets the inflater build
        // layout params that match the parent type. Attaching happens separately below, so bind
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.ac_vc_input, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcVcInputBinding bind(@NonNull View rootView) {
        // Left without an initial value; every break follows an assignment to id, so the compiler
        // treats it as definitely assigned after the block.
        int id;
        // Each missing child view leaves the block with its id set for the error message.
        missingId: {
            id = R.id.back_im;
            ImageView backIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIm == null) {
                break missingId;
            }

            id = R.id.count_tv;
            TextView countTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.cover_view;
            View coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            // The presence check above runs first, so a missing loading_layout is reported under
            // its own id before HomeProgressBinding.bind is given the view.
            HomeProgressBinding loadingLayoutBinding = HomeProgressBinding.bind(loadingLayout);

            // The root itself fills rootLayout instead of a lookup; this cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rmb_icon;
            TextView rmbIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rmbIcon == null) {
                break missingId;
            }

            id = R.id.rmb_title;
            TextView rmbTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rmbTitle == null) {
                break missingId;
            }

            id = R.id.rmb_value;
            TextView rmbValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rmbValue == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vc_input;
            MNPEditText vcInput = (MNPEditText) ViewBindings.findChildViewById(rootView, id);
            if (vcInput == null) {
                break missingId;
            }

            return new AcVcInputBinding((ConstraintLayout) rootView, backIm, countTv, coverView,
                    loadingLayoutBinding, rootLayout, rmbIcon, rmbTitle, rmbValue, tipTv, title,
                    vcInput);
        }
        // Only the first missing view in lookup order is reported. Example: if tip_tv is absent,
        // id still holds R.id.tip_tv, getResourceName yields a name of the form package:id/tip_tv,
        // and the message reads Missing required view with ID: package:id/tip_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
