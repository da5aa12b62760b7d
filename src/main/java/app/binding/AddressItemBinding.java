/*
 * Holds typed references to the views of one address item row, built from a root view the caller
 * has already inflated. The static bind looks up each required child by id in a fixed order, takes
 * the root itself as the layout, and hands everything to the constructor. The first lookup that
 * returns null ends the search and becomes a NullPointerException that names the missing id. The
 * class offers no inflate or getRoot, so callers inflate the layout and then call bind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class AddressItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addDeleteImage;

  /**
   * Same object as rootView, because bind passes the root for both arguments; either name reaches
   * the row's top-level layout.
   */
  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  public AddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addDeleteImage, @NonNull ConstraintLayout addLayout,
      @NonNull EditText contentEditText, @NonNull TextView titleText,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.addDeleteImage = addDeleteImage;
    this.addLayout = addLayout;
    this.contentEditText = contentEditText;
    this.titleText = titleText;
    this.imageView = imageView;
  }

  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path while id
    // still holds the id of that lookup, so the message names the first missing view.
    missingId: {
      id = R.id.id_address_add_delete_image;
      ImageView addDeleteImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addDeleteImage == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, since findChildViewById searches only
      // below the root. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout addLayout = (ConstraintLayout) rootView;

      id = R.id.id_direct_item_content_edit_text;
      EditText contentEditText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.id_direct_item_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.id_item_direct_arrow_image;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new AddressItemBinding(addLayout, addDeleteImage, addLayout,
          contentEditText, titleText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
