/*
 * Binds a small progress view of an image and a text inside a root ConstraintLayout. bind finds
 * both children by id, keeps the root as both rootView and container, and throws a
 * NullPointerException naming the first missing id.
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

public final class HomeProgressBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView progressText;

  public HomeProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView progressImage,
      @NonNull ConstraintLayout container, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressImage = progressImage;
    this.container = container;
    this.progressText = progressText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_for_image_progress;
      ImageView progressImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      // Cast after the image lookup, so an absent image gives the missing-view error before any
      // ClassCastException from a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.id_home_progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // container is passed twice, so getRoot and container return the same view.
      return new HomeProgressBinding(container, progressImage, container, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
