/*
 * Binds a popup layout holding a titled list with reset and save buttons. One of two inflate
 * overloads creates it: the short one delegates to the long one with no parent, and both end in
 * bind. bind looks up nine children of the ConstraintLayout root in a fixed order and throws a
 * NullPointerException naming the first id not found. The resulting object only holds references,
 * and getRoot returns the inflated root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class FrequentPopupBinding {
    public final ConstraintLayout rootView;

    public final ImageView arrow;

    public final View bottomLine;

    public final RecyclerView buyList;

    public final TextView defaultText;

    /**
     * A nested ConstraintLayout found by id among the descendants, so it is distinct from the root
     * and from rootContainer.
     */
    public final ConstraintLayout innerLayout;

    /**
     * Same object as rootView, filled by casting the root.
     */
    public final ConstraintLayout rootContainer;

    public final TextView managerText;

    public final TextView resetButton;

    public final TextView saveButton;

    public final TextView title;

    public FrequentPopupBinding(ConstraintLayout rootView, ImageView arrow, View bottomLine,
            RecyclerView buyList, TextView defaultText, ConstraintLayout innerLayout,
            ConstraintLayout rootContainer, TextView managerText, TextView resetButton,
            TextView saveButton, TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.bottomLine = bottomLine;
        this.buyList = buyList;
        this.defaultText = defaultText;
        this.innerLayout = innerLayout;
        this.rootContainer = rootContainer;
        this.managerText = managerText;
        this.resetButton = resetButton;
        this.saveButton = saveButton;
        this.title = title;
    }

    /**
     * Each lookup searches rootView's descendants. A view of the wrong class for its field fails
     * its cast with ClassCastException instead of the missing-view error.
     */
    public static FrequentPopupBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // A break leaves this block with id still naming the view just found missing, and skips
        // the return.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.buy_rv;
            RecyclerView buyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (buyList == null) {
                break missingId;
            }

            id = R.id.default_tv;
            TextView defaultText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (defaultText == null) {
                break missingId;
            }

            id = R.id.inner_layout;
            ConstraintLayout innerLayout =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            // The cast sits after five lookups, so even for a non-ConstraintLayout root, a missing
            // arrow, bottom line, list, default text or inner layout is reported first.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.manager_tv;
            TextView managerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (managerText == null) {
                break missingId;
            }

            id = R.id.reset_bt;
            TextView resetButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.save_bt;
            TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FrequentPopupBinding((ConstraintLayout) rootView, arrow, bottomLine, buyList,
                    defaultText, innerLayout, rootContainer, managerText, resetButton, saveButton,
                    title);
        }
        // Reached only through a break; the id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Null parent and false flag: the root comes back detached, and with no parent the inflater
     * has nothing to build the root's layout params from.
     */
    public static FrequentPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is never forwarded to the inflater. The root is added to parent by hand so
     * bind still gets the layout root, not the parent. Passing true needs a non-null parent.
     */
    public static FrequentPopupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_frequent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
