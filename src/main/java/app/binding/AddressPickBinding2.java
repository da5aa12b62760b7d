/*
 * Wraps the views of an address-pick layout in typed fields. Only bind is declared, so callers
 * inflate the layout themselves and pass in its root. bind looks up one ImageView and three
 * TextViews in a fixed order and stops at the first one that is absent. It then throws a
 * NullPointerException that names that id. No getRoot accessor exists, so callers read the public
 * rootView field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class AddressPickBinding2 {
  public final ConstraintLayout rootView;

  public final ImageView checkImage;

  public final TextView nameAndPhonePickText;

  public final TextView primaryPickTipText;

  public final TextView directPickText;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  public final ConstraintLayout container;

  public AddressPickBinding2(ConstraintLayout rootView, ImageView checkImage,
      TextView nameAndPhonePickText, TextView primaryPickTipText,
      TextView directPickText, ConstraintLayout container) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.nameAndPhonePickText = nameAndPhonePickText;
    this.primaryPickTipText = primaryPickTipText;
    this.directPickText = directPickText;
    this.container = container;
  }

  public static AddressPickBinding2 bind(View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // Example: if check_im is present but id_address_name_and_phone_pick_text is absent, id
      // holds the second id when the block is left, so the message names it.
      id = R.id.check_im;
      ImageView checkImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.id_address_name_and_phone_pick_text;
      TextView nameAndPhonePickText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameAndPhonePickText == null) {
        break missingId;
      }

      id = R.id.id_address_primary_pick_tip_text;
      TextView primaryPickTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryPickTipText == null) {
        break missingId;
      }

      id = R.id.id_direct_address_pick_text;
      TextView directPickText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (directPickText == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, and only after all four lookups
      // have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AddressPickBinding2((ConstraintLayout) rootView, checkImage,
          nameAndPhonePickText, primaryPickTipText, directPickText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
