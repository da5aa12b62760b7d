/*
 * Binds the activity_level_list screen: a title bar with a back image and title text, plus two
 * RecyclerViews, one for tabs and one for items. bind looks up five children in order and throws
 * with the resource name of the first one missing. The root, cast to ConstraintLayout, is stored
 * as both rootLayout and contentLayout. getRoot hands back that shared root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class LevelListBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView backImage;
    public final RecyclerView itemRecycler;
    /**
     * Always the same view as rootLayout, since bind passes the root for both parameters.
     */
    public final ConstraintLayout contentLayout;
    public final RecyclerView tabRecycler;
    public final ConstraintLayout titleLayout;
    public final TextView titleText;

    public LevelListBinding(
            ConstraintLayout rootLayout,
            ImageView backImage,
            RecyclerView itemRecycler,
            ConstraintLayout contentLayout,
            RecyclerView tabRecycler,
            ConstraintLayout titleLayout,
            TextView titleText) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.itemRecycler = itemRecycler;
        this.contentLayout = contentLayout;
        this.tabRecycler = tabRecycler;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    /**
     * The lookup order is back_image, item_recycler, tab_recycler, title_layout, title_text.
     * viewId is reassigned before each lookup, so after a null result it still names the id that
     * was not found.
     */
    public static LevelListBinding bind(View rootView) {
        int viewId = R.id.back_image;
        ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_image);
        if (backImage != null) {
            viewId = R.id.item_recycler;
            RecyclerView itemRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.item_recycler);
            if (itemRecycler != null) {
                // The cast sits between lookups, so a root of another type throws
                // ClassCastException only after back_image and item_recycler were both found.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                viewId = R.id.tab_recycler;
                RecyclerView tabRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tab_recycler);
                if (tabRecycler != null) {
                    viewId = R.id.title_layout;
                    ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_layout);
                    if (titleLayout != null) {
                        viewId = R.id.title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                        if (titleText != null) {
                            return new LevelListBinding(contentLayout, backImage, itemRecycler, contentLayout, tabRecycler, titleLayout, titleText);
                        }
                    }
                }
            }
        }
        // Example: a layout lacking title_layout exits with viewId equal to R.id.title_layout.
        // title_text is never checked, and the message names title_layout.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LevelListBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params at inflation. If attachToParent is true it must
        // be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_level_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LevelListBinding inflate(
            LayoutInflater inflater) {
        // Equivalent to passing a null parent with no attaching.
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
