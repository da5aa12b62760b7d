/*
 * Gathers one plain View and six TextViews from a ConstraintLayout root into one final holder,
 * with the root also stored as container. bind walks the ids in a fixed order, stops at the first
 * missing one and throws a NullPointerException naming it. Otherwise it passes every found view to
 * the constructor in field order. There is no inflate method, so callers pass a view built
 * elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * @noinspection all
 */
public final class GoodsInfoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView checkButton;

  @NonNull
  public final TextView goodsNoText;

  @NonNull
  public final TextView levelText;

  /**
   * Refers to the same object as rootView; both come from casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView skuText;

  /**
   * Parameter order must match the arguments in bind. Six parameters are TextViews, so swapping
   * two would compile but bind the wrong views without error.
   */
  public GoodsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView checkButton, @NonNull TextView goodsNoText, @NonNull TextView levelText,
      @NonNull ConstraintLayout container, @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull TextView skuText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.checkButton = checkButton;
    this.goodsNoText = goodsNoText;
    this.levelText = levelText;
    this.container = container;
    this.nameText = nameText;
    this.priceText = priceText;
    this.skuText = skuText;
  }

  @NonNull
  public static GoodsInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource name.
    int id;
    // A break leaves id at the resource that was not found. Falling through to the return means
    // all seven lookups succeeded.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.check_button;
      TextView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.goods_no_text;
      TextView goodsNoText = ViewBindings.findChildViewById(rootView, id);
      if (goodsNoText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // The root cast happens between lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException, not with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.sku_text;
      TextView skuText = ViewBindings.findChildViewById(rootView, id);
      if (skuText == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument, giving the same object as
      // container.
      return new GoodsInfoBinding((ConstraintLayout) rootView, bottomLine, checkButton, goodsNoText,
          levelText, container, nameText, priceText, skuText);
    }
    // Example: if name_text is absent, id was last set to R.id.name_text, the break skips
    // price_text and sku_text, and the message names name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
