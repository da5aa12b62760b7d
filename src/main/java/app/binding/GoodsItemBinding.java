/*
 * Binds one goods row: an arrow image and name, number, price, SKU and tip texts inside a root
 * ConstraintLayout. bind looks up each child by id and stores the root twice, as rootView and
 * container. It throws a NullPointerException naming the first id it could not find. The caller
 * must have inflated the row before calling bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class GoodsItemBinding {
  /**
   * The same object as container. Both are the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView skuText;

  @NonNull
  public final TextView tipText;

  public GoodsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ConstraintLayout container, @NonNull TextView nameText, @NonNull TextView numText,
      @NonNull TextView priceText, @NonNull TextView skuText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.container = container;
    this.nameText = nameText;
    this.numText = numText;
    this.priceText = priceText;
    this.skuText = skuText;
    this.tipText = tipText;
  }

  @NonNull
  public static GoodsItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id at the view that was absent.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The cast runs only after arrow_image is found. If arrow_image is missing, the missing-view
      // error is raised; otherwise a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.sku_text;
      TextView skuText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // container fills both the rootView and container parameters, so the two fields share one
      // view.
      return new GoodsItemBinding(container, arrowImage, container, nameText,
          numText, priceText, skuText, tipText);
    }
    // Example: if name_text is absent, id equals R.id.name_text and the message ends with its
    // entry name, id/name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
