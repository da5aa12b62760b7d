/*
 * Holds typed, final references to the child views of the layout_union_after_sale_appeal_info
 * layout, so callers reach each view through a field instead of repeated lookups. Both inflate
 * overloads build the view tree and end in bind. bind finds every required child under the root
 * and stops at the first absent one with an exception naming its id. Otherwise it builds the
 * object in one constructor call, and getRoot then returns the ConstraintLayout root.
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

public final class AfterSaleAppealInfoBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final UnionAfterSaleInfoView descInfo;

    @NonNull public final UnionAfterSaleMediaView imageInfo;

    @NonNull public final UnionAfterSaleInfoView makeUpInfo;

    @NonNull public final UnionAfterSaleInfoView problemInfo;

    @NonNull public final UnionAfterSaleInfoView reviewInfo;

    /**
     * Declared as a plain View, so bind applies no cast, and any widget class carrying the tag id
     * is accepted.
     */
    @NonNull public final View tag;

    @NonNull public final UnionAfterSaleInfoView timeInfo;

    @NonNull public final TextView tvTitle;

    @NonNull public final UnionAfterSaleMediaView videoInfo;

    /**
     * Stores each argument unchanged. The NonNull annotations do no checking at runtime, so only a
     * call through bind ensures that every field is non-null.
     */
    public AfterSaleAppealInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull UnionAfterSaleInfoView descInfo, @NonNull UnionAfterSaleMediaView imageInfo,
            @NonNull UnionAfterSaleInfoView makeUpInfo, @NonNull UnionAfterSaleInfoView problemInfo,
            @NonNull UnionAfterSaleInfoView reviewInfo, @NonNull View tag,
            @NonNull UnionAfterSaleInfoView timeInfo, @NonNull TextView tvTitle,
            @NonNull UnionAfterSaleMediaView videoInfo) {
        this.rootView = rootView;
        this.descInfo = descInfo;
        this.imageInfo = imageInfo;
        this.makeUpInfo = makeUpInfo;
        this.problemInfo = problemInfo;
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
    public static AfterSaleAppealInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // layout_ attributes on the XML root are ignored and the returned root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AfterSaleAppealInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false here. When a parent is given, it
        // only supplies layout params, and attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.layout_union_after_sale_appeal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AfterSaleAppealInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, the failure path below can
        // still read the id of the lookup that came back null.
        int id;
        missingId: {
            id = R.id.desc_info;
            // findChildViewById searches the root's descendants, not the root itself. A found view
            // of the wrong class throws ClassCastException here, not the missing-view exception.
            UnionAfterSaleInfoView descInfo = (UnionAfterSaleInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descInfo == null) {
                break missingId;
            }

            id = R.id.image_info;
            UnionAfterSaleMediaView imageInfo = (UnionAfterSaleMediaView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageInfo == null) {
                break missingId;
            }

            id = R.id.make_up_info;
            UnionAfterSaleInfoView makeUpInfo = (UnionAfterSaleInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (makeUpInfo == null) {
                break missingId;
            }

            id = R.id.problem_info;
            UnionAfterSaleInfoView problemInfo = (UnionAfterSaleInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (problemInfo == null) {
                break missingId;
            }

            id = R.id.review_info;
            UnionAfterSaleInfoView reviewInfo = (UnionAfterSaleInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reviewInfo == null) {
                break missingId;
            }

            id = R.id.tag;
            View tag = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.time_info;
            UnionAfterSaleInfoView timeInfo = (UnionAfterSaleInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_info;
            UnionAfterSaleMediaView videoInfo = (UnionAfterSaleMediaView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (videoInfo == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view. Casting the root here throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new AfterSaleAppealInfoBinding((ConstraintLayout) rootView, descInfo, imageInfo,
                    makeUpInfo, problemInfo, reviewInfo, tag, timeInfo, tvTitle, videoInfo);
        }
        // Turns the failed integer id into its full package:type/entry resource name, so the
        // message names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if only video_info is absent, the first eight lookups pass and id is left as
        // R.id.video_info, so the message ends with that id's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
