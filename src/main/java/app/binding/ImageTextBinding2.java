/*
 * Holds typed references to an image-and-text layout: bind finds the im and tv children, throws a
 * NullPointerException naming the first absent one, and stores the root in both rootView and
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ImageTextBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView im;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tv;

  public ImageTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView im,
      @NonNull ConstraintLayout layout, @NonNull TextView tv) {
    this.rootView = rootView;
    this.im = im;
    this.layout = layout;
    this.tv = tv;
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.im;
      ImageView im = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      // The root is cast rather than searched, since child lookups skip the root's own ID; it ends
      // up in both rootView and layout.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.tv;
      TextView tv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ImageTextBinding2((ConstraintLayout) rootView, im, layout, tv);
    }
    // id is im or tv here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
