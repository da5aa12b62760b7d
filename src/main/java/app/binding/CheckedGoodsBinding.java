/*
 * Binds a checked-goods item layout rooted at a ConstraintLayout. It exposes a check image, a
 * nested container, level, name, price and sku texts, and a RecyclerView as final fields. bind
 * searches the root's children for four ids, takes the root itself as contentLayout, then searches
 * for four more. It constructs the binding only when all eight children are found. Otherwise it
 * throws a NullPointerException naming the first id that was absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class CheckedGoodsBinding {

    public final ConstraintLayout rootView;

    public final ImageView checkedImage;

    /**
     * A child container found by id, unlike contentLayout, which is the root itself.
     */
    public final ConstraintLayout checkedLayout;

    public final TextView level;

    public final TextView levelNew;

    /**
     * Same object as rootView, filled in bind by casting the root.
     */
    public final ConstraintLayout contentLayout;

    public final TextView name;

    public final TextView price;

    public final TextView sku;

    /**
     * Only the reference is held; nothing here sets an adapter or layout manager on it.
     */
    public final RecyclerView stepRecycler;

    public CheckedGoodsBinding(ConstraintLayout rootView, ImageView checkedImage, ConstraintLayout checkedLayout,
            TextView level, TextView levelNew, ConstraintLayout contentLayout, TextView name, TextView price,
            TextView sku, RecyclerView stepRecycler) {
        this.rootView = rootView;
        this.checkedImage = checkedImage;
        this.checkedLayout = checkedLayout;
        this.level = level;
        this.levelNew = levelNew;
        this.contentLayout = contentLayout;
        this.name = name;
        this.price = price;
        this.sku = sku;
        this.stepRecycler = stepRecycler;
    }

    /**
     * Requires an inflated root whose children carry all eight ids; there is no inflate overload,
     * so the caller supplies the view.
     */
    public static CheckedGoodsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.checked_image;
            ImageView checkedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkedImage == null) {
                break missingId;
            }

            id = R.id.checked_layout;
            ConstraintLayout checkedLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (checkedLayout == null) {
                break missingId;
            }

            id = R.id.level;
            TextView level = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.level_new;
            TextView levelNew = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (levelNew == null) {
                break missingId;
            }

            // The root is cast before the name lookup, so a root of the wrong type throws
            // ClassCastException ahead of any later missing-id error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.sku;
            TextView sku = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sku == null) {
                break missingId;
            }

            id = R.id.step_recycler;
            RecyclerView stepRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (stepRecycler == null) {
                break missingId;
            }

            return new CheckedGoodsBinding((ConstraintLayout) rootView, checkedImage, checkedLayout, level, levelNew,
                    contentLayout, name, price, sku, stepRecycler);
        }
        // With level_new absent, id still equals R.id.level_new here, so the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
