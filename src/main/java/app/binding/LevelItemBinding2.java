/*
 * Binds a row layout by looking up nine child views of a given root by id, among them a Barrier,
 * an image, a nested ConstraintLayout and several text views, and stores them with the root for
 * typed access. The root is kept as a plain View, so its type is never cast or checked. bind stops
 * at the first id it cannot find and throws, so an instance returned by bind has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class LevelItemBinding2 {
    /**
     * Stored as a plain View; callers that need layout-specific methods must cast it themselves.
     */
    @NonNull
    public final View rootView;

    /**
     * Only the View type is required, so any widget carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView levelForRoman;

    @NonNull
    public final TextView newLevel;

    /**
     * A Barrier is a virtual ConstraintLayout helper that positions other views and draws nothing
     * itself.
     */
    @NonNull
    public final Barrier levelGroup;

    @NonNull
    public final ConstraintLayout romanBack;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvQuantity;

    public LevelItemBinding2(@NonNull View rootView, @NonNull View divider,
                             @NonNull ImageView levelForRoman, @NonNull TextView newLevel,
                             @NonNull Barrier levelGroup, @NonNull ConstraintLayout romanBack,
                             @NonNull TextView tag, @NonNull TextView tvDesc,
                             @NonNull TextView tvName, @NonNull TextView tvQuantity) {
        this.rootView = rootView;
        this.divider = divider;
        this.levelForRoman = levelForRoman;
        this.newLevel = newLevel;
        this.levelGroup = levelGroup;
        this.romanBack = romanBack;
        this.tag = tag;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvQuantity = tvQuantity;
    }

    @NonNull
    public static LevelItemBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId:
        {
            // Each lookup overwrites id before searching, so on a break id still holds the one
            // that failed. For example, with tv_name missing, the first seven lookups succeed and
            // the message names tv_name.
            id = R.id.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.id_level_for_roman;
            ImageView levelForRoman = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (levelForRoman == null) {
                break missingId;
            }

            id = R.id.id_new_level;
            TextView newLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (newLevel == null) {
                break missingId;
            }

            // The cast assumes the view with this id is a Barrier; a different widget type raises
            // ClassCastException instead of the missing-view message.
            id = R.id.level_group;
            Barrier levelGroup = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (levelGroup == null) {
                break missingId;
            }

            id = R.id.roman_back;
            ConstraintLayout romanBack = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (romanBack == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_quantity;
            TextView tvQuantity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            // rootView is passed through uncast, so this works whatever the root's class is.
            return new LevelItemBinding2(rootView, divider, levelForRoman, newLevel, levelGroup,
                    romanBack, tag, tvDesc, tvName, tvQuantity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
