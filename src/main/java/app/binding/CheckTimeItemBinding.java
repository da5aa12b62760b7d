/*
 * Wraps an already inflated time-option row and binds its check image and time text by id. bind
 * fails with a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Has no inflate or getRoot, so the caller supplies the root view. rootView and container end up
 * as the same ConstraintLayout.
 */
public final class CheckTimeItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView timeText;

  public CheckTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImage,
      @NonNull ConstraintLayout container, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.container = container;
    this.timeText = timeText;
  }

  @NonNull
  public static CheckTimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      // The cast runs after the check image is found, so a root that is not a ConstraintLayout
      // throws ClassCastException only once that lookup succeeds.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new CheckTimeItemBinding((ConstraintLayout) rootView, checkImage, container,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
