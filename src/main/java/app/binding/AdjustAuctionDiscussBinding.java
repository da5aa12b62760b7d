/*
 * Binds the views of the pop_adjust_auction_discuss layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up seven required children by id in a fixed order and stops at the first one
 * that is absent. On success the binding holds the root twice, as rootView and as rootLayout, plus
 * the seven children; on a missing child it throws a NullPointerException naming that id's
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class AdjustAuctionDiscussBinding {

    public final ConstraintLayout rootView;

    public final TextView confirmBt;

    public final TextView contentOne;

    public final TextView contentTwo;

    public final ImageView imgOne;

    public final ImageView imgTwo;

    public final ConstraintLayout innerLayout;

    /**
     * Same instance as rootView: bind fills it by casting the root, not by searching for a child.
     */
    public final ConstraintLayout rootLayout;

    public final TextView title;

    public AdjustAuctionDiscussBinding(ConstraintLayout rootView, TextView confirmBt, TextView contentOne,
            TextView contentTwo, ImageView imgOne, ImageView imgTwo, ConstraintLayout innerLayout,
            ConstraintLayout rootLayout, TextView title) {
        this.rootView = rootView;
        this.confirmBt = confirmBt;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.imgOne = imgOne;
        this.imgTwo = imgTwo;
        this.innerLayout = innerLayout;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    /**
     * Returns the inflated root, which is the view to attach or show; it is the same object stored
     * in rootLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AdjustAuctionDiscussBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to build layout params from, and the
        // root's layout_ attributes are not applied at inflation time.
        return inflate(inflater, null, false);
    }

    public static AdjustAuctionDiscussBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params and
        // attaching is done by hand below; with attachToParent true and a null parent, addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.pop_adjust_auction_discuss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdjustAuctionDiscussBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.confirm_bt;
            TextView confirmBt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmBt == null) {
                break missingId;
            }

            id = R.id.content_one;
            TextView contentOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentOne == null) {
                break missingId;
            }

            id = R.id.content_two;
            TextView contentTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTwo == null) {
                break missingId;
            }

            id = R.id.img_one;
            ImageView imgOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgOne == null) {
                break missingId;
            }

            id = R.id.img_two;
            ImageView imgTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgTwo == null) {
                break missingId;
            }

            id = R.id.inner_layout;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            // The root is cast here, before the title lookup, so a root that is not a
            // ConstraintLayout fails with ClassCastException even when title is also missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new AdjustAuctionDiscussBinding((ConstraintLayout) rootView, confirmBt, contentOne, contentTwo, imgOne, imgTwo, innerLayout, rootLayout, title);
        }
        // id still holds the last id tried: if content_one is absent, the message ends with
        // content_one's full resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
