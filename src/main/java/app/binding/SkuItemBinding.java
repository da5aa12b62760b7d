/*
 * Binds an item layout whose ConstraintLayout root is exposed as mainLayout, together with six
 * TextViews and one plain View found by ID. bind walks the IDs in a fixed order and casts each
 * found view to its field's class. On the first absent ID it throws a NullPointerException naming
 * it; otherwise it builds the binding in one constructor call.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class SkuItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView idQuantity;

  @NonNull
  public final TextView levelText;

  /**
   * Typed as View, so bind accepts any view class under line_two without a cast.
   */
  @NonNull
  public final View lineTwo;

  /**
   * Same object as rootView, assigned rather than looked up.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView rmbIconText;

  @NonNull
  public final TextView skuText;

  public SkuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView idQuantity,
      @NonNull TextView levelText, @NonNull View lineTwo, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView rmbIconText,
      @NonNull TextView skuText) {
    this.rootView = rootView;
    this.idQuantity = idQuantity;
    this.levelText = levelText;
    this.lineTwo = lineTwo;
    this.mainLayout = mainLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.rmbIconText = rmbIconText;
    this.skuText = skuText;
  }

  @NonNull
  public static SkuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.id_quantity;
      TextView idQuantity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idQuantity == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      // Assigning the root leaves id untouched, so it still holds R.id.line_two until the next
      // lookup.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.name_text;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rmb_icon_text;
      TextView rmbIconText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rmbIconText == null) {
        break missingId;
      }

      id = R.id.sku_text;
      TextView skuText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuText == null) {
        break missingId;
      }

      return new SkuItemBinding((ConstraintLayout) rootView, idQuantity, levelText, lineTwo,
          mainLayout, nameText, priceText, rmbIconText, skuText);
    }
    // Example: with id_quantity, level_text and line_two found but name_text missing, id is
    // R.id.name_text and the message ends with id/name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
