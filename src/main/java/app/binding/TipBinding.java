/*
 * Binds the tip layout's image, inner layout and text from an already inflated tree. bind checks
 * the three children in order and throws, naming the first one missing. Otherwise it returns a
 * holder in which container and rootView are the same root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class TipBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final TextView tipText;

  public TipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView tipImage, @NonNull ConstraintLayout tipLayout,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.container = container;
    this.tipImage = tipImage;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
  }

  @NonNull
  public static TipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException even if every child is present, before any missing ID can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tip_im;
      ImageView tipImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.tip_lt;
      ConstraintLayout tipLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new TipBinding((ConstraintLayout) rootView, container, tipImage, tipLayout, tipText);
    }
    // id holds the failed lookup's ID. For example, it is tip_tv when the image and inner layout
    // were found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
