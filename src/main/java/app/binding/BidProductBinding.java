/*
 * Binds the views of a layout with a ConstraintLayout root: seven TextViews, a BidPriceNumView, a
 * Barrier and a top_line view. bind looks up each child under the root in a fixed order and breaks
 * out at the first null, then throws with that id's resource name. Otherwise it hands all the
 * views to the constructor, which stores them in final fields. The root is stored twice, as
 * rootView and as lt.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.BidPriceNumView;

public final class BidProductBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView acTv;

    @NonNull public final Barrier bottomBar;

    @NonNull public final TextView delete;

    @NonNull public final TextView imei;

    @NonNull public final TextView level;

    /**
     * The same object as rootView. bind casts the root once and passes it for both parameters.
     */
    @NonNull public final ConstraintLayout lt;

    @NonNull public final BidPriceNumView numInput;

    @NonNull public final TextView price;

    @NonNull public final TextView product;

    @NonNull public final TextView sku;

    @NonNull public final View topLine;

    /**
     * Assigns the parameters as given, with no null checks. Seven TextView parameters sit among
     * the others, so a reordered call in bind would still compile but wire the wrong views to
     * fields.
     */
    public BidProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acTv,
            @NonNull Barrier bottomBar, @NonNull TextView delete, @NonNull TextView imei,
            @NonNull TextView level, @NonNull ConstraintLayout lt, @NonNull BidPriceNumView numInput,
            @NonNull TextView price, @NonNull TextView product, @NonNull TextView sku,
            @NonNull View topLine) {
        this.rootView = rootView;
        this.acTv = acTv;
        this.bottomBar = bottomBar;
        this.delete = delete;
        this.imei = imei;
        this.level = level;
        this.lt = lt;
        this.numInput = numInput;
        this.price = price;
        this.product = product;
        this.sku = sku;
        this.topLine = topLine;
    }

    @NonNull
    public static BidProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ac_tv;
            TextView acTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (acTv == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            // Barrier is a ConstraintLayout helper. If bottom_bar maps to another class, the cast
            // throws ClassCastException rather than the missing-view exception.
            Barrier bottomBar = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.delete;
            TextView delete = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.imei;
            TextView imei = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imei == null) {
                break missingId;
            }

            id = R.id.level;
            TextView level = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            // The root cast sits between the level and num_input lookups. With a root that is not
            // a ConstraintLayout, a missing view from ac_tv through level is still reported by id.
            // For num_input and the later ids, ClassCastException is thrown first, so they are
            // never checked.
            ConstraintLayout lt = (ConstraintLayout) rootView;

            id = R.id.num_input;
            // BidPriceNumView comes from com.dh.auction.view, so the layout must declare that
            // class or a subclass under num_input.
            BidPriceNumView numInput = (BidPriceNumView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (numInput == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.product;
            TextView product = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (product == null) {
                break missingId;
            }

            id = R.id.sku;
            TextView sku = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sku == null) {
                break missingId;
            }

            id = R.id.top_line;
            // Kept as a plain View, so any widget class with the top_line id satisfies bind.
            View topLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            return new BidProductBinding(lt, acTv, bottomBar, delete, imei,
                    level, lt, numInput, price, product, sku, topLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
