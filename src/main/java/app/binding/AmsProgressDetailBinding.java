/*
 * Wraps the views of the activity_ams_progress_detail layout in typed final fields: a title bar
 * holding a back image and title text, and a progress RecyclerView. Both inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the four required children in a fixed order
 * and throws as soon as one is missing.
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

public final class AmsProgressDetailBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout titleLayout;
    public final ImageView backImage;
    public final TextView titleText;
    public final RecyclerView progressRecycler;

    public AmsProgressDetailBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout titleLayout,
            ImageView backImage,
            TextView titleText,
            RecyclerView progressRecycler) {
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.backImage = backImage;
        this.titleText = titleText;
        this.progressRecycler = progressRecycler;
    }

    /**
     * Each lookup runs only after the one before it succeeded. viewId is updated just before each
     * lookup, so when control falls through it holds the id that came back null, and no later id
     * is tried. The root must be a ConstraintLayout or the cast in the return throws
     * ClassCastException.
     */
    public static AmsProgressDetailBinding bind(View rootView) {
        int viewId = R.id.id_ams_log_progress_title_layout;
        ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.id_ams_log_progress_title_layout);
        if (titleLayout != null) {
            viewId = R.id.id_ams_progress_back_image;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.id_ams_progress_back_image);
            if (backImage != null) {
                viewId = R.id.id_ams_progress_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.id_ams_progress_title);
                if (titleText != null) {
                    viewId = R.id.id_progress_list_recycler;
                    RecyclerView progressRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.id_progress_list_recycler);
                    if (progressRecycler != null) {
                        return new AmsProgressDetailBinding((ConstraintLayout) rootView, titleLayout, backImage, titleText, progressRecycler);
                    }
                }
            }
        }
        // Example: if backImage is found but titleText is not, viewId is id_ams_progress_title,
        // and the message ends with that id's package:id/entry resource name.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AmsProgressDetailBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params. Attaching is done separately
        // below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ams_progress_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AmsProgressDetailBinding inflate(
            LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
