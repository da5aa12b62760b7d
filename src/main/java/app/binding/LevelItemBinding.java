/*
 * Binds five child views of an inflated layout whose root is a ConstraintLayout to final fields.
 * bind looks the views up in order, casts each one, and either builds the binding or throws
 * NullPointerException naming the first id it cannot find. The root itself is stored as both
 * rootLayout and contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class LevelItemBinding {
    public final TextView levelText;

    public final TextView levelNewText;

    /**
     * Bound from R.id.level_roman. The cast requires an ImageView.
     */
    public final ImageView levelRomanImage;

    /**
     * Same object as rootLayout: bind casts the root view and passes it for both.
     */
    public final ConstraintLayout contentLayout;

    public final TextView numText;

    public final TextView skuText;

    public final ConstraintLayout rootLayout;

    public LevelItemBinding(ConstraintLayout rootLayout, TextView levelText, TextView levelNewText,
                            ImageView levelRomanImage, ConstraintLayout contentLayout,
                            TextView numText, TextView skuText) {
        this.rootLayout = rootLayout;
        this.levelText = levelText;
        this.levelNewText = levelNewText;
        this.levelRomanImage = levelRomanImage;
        this.contentLayout = contentLayout;
        this.numText = numText;
        this.skuText = skuText;
    }

    /**
     * Lookups run in the order level, level_new, level_roman, num, sku. The root cast comes after
     * level_roman, so a root that is not a ConstraintLayout throws ClassCastException only once
     * the first three views are found.
     */
    public static LevelItemBinding bind(View view) {
        int id = R.id.level;
        TextView levelText = (TextView) ViewBindings.findChildViewById(view, R.id.level);
        if (levelText != null) {
            id = R.id.level_new;
            TextView levelNewText = (TextView) ViewBindings.findChildViewById(view, R.id.level_new);
            if (levelNewText != null) {
                id = R.id.level_roman;
                ImageView levelRomanImage = (ImageView) ViewBindings.findChildViewById(view, R.id.level_roman);
                if (levelRomanImage != null) {
                    ConstraintLayout contentLayout = (ConstraintLayout) view;
                    id = R.id.num;
                    TextView numText = (TextView) ViewBindings.findChildViewById(view, R.id.num);
                    if (numText != null) {
                        id = R.id.sku;
                        TextView skuText = (TextView) ViewBindings.findChildViewById(view, R.id.sku);
                        if (skuText != null) {
                            // contentLayout, the cast root, fills both the root parameter and the
                            // content parameter.
                            return new LevelItemBinding(contentLayout, levelText, levelNewText,
                                    levelRomanImage, contentLayout, numText, skuText);
                        }
                    }
                }
            }
        }
        // id holds the id of the lookup that returned null. For example, it is R.id.num if
        // level_roman was found but num was not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
