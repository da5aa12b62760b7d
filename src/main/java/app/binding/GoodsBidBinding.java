/*
 * Holds typed references to the children of a layout rooted at a ConstraintLayout: several text
 * views, an image, an inner layout, a NumInputView, a RecyclerView and two plain views. Only bind
 * builds a checked instance. It looks up each required child in a fixed order and either returns a
 * populated binding or throws NullPointerException naming the first id that was not found. There
 * is no inflate or getRoot here, so callers inflate the layout themselves and read rootView
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.NumInputView;

/**
 * Each field is final and assigned once. The binding keeps references only, so the views stay
 * owned by the hierarchy under rootView.
 */
public final class GoodsBidBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final ImageView convenientlyTitle;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final TextView leaveBack;

    @NonNull
    public final TextView leaveTv;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView levelNew;

    /**
     * bind passes the root view for this field too, so it refers to the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView name;

    @NonNull
    public final NumInputView numInput;

    @NonNull
    public final TextView price;

    @NonNull
    public final RecyclerView stepRecycler;

    @NonNull
    public final View stepView;

    @NonNull
    public final TextView stock;

    /**
     * Stores references without checking them, so callers other than bind must pass non-null views
     * of the right types themselves.
     */
    public GoodsBidBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
                           @NonNull ImageView convenientlyTitle, @NonNull ConstraintLayout innerLayout,
                           @NonNull TextView leaveBack, @NonNull TextView leaveTv,
                           @NonNull TextView level, @NonNull TextView levelNew,
                           @NonNull ConstraintLayout container, @NonNull TextView name,
                           @NonNull NumInputView numInput, @NonNull TextView price,
                           @NonNull RecyclerView stepRecycler, @NonNull View stepView,
                           @NonNull TextView stock) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.convenientlyTitle = convenientlyTitle;
        this.innerLayout = innerLayout;
        this.leaveBack = leaveBack;
        this.leaveTv = leaveTv;
        this.level = level;
        this.levelNew = levelNew;
        this.container = container;
        this.name = name;
        this.numInput = numInput;
        this.price = price;
        this.stepRecycler = stepRecycler;
        this.stepView = stepView;
        this.stock = stock;
    }

    /**
     * Looks up thirteen required children in the order below. That order decides which id the
     * error message reports when several views are missing.
     */
    @NonNull
    public static GoodsBidBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it still names the view that
        // failed. Java accepts it unassigned here because every path that reads it assigns it
        // first.
        int id;
        missingId:
        {
            id = R.id.bottom_view;
            // bottom_view and step_view are held as plain View, so no cast can fail for them.
            View bottomView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.conveniently_title;
            // A view with this id that is not an ImageView throws ClassCastException from the cast
            // before the null check runs.
            ImageView convenientlyTitle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (convenientlyTitle == null) {
                break missingId;
            }

            // The lookup id inner_lt differs from the field name innerLayout, so searching the
            // layout for the field name will not find this view.
            id = R.id.inner_lt;
            ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.leave_back;
            TextView leaveBack = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leaveBack == null) {
                break missingId;
            }

            id = R.id.leave_tv;
            TextView leaveTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leaveTv == null) {
                break missingId;
            }

            // level and level_new are two distinct required ids. Both must exist, and level is
            // checked first.
            id = R.id.level;
            TextView level = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.level_new;
            TextView levelNew = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (levelNew == null) {
                break missingId;
            }

            // container is the root itself, not a child found by id. This cast runs before the
            // remaining lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException here even if later ids are missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.name;
            TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.num_input;
            // A view with this id that is not a NumInputView fails the cast with
            // ClassCastException, not with the missing-view error.
            NumInputView numInput = (NumInputView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (numInput == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.step_recycler;
            // A view with this id that is not a RecyclerView throws ClassCastException instead of
            // the missing-view error.
            RecyclerView stepRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stepRecycler == null) {
                break missingId;
            }

            id = R.id.step_view;
            View stepView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stepView == null) {
                break missingId;
            }

            id = R.id.stock;
            TextView stock = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stock == null) {
                break missingId;
            }

            // rootView is cast a second time here. It already passed the cast for container, so
            // this cast cannot fail.
            return new GoodsBidBinding((ConstraintLayout) rootView, bottomView, convenientlyTitle, innerLayout, leaveBack,
                    leaveTv, level, levelNew, container, name, numInput, price, stepRecycler, stepView, stock);
        }
        // Only a break reaches this point, so id belongs to the first view whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers that want to handle that
        // case must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
