/*
 * Binds the views of layout_union_after_sale_appeal_info2: two media views, two info views, a
 * plain view and a title. Both inflate overloads build the tree and pass its root to bind. bind
 * resolves each child by id in a fixed order and constructs the binding only when all of them are
 * found; otherwise it throws a NullPointerException naming the first missing id. The root is cast
 * to ConstraintLayout only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.UnionAfterSaleInfoView;
import com.dh.auction.view.UnionAfterSaleMediaView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class UnionAfterSaleAppealInfoBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * imageInfo and videoInfo share UnionAfterSaleMediaView, and reviewInfo and timeInfo share
     * UnionAfterSaleInfoView, so each pair is told apart only by its id.
     */
    @NonNull
    public final UnionAfterSaleMediaView imageInfo;

    @NonNull
    public final UnionAfterSaleInfoView reviewInfo;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View tag;

    @NonNull
    public final UnionAfterSaleInfoView timeInfo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final UnionAfterSaleMediaView videoInfo;

    /**
     * Assigns the views as passed; only bind checks that they come from the inflated layout.
     */
    public UnionAfterSaleAppealInfoBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull UnionAfterSaleMediaView imageInfo,
                                           @NonNull UnionAfterSaleInfoView reviewInfo,
                                           @NonNull View tag,
                                           @NonNull UnionAfterSaleInfoView timeInfo,
                                           @NonNull TextView tvTitle,
                                           @NonNull UnionAfterSaleMediaView videoInfo) {
        this.rootView = rootView;
        this.imageInfo = imageInfo;
        this.reviewInfo = reviewInfo;
        this.tag = tag;
        this.timeInfo = timeInfo;
        this.tvTitle = tvTitle;
        this.videoInfo = videoInfo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnionAfterSaleAppealInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the XML root's layout params are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnionAfterSaleAppealInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The layout name ends in info2 while the class name does not, so a search by class name
        // will not find the layout file.
        View root = inflater.inflate(R.layout.layout_union_after_sale_appeal_info2, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnionAfterSaleAppealInfoBinding bind(@NonNull View rootView) {
        // Assigned before each lookup and read after the block only when a break fired, which
        // always follows an assignment.
        int id;
        // Each missing child view leaves the block with its id set for the error message.
        missingId: {
            id = R.id.image_info;
            UnionAfterSaleMediaView imageInfo = (UnionAfterSaleMediaView) ViewBindings.findChildViewById(rootView, id);
            if (imageInfo == null) {
                break missingId;
            }

            id = R.id.review_info;
            UnionAfterSaleInfoView reviewInfo = (UnionAfterSaleInfoView) ViewBindings.findChildViewById(rootView, id);
            if (reviewInfo == null) {
                break missingId;
            }

            id = R.id.tag;
            View tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.time_info;
            UnionAfterSaleInfoView timeInfo = (UnionAfterSaleInfoView) ViewBindings.findChildViewById(rootView, id);
            if (timeInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_info;
            UnionAfterSaleMediaView videoInfo = (UnionAfterSaleMediaView) ViewBindings.findChildViewById(rootView, id);
            if (videoInfo == null) {
                break missingId;
            }

            // No rootLayout lookup exists here, so this cast is the first check on the root type;
            // it throws ClassCastException only after all children were found.
            return new UnionAfterSaleAppealInfoBinding((ConstraintLayout) rootView, imageInfo,
                    reviewInfo, tag, timeInfo, tvTitle, videoInfo);
        }
        // Example: if review_info is missing, image_info was found, id holds R.id.review_info, and
        // the message ends with a name of the form package:id/review_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
