/*
 * Binds the views of one item_search_result row, including a TimerTickerHourView and a
 * ConstraintLayout Group. inflate builds the row under an optional parent and calls bind. bind
 * finds each child by id in a fixed order and builds the object only when all of them exist;
 * otherwise it throws a NullPointerException with the missing id's resource name. No rootLayout
 * field is kept, so the root is reached through rootView or getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dh.auction.R;
import com.dh.auction.view.TimerTickerHourView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class SearchResultItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View arrow;

    @NonNull
    public final View bg;

    /**
     * A custom view held by its concrete type; bind only finds it and starts nothing on it.
     */
    @NonNull
    public final TimerTickerHourView countdownView;

    /**
     * A ConstraintLayout Group applies visibility to the views it references, so changing
     * groupCountdown's visibility changes those views together; which views they are is set in the
     * layout, not here.
     */
    @NonNull
    public final Group groupCountdown;

    @NonNull
    public final ImageView ivSale;

    @NonNull
    public final TextView tvActivityLabel;

    @NonNull
    public final TextView tvCountDownHint;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGoodsNum;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views unchecked; bind is the path that confirms each child exists first.
     */
    public SearchResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull View arrow,
                                   @NonNull View bg, @NonNull TimerTickerHourView countdownView,
                                   @NonNull Group groupCountdown, @NonNull ImageView ivSale,
                                   @NonNull TextView tvActivityLabel,
                                   @NonNull TextView tvCountDownHint, @NonNull TextView tvDesc,
                                   @NonNull TextView tvGoodsNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.bg = bg;
        this.countdownView = countdownView;
        this.groupCountdown = groupCountdown;
        this.ivSale = ivSale;
        this.tvActivityLabel = tvActivityLabel;
        this.tvCountDownHint = tvCountDownHint;
        this.tvDesc = tvDesc;
        this.tvGoodsNum = tvGoodsNum;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row root bind needs; a true
        // attachToParent requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.item_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultItemBinding bind(@NonNull View rootView) {
        // Each break follows an assignment, so id is definitely assigned when the name lookup
        // runs.
        int id;
        // Each missing child view leaves the block with its id set for the error message.
        missingId: {
            id = R.id.arrow;
            View arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.countdown_view;
            TimerTickerHourView countdownView = (TimerTickerHourView) ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.group_countdown;
            // The cast applies only to a view that was found; a view with group_countdown of
            // another class throws ClassCastException.
            Group groupCountdown = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupCountdown == null) {
                break missingId;
            }

            id = R.id.iv_sale;
            ImageView ivSale = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSale == null) {
                break missingId;
            }

            id = R.id.tv_activity_label;
            TextView tvActivityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityLabel == null) {
                break missingId;
            }

            id = R.id.tv_count_down_hint;
            TextView tvCountDownHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownHint == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_goods_num;
            TextView tvGoodsNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root that is not a
            // ConstraintLayout but has every child present fails with ClassCastException at this
            // point rather than with a missing-view error.
            return new SearchResultItemBinding((ConstraintLayout) rootView, arrow, bg,
                    countdownView, groupCountdown, ivSale, tvActivityLabel, tvCountDownHint, tvDesc,
                    tvGoodsNum, tvTitle);
        }
        // Example: if tv_goods_num is absent, id holds R.id.tv_goods_num and the message reads
        // Missing required view with ID: followed by a name of the form package:id/tv_goods_num;
        // tv_title is never checked in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
