/*
 * Binds a layout whose ConstraintLayout root is exposed as idLackMargin along with five child
 * views looked up by ID. bind casts each found child to its declared class and stops at the first
 * ID that is absent, reporting it in a NullPointerException; otherwise it builds the binding in
 * one constructor call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class LackMarginBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned rather than looked up.
   */
  @NonNull
  public final ConstraintLayout idLackMargin;

  @NonNull
  public final TextView idLackMarginText;

  @NonNull
  public final TextView idMarginNeedKeyText;

  @NonNull
  public final ImageView idMarginNeedValueIconImage;

  @NonNull
  public final TextView idMarginNeedValueText;

  @NonNull
  public final TextView idMarginReChangeText;

  public LackMarginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idLackMargin, @NonNull TextView idLackMarginText,
      @NonNull TextView idMarginNeedKeyText, @NonNull ImageView idMarginNeedValueIconImage,
      @NonNull TextView idMarginNeedValueText, @NonNull TextView idMarginReChangeText) {
    this.rootView = rootView;
    this.idLackMargin = idLackMargin;
    this.idLackMarginText = idLackMarginText;
    this.idMarginNeedKeyText = idMarginNeedKeyText;
    this.idMarginNeedValueIconImage = idMarginNeedValueIconImage;
    this.idMarginNeedValueText = idMarginNeedValueText;
    this.idMarginReChangeText = idMarginReChangeText;
  }

  @NonNull
  public static LackMarginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root is assigned before id has any value; every break below comes after an assignment
      // to id, so id is always set by the time the error path reads it.
      ConstraintLayout idLackMargin = (ConstraintLayout) rootView;

      // From here the order of lookups decides which ID is reported when several are missing.
      id = R.id.id_lack_margin_text;
      TextView idLackMarginText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idLackMarginText == null) {
        break missingId;
      }

      id = R.id.id_margin_need_key_text;
      TextView idMarginNeedKeyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idMarginNeedKeyText == null) {
        break missingId;
      }

      id = R.id.id_margin_need_value_icon_image;
      ImageView idMarginNeedValueIconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idMarginNeedValueIconImage == null) {
        break missingId;
      }

      id = R.id.id_margin_need_value_text;
      TextView idMarginNeedValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idMarginNeedValueText == null) {
        break missingId;
      }

      id = R.id.id_margin_re_change_text;
      TextView idMarginReChangeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idMarginReChangeText == null) {
        break missingId;
      }

      return new LackMarginBinding((ConstraintLayout) rootView, idLackMargin, idLackMarginText,
          idMarginNeedKeyText, idMarginNeedValueIconImage, idMarginNeedValueText,
          idMarginReChangeText);
    }
    // Example: if id_lack_margin_text and id_margin_need_key_text exist but
    // id_margin_need_value_icon_image does not, id holds R.id.id_margin_need_value_icon_image when
    // the block is left, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
