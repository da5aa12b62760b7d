/*
 * Binds an already inflated input row, with an edit field, sign and key texts and a scan image, to
 * typed fields. It offers only bind, so the view must come from elsewhere, such as an include.
 * bind checks each child in order and throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class SignInputBinding {
  public final ConstraintLayout rootLayout;

  public final EditText editText;

  public final TextView signText;

  /**
   * Same object as rootLayout.
   */
  public final ConstraintLayout rootContainer;

  public final TextView keyText;

  public final ImageView scanImage;

  /**
   * Stores the arguments unchecked; only bind verifies the views.
   */
  public SignInputBinding(ConstraintLayout rootLayout, EditText editText,
      TextView signText, ConstraintLayout rootContainer,
      TextView keyText, ImageView scanImage) {
    this.rootLayout = rootLayout;
    this.editText = editText;
    this.signText = signText;
    this.rootContainer = rootContainer;
    this.keyText = keyText;
    this.scanImage = scanImage;
  }

  public static SignInputBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.id_sign_text;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a ConstraintLayout fails only if
      // edit_text and id_sign_text both exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.key_text;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      return new SignInputBinding((ConstraintLayout) rootView, editText, signText, rootLayout,
          keyText, scanImage);
    }
    // id holds the failing lookup; for example, it is scan_image when only the scan image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
