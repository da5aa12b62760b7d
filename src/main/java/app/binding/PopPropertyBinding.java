/*
 * Gives typed access to the pop_property layout, which holds title, tip and content texts, cancel
 * and confirm buttons, and a property RecyclerView. It also holds several nested
 * ConstraintLayouts, a plain bottom line view and a Barrier. inflate builds the tree without
 * attaching it, optionally adds it to the parent, and passes it to bind. bind looks up eleven
 * children by id one after another and stops with a NullPointerException at the first id it cannot
 * find. Otherwise it fills all thirteen fields, with root and rootLayout set to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class PopPropertyBinding {

    public final ConstraintLayout root;

    /**
     * Held as plain View; bind does no cast, so its class in the layout does not matter here.
     */
    public final View bottomBgLine;

    public final ConstraintLayout bottomLayout;

    public final TextView cancelButton;

    public final TextView confirmButton;

    public final TextView contentTv;

    public final ConstraintLayout innerLayout;

    /**
     * The root itself, taken by cast instead of lookup; identical to root.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout modelLt;

    public final RecyclerView propertyRv;

    public final TextView tipTv;

    public final TextView titleTv;

    /**
     * Barrier is a ConstraintLayout helper view; it is found by id like any child and must be
     * present in the layout for bind to succeed.
     */
    public final Barrier topBarrier;

    public PopPropertyBinding(ConstraintLayout root, View bottomBgLine, ConstraintLayout bottomLayout,
                              TextView cancelButton, TextView confirmButton, TextView contentTv,
                              ConstraintLayout innerLayout, ConstraintLayout rootLayout,
                              ConstraintLayout modelLt, RecyclerView propertyRv, TextView tipTv, TextView titleTv,
                              Barrier topBarrier) {
        this.root = root;
        this.bottomBgLine = bottomBgLine;
        this.bottomLayout = bottomLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentTv = contentTv;
        this.innerLayout = innerLayout;
        this.rootLayout = rootLayout;
        this.modelLt = modelLt;
        this.propertyRv = propertyRv;
        this.tipTv = tipTv;
        this.titleTv = titleTv;
        this.topBarrier = topBarrier;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shortcut with a null parent; nothing is attached and no parent LayoutParams are available
     * during inflation.
     */
    public static PopPropertyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 将布局文件绑定到View
     */
    public static PopPropertyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; when attachToParent is true, parent must be
        // non-null, since addView is called on it directly.
        View view = inflater.inflate(R.layout.pop_property, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PopPropertyBinding bind(View rootView) {
        // Updated before every lookup so the throw below can name the failing view.
        int id;
        missingId:
        {
            id = R.id.bottom_bg_line;
            View bottomBgLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomBgLine == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.inner_layout;
            ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            // Casts the root itself; a root of another class throws ClassCastException here, after
            // the first six lookups have run.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.model_lt;
            ConstraintLayout modelLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (modelLt == null) {
                break missingId;
            }

            id = R.id.property_rv;
            RecyclerView propertyRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (propertyRv == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Resource id top_b is stored as topBarrier; it is the last check, so it is reported
            // only when all ten earlier lookups succeed.
            id = R.id.top_b;
            Barrier topBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }

            return new PopPropertyBinding((ConstraintLayout) rootView, bottomBgLine, bottomLayout, cancelButton,
                    confirmButton, contentTv, innerLayout, rootLayout, modelLt, propertyRv, tipTv, titleTv, topBarrier);
        }
        // If content_tv is missing, the lookups for bottom_bg_line through confirm_button succeed,
        // the break leaves id at R.id.content_tv, and the message ends with that resource's full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
