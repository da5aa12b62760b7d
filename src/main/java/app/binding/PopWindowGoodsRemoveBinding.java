/*
 * Gives final-field access to the views of R.layout.pop_window_goods_remove. The single inflate
 * method builds the tree and passes its root to bind, which finds thirteen views by ID in a fixed
 * order and then calls the constructor. Two of the fields are plain View, so their lookups need no
 * cast. The first view not found stops binding with a NullPointerException naming its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class PopWindowGoodsRemoveBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted; priceBg is held the same
   * way.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final View priceBg;

  /**
   * An android.widget.Space draws nothing and only takes up room in the layout, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvArguePrice;

  @NonNull
  public final TextView tvArguePriceLabel;

  @NonNull
  public final TextView tvArguePriceRatio;

  @NonNull
  public final TextView tvAuctionPrice;

  @NonNull
  public final TextView tvAuctionPriceLabel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument unchanged without checks; bind is what guarantees none of the fourteen is
   * null.
   */
  public PopWindowGoodsRemoveBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView btnAgree, @NonNull ImageView btnClose, @NonNull TextView btnReject,
      @NonNull View priceBg, @NonNull Space space, @NonNull TextView tvArguePrice,
      @NonNull TextView tvArguePriceLabel, @NonNull TextView tvArguePriceRatio,
      @NonNull TextView tvAuctionPrice, @NonNull TextView tvAuctionPriceLabel,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnAgree = btnAgree;
    this.btnClose = btnClose;
    this.btnReject = btnReject;
    this.priceBg = priceBg;
    this.space = space;
    this.tvArguePrice = tvArguePrice;
    this.tvArguePriceLabel = tvArguePriceLabel;
    this.tvArguePriceRatio = tvArguePriceRatio;
    this.tvAuctionPrice = tvAuctionPrice;
    this.tvAuctionPriceLabel = tvAuctionPriceLabel;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always state a parent, which may be null, and
   * whether to attach.
   */
  @NonNull
  public static PopWindowGoodsRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; the manual attach below
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_window_goods_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PopWindowGoodsRemoveBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its search, so a break carries the failed ID, and only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.bg;
      View bg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.price_bg;
      View priceBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceBg == null) {
        break missingId;
      }

      id = R.id.space;
      // A view with this ID that is not a Space fails the cast with ClassCastException rather than
      // the missing-view error.
      Space space = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_argue_price;
      TextView tvArguePrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvArguePrice == null) {
        break missingId;
      }

      id = R.id.tv_argue_price_label;
      TextView tvArguePriceLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvArguePriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_argue_price_ratio;
      TextView tvArguePriceRatio = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvArguePriceRatio == null) {
        break missingId;
      }

      id = R.id.tv_auction_price;
      TextView tvAuctionPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionPrice == null) {
        break missingId;
      }

      id = R.id.tv_auction_price_label;
      TextView tvAuctionPriceLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException after all lookups passed.
      return new PopWindowGoodsRemoveBinding((ConstraintLayout) rootView, bg, btnAgree, btnClose,
          btnReject, priceBg, space, tvArguePrice, tvArguePriceLabel, tvArguePriceRatio,
          tvAuctionPrice, tvAuctionPriceLabel, tvHint, tvTitle);
    }
    // getResourceName gives package:type/entry, so a missing title view yields a message ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
