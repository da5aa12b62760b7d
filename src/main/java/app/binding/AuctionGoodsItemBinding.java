/*
 * Wraps one inflated goods-row layout. bind looks up twelve required children of a
 * ConstraintLayout root by id, in a fixed order, and hands them to the constructor, which stores
 * each in a public final field. The first lookup that comes back null stops the search, and that
 * view's resource name goes into a NullPointerException. A layout missing several ids therefore
 * reports only the earliest one in this order. No field changes after construction.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.AuctionCheckedBox;
import com.dh.auction.view.TimerTickerView;

public final class AuctionGoodsItemBinding {
    /**
     * The view bind received, cast to ConstraintLayout; rootContainer holds this same object.
     */
    public final ConstraintLayout rootView;

    public final AuctionCheckedBox checkBox;

    public final ConstraintLayout contentLayout;

    public final ImageView copyImage;

    public final TextView goodsNoText;

    public final TextView levelText;

    public final View lineOne;

    public final View lineTwo;

    /**
     * Not looked up by id: bind sets it to rootView itself, so it and rootView are one view.
     */
    public final ConstraintLayout rootContainer;

    public final TextView priceTitle;

    public final TextView priceValue;

    public final TextView rmbIcon;

    public final TextView skuText;

    public final TimerTickerView timer;

    /**
     * Stores the given views with no null checks; bind passes only non-null ones, but a direct
     * caller may pass anything.
     */
    public AuctionGoodsItemBinding(ConstraintLayout rootView, AuctionCheckedBox checkBox,
            ConstraintLayout contentLayout, ImageView copyImage, TextView goodsNoText,
            TextView levelText, View lineOne, View lineTwo, ConstraintLayout rootContainer,
            TextView priceTitle, TextView priceValue, TextView rmbIcon, TextView skuText,
            TimerTickerView timer) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.copyImage = copyImage;
        this.goodsNoText = goodsNoText;
        this.levelText = levelText;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.rootContainer = rootContainer;
        this.priceTitle = priceTitle;
        this.priceValue = priceValue;
        this.rmbIcon = rmbIcon;
        this.skuText = skuText;
        this.timer = timer;
    }

    /**
     * Each child is searched among rootView's descendants via ViewBindings.findChildViewById,
     * which returns null when no descendant has the id. A found view of the wrong class fails its
     * cast with ClassCastException rather than producing the missing-view error.
     */
    public static AuctionGoodsItemBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Any break out of this labeled block skips the return and falls to the error path below,
        // with id still set to the view that was not found.
        missingId: {
            id = R.id.check_box;
            AuctionCheckedBox checkBox = (AuctionCheckedBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.copy_image;
            ImageView copyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (copyImage == null) {
                break missingId;
            }

            id = R.id.goods_no_text;
            TextView goodsNoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goodsNoText == null) {
                break missingId;
            }

            id = R.id.level_text;
            TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.line_one;
            // Kept as a plain View with no cast, so any view type carrying this id is accepted.
            View lineOne = ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.line_two;
            View lineTwo = ViewBindings.findChildViewById(rootView, id);
            if (lineTwo == null) {
                break missingId;
            }

            // A cast, not a lookup. If the root is not a ConstraintLayout this throws
            // ClassCastException, but only after the seven lookups above have succeeded.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.price_title;
            TextView priceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTitle == null) {
                break missingId;
            }

            id = R.id.price_value;
            TextView priceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceValue == null) {
                break missingId;
            }

            id = R.id.rmb_icon;
            TextView rmbIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rmbIcon == null) {
                break missingId;
            }

            id = R.id.sku_text;
            TextView skuText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skuText == null) {
                break missingId;
            }

            id = R.id.timer;
            TimerTickerView timer = (TimerTickerView) ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            return new AuctionGoodsItemBinding((ConstraintLayout) rootView, checkBox, contentLayout,
                    copyImage, goodsNoText, levelText, lineOne, lineTwo, rootContainer, priceTitle,
                    priceValue, rmbIcon, skuText, timer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message, so a missing timer reports the name of R.id.timer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
