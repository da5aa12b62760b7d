/*
 * Binds the views of the pop_property_params layout: a RecyclerView, two EditText price fields,
 * several text views and three nested ConstraintLayout containers. Both inflate overloads build
 * the tree and pass its root to bind. bind resolves each child by id in constructor order, reuses
 * the root as rootLayout, and constructs the binding only when all children exist. A missing child
 * raises a NullPointerException naming the first id not found, so callers get either a binding
 * with every lookup satisfied or no binding at all.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class PopPropertyParamsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomBgLine;

    /**
     * bottomLayout, innerLayout and priceLt are containers found by id. Views nested inside them
     * are still found from the root, because ViewBindings.findChildViewById calls findViewById on
     * each direct child, which searches that child's whole subtree.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText maxPriceEt;

    @NonNull
    public final EditText minPriceEt;

    @NonNull
    public final ConstraintLayout priceLt;

    @NonNull
    public final TextView priceTitle;

    @NonNull
    public final TextView priceUnit;

    /**
     * Exposed as a bare RecyclerView; bind sets no adapter or layout manager, and a RecyclerView
     * without a layout manager lays out no items.
     */
    @NonNull
    public final RecyclerView propertyRv;

    /**
     * Stores the views unchecked; only bind guarantees that each one came from the inflated
     * layout.
     */
    public PopPropertyParamsBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull View bottomBgLine,
                                    @NonNull ConstraintLayout bottomLayout,
                                    @NonNull TextView cancelButton,
                                    @NonNull TextView confirmButton,
                                    @NonNull ConstraintLayout innerLayout,
                                    @NonNull ConstraintLayout rootLayout,
                                    @NonNull EditText maxPriceEt,
                                    @NonNull EditText minPriceEt,
                                    @NonNull ConstraintLayout priceLt,
                                    @NonNull TextView priceTitle,
                                    @NonNull TextView priceUnit,
                                    @NonNull RecyclerView propertyRv) {
        this.rootView = rootView;
        this.bottomBgLine = bottomBgLine;
        this.bottomLayout = bottomLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.innerLayout = innerLayout;
        this.rootLayout = rootLayout;
        this.maxPriceEt = maxPriceEt;
        this.minPriceEt = minPriceEt;
        this.priceLt = priceLt;
        this.priceTitle = priceTitle;
        this.priceUnit = priceUnit;
        this.propertyRv = propertyRv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout params are not applied and the view is not attached
     * anywhere.
     */
    @NonNull
    public static PopPropertyParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopPropertyParamsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind needs;
        // parent is passed only so the inflater can create matching layout params.
        View root = inflater.inflate(R.layout.pop_property_params, parent, false);
        // A true attachToParent requires a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopPropertyParamsBinding bind(@NonNull View rootView) {
        // Definitely assigned before each break, so the name lookup after the block can read it.
        int id;
        // Each missing child view leaves the block with its id set for the error message.
        missingId: {
            id = R.id.bottom_bg_line;
            View bottomBgLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomBgLine == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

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

            id = R.id.inner_layout;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            // The root stands in for rootLayout without a lookup, so both fields refer to one
            // object; a root that is not a ConstraintLayout fails with ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Lookups follow constructor order, so if several views are missing, the exception
            // names the earliest one in this sequence, for example max_price_et before
            // min_price_et.
            id = R.id.max_price_et;
            EditText maxPriceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (maxPriceEt == null) {
                break missingId;
            }

            id = R.id.min_price_et;
            EditText minPriceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (minPriceEt == null) {
                break missingId;
            }

            id = R.id.price_lt;
            ConstraintLayout priceLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (priceLt == null) {
                break missingId;
            }

            id = R.id.price_title;
            TextView priceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTitle == null) {
                break missingId;
            }

            id = R.id.price_unit;
            TextView priceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceUnit == null) {
                break missingId;
            }

            id = R.id.property_rv;
            RecyclerView propertyRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (propertyRv == null) {
                break missingId;
            }

            return new PopPropertyParamsBinding((ConstraintLayout) rootView, bottomBgLine, bottomLayout,
                    cancelButton, confirmButton, innerLayout, rootLayout, maxPriceEt, minPriceEt,
                    priceLt,
                    priceTitle,
                    priceUnit,
                    propertyRv);
        }
        // Example: if only property_rv is missing, every earlier lookup passes, id holds
        // R.id.property_rv, and the message is Missing required view with ID: followed by a name
        // of the form package:id/property_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
