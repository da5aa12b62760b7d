/*
 * Provides typed fields for the layout_sale_ams layout: two title and content text pairs, two
 * Barriers, a Group, a reason RecyclerView and the root ConstraintLayout. inflate produces the
 * view tree and calls bind, which resolves the eight children by id in order and throws a
 * NullPointerException naming the first missing one. Barrier and Group are ConstraintLayout
 * helpers, so they too must be present in the layout for binding to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class SaleAmsBinding {

    public final ConstraintLayout root;

    public final Barrier barrierOne;

    public final Barrier barrierTwo;

    public final TextView contentOne;

    public final TextView contentTwo;

    /**
     * Same object as root.
     */
    public final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group; changing its visibility affects every view it references, and
     * those references come from the layout, not from this class.
     */
    public final Group newReasonGroup;

    public final RecyclerView reasonRv;

    public final TextView titleOne;

    public final TextView titleTwo;

    public SaleAmsBinding(ConstraintLayout root, Barrier barrierOne, Barrier barrierTwo, TextView contentOne,
                          TextView contentTwo, ConstraintLayout rootLayout, Group newReasonGroup, RecyclerView reasonRv,
                          TextView titleOne, TextView titleTwo) {
        this.root = root;
        this.barrierOne = barrierOne;
        this.barrierTwo = barrierTwo;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.rootLayout = rootLayout;
        this.newReasonGroup = newReasonGroup;
        this.reasonRv = reasonRv;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes null and false, so nothing is attached and the root's LayoutParams are built without
     * a parent.
     */
    public static SaleAmsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 将布局文件绑定到View
     */
    public static SaleAmsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only informs LayoutParams; attaching is done by addView below and needs a
        // non-null parent when requested.
        View view = inflater.inflate(R.layout.layout_sale_ams, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SaleAmsBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The ids b_one and b_two map to barrierOne and barrierTwo; a view with these ids that
            // is not a Barrier makes the cast throw ClassCastException.
            id = R.id.b_one;
            Barrier barrierOne = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barrierOne == null) {
                break missingId;
            }

            id = R.id.b_two;
            Barrier barrierTwo = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barrierTwo == null) {
                break missingId;
            }

            id = R.id.content_one;
            TextView contentOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentOne == null) {
                break missingId;
            }

            id = R.id.content_two;
            TextView contentTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentTwo == null) {
                break missingId;
            }

            // No lookup for the root; the cast covers it and fails with ClassCastException for any
            // other root class.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.new_reason_g;
            // Group is a View subclass, so findChildViewById can return it like a normal child.
            Group newReasonGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (newReasonGroup == null) {
                break missingId;
            }

            id = R.id.reason_rv;
            RecyclerView reasonRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reasonRv == null) {
                break missingId;
            }

            id = R.id.title_one;
            TextView titleOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleOne == null) {
                break missingId;
            }

            id = R.id.title_two;
            TextView titleTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleTwo == null) {
                break missingId;
            }

            return new SaleAmsBinding((ConstraintLayout) rootView, barrierOne, barrierTwo, contentOne, contentTwo,
                    rootLayout, newReasonGroup, reasonRv, titleOne, titleTwo);
        }
        // Checks run b_one, b_two, content_one, content_two, new_reason_g, reason_rv, title_one,
        // title_two; if both reason_rv and title_two are absent, only reason_rv is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
