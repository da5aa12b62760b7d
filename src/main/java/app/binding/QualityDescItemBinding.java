/*
 * Binds the views of one item layout to final fields: a badge area with its barrier, two images
 * and three texts. inflate creates the layout from item_rv_ql_desc, optionally adds it to a parent
 * and then runs bind. bind finds each child by id and either returns a complete binding or throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class QualityDescItemBinding {

    public final ConstraintLayout root;

    /**
     * A Barrier draws nothing; its position follows the edge of the views it references, so other
     * views can be constrained to it.
     */
    public final Barrier badgeBottomBarrier;

    public final LinearLayout finenessBadgeLayout;

    public final ImageView bubbleTail;

    public final ImageView example;

    public final TextView badgeNum;

    public final TextView content;

    public final TextView levelBadge;

    /**
     * Stores the arguments without null checks; bind is the path that guarantees each one was
     * found.
     */
    public QualityDescItemBinding(
        ConstraintLayout root,
        Barrier badgeBottomBarrier,
        LinearLayout finenessBadgeLayout,
        ImageView bubbleTail,
        ImageView example,
        TextView badgeNum,
        TextView content,
        TextView levelBadge
    ) {
        this.root = root;
        this.badgeBottomBarrier = badgeBottomBarrier;
        this.finenessBadgeLayout = finenessBadgeLayout;
        this.bubbleTail = bubbleTail;
        this.example = example;
        this.badgeNum = badgeNum;
        this.content = content;
        this.levelBadge = levelBadge;
    }

    /**
     * Returns the same root that bind received, already cast to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static QualityDescItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with the parent but attach set to false lets LayoutInflater build layout
        // params from that parent while leaving the view detached; any attach happens on the next
        // line. parent must be non-null when attachToParent is true, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.item_rv_ql_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so when a child is missing the exception is thrown
        // with the view already added to parent.
        return bind(root);
    }

    @NonNull
    public static QualityDescItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badge_bottom_barrier;
            Barrier badgeBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (badgeBottomBarrier == null) {
                break missingId;
            }

            id = R.id.fineness_badge_lt;
            LinearLayout finenessBadgeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (finenessBadgeLayout == null) {
                break missingId;
            }

            id = R.id.iv_bubble_tail;
            ImageView bubbleTail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleTail == null) {
                break missingId;
            }

            id = R.id.iv_example;
            ImageView example = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (example == null) {
                break missingId;
            }

            id = R.id.tv_badge_num;
            TextView badgeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeNum == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_level_badge;
            TextView levelBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (levelBadge == null) {
                break missingId;
            }

            // The root is cast last, so a non-ConstraintLayout root raises ClassCastException only
            // after all seven children were found.
            return new QualityDescItemBinding((ConstraintLayout) rootView, badgeBottomBarrier,
                    finenessBadgeLayout, bubbleTail, example, badgeNum, content, levelBadge);
        }
        // id still holds the failed lookup: if the first three children exist but iv_example does
        // not, that id's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
