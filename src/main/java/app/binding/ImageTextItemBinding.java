/*
 * Binds an image-and-text row whose root is a ConstraintLayout with the children im and tv. bind
 * checks im first, then tv, and throws a NullPointerException naming whichever id is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ImageTextItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView im;

  /**
   * Same object as rootView, kept under a second name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tv;

  public ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView im,
      @NonNull ConstraintLayout root, @NonNull TextView tv) {
    this.rootView = rootView;
    this.im = im;
    this.root = root;
    this.tv = tv;
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      // The cast happens between the two lookups, so it runs only once im has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ImageTextItemBinding((ConstraintLayout) rootView, im, root, tv);
    }
    // Runs only after a break, with id set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
