/*
 * Binds the children of an inflated layout whose root is a ConstraintLayout, including three
 * custom view classes from the app's view package, to final fields. bind looks up eight ids in a
 * fixed order, casts each to its field type, and builds the binding only when all of them are
 * present. Otherwise it throws NullPointerException naming the first missing id, which is tracked
 * in a local set before each lookup. The root itself is stored as both rootLayout and
 * contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CornerTextView;
import com.dh.auction.view.MyLoadingView;
import com.dh.auction.view.RoundRectImageView;

public final class UploadImageBinding {
    /**
     * Bound from R.id.back_image. The cast requires the layout to declare RoundRectImageView or a
     * subclass of it under that id.
     */
    public final RoundRectImageView backImage;

    /**
     * Bound from R.id.corner_num and cast to CornerTextView.
     */
    public final CornerTextView cornerNumText;

    /**
     * Bound from R.id.cover_view and kept as a plain View without a cast.
     */
    public final View coverView;

    public final ConstraintLayout holderLayout;

    public final ImageView iconImage;

    /**
     * Same object as rootLayout: bind passes the cast root for both.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Bound from R.id.progress_view and cast to MyLoadingView.
     */
    public final MyLoadingView progressView;

    public final TextView tipText;

    /**
     * Bound from R.id.upload_back and kept as a plain View. It is the last id bind checks.
     */
    public final View uploadBackView;

    public final ConstraintLayout rootLayout;

    public UploadImageBinding(ConstraintLayout rootLayout, RoundRectImageView backImage,
                              CornerTextView cornerNumText, View coverView, ConstraintLayout holderLayout,
                              ImageView iconImage, ConstraintLayout contentLayout,
                              MyLoadingView progressView, TextView tipText, View uploadBackView) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.cornerNumText = cornerNumText;
        this.coverView = coverView;
        this.holderLayout = holderLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.progressView = progressView;
        this.tipText = tipText;
        this.uploadBackView = uploadBackView;
    }

    /**
     * Steps run in the order back_image, corner_num, cover_view, holder_layout, icon_image, the
     * root cast, progress_view, tip_tv, upload_back. The first step that fails decides the
     * exception: ClassCastException for a wrongly typed view or root, NullPointerException for a
     * missing view.
     */
    public static UploadImageBinding bind(View view) {
        int id = R.id.back_image;
        RoundRectImageView backImage = (RoundRectImageView) ViewBindings.findChildViewById(view, R.id.back_image);
        if (backImage != null) {
            id = R.id.corner_num;
            CornerTextView cornerNumText = (CornerTextView) ViewBindings.findChildViewById(view, R.id.corner_num);
            if (cornerNumText != null) {
                id = R.id.cover_view;
                View coverView = ViewBindings.findChildViewById(view, R.id.cover_view);
                if (coverView != null) {
                    id = R.id.holder_layout;
                    ConstraintLayout holderLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.holder_layout);
                    if (holderLayout != null) {
                        id = R.id.icon_image;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
                        if (iconImage != null) {
                            // The root is cast after five successful lookups. The cast is not an
                            // id lookup, so id still names icon_image here and is set to
                            // progress_view just below.
                            ConstraintLayout contentLayout = (ConstraintLayout) view;
                            id = R.id.progress_view;
                            MyLoadingView progressView = (MyLoadingView) ViewBindings.findChildViewById(view, R.id.progress_view);
                            if (progressView != null) {
                                id = R.id.tip_tv;
                                TextView tipText = (TextView) ViewBindings.findChildViewById(view, R.id.tip_tv);
                                if (tipText != null) {
                                    id = R.id.upload_back;
                                    View uploadBackView = ViewBindings.findChildViewById(view, R.id.upload_back);
                                    if (uploadBackView != null) {
                                        // contentLayout is passed twice, as the root and as the
                                        // content layout.
                                        return new UploadImageBinding(contentLayout, backImage, cornerNumText, coverView,
                                                holderLayout, iconImage, contentLayout, progressView, tipText, uploadBackView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, id is R.id.tip_tv if
        // progress_view was found but tip_tv was not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
