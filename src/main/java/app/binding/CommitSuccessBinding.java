/*
 * Holds typed references to the views of the activity_commit_success layout so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up six child views by id, stops at the first one that is absent, and otherwise
 * wraps them with the root in one immutable instance. root and rootLayout end up as the same
 * ConstraintLayout object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class CommitSuccessBinding {

    /**
     * The layout's top view; bind requires it to be a ConstraintLayout, and getRoot returns it.
     */
    public final ConstraintLayout root;

    public final ImageView backImage;

    public final ImageView checkImage;

    public final ImageView closeImage;

    public final TextView confirmButton;

    /**
     * Same object as root, since bind assigns both from rootView.
     */
    public final ConstraintLayout rootLayout;

    public final TextView tip;

    public final TextView titleText;

    public CommitSuccessBinding(ConstraintLayout root, ImageView backImage, ImageView checkImage, ImageView closeImage,
                                TextView confirmButton, ConstraintLayout rootLayout, TextView tip, TextView titleText) {
        this.root = root;
        this.backImage = backImage;
        this.checkImage = checkImage;
        this.closeImage = closeImage;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.tip = tip;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
     * itself, and the root's layout attributes have no parent to build LayoutParams from.
     */
    public static CommitSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 将布局文件绑定到View
     */
    public static CommitSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches; parent is still given so the inflater
        // can build matching LayoutParams. When attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.activity_commit_success, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CommitSuccessBinding bind(View rootView) {
        // id always holds the last id looked up, so after a break it names the view that was not
        // found.
        int id;
        missingId:
        {
            // Lookups run in this fixed order: if back_image and check_image are found but
            // close_image is not, the break leaves id at R.id.close_image and only that name is
            // reported.
            id = R.id.back_image;
            ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.check_image;
            ImageView checkImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.close_image;
            ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // No lookup is needed for the root; this cast throws ClassCastException if the
            // layout's top view is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tip;
            TextView tip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CommitSuccessBinding((ConstraintLayout) rootView, backImage, checkImage, closeImage,
                    confirmButton, rootLayout, tip, titleText);
        }
        // Reached only through a break; the resource name turns the numeric id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
