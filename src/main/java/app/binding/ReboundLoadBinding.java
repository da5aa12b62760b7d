/*
 * Holds a text, an image and an AnnularProgressBar found under an already inflated root. bind
 * checks the three ids in order. It returns an instance whose rootView and container are both that
 * root, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AnnularProgressBar;

public final class ReboundLoadBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView reboundImage;

  @NonNull
  public final AnnularProgressBar reboundLoadProgress;

  @NonNull
  public final TextView listBottomContent;

  /**
   * listBottomContent comes before container in the parameters, although the fields are assigned
   * in a different order.
   */
  public ReboundLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listBottomContent, @NonNull ConstraintLayout container,
      @NonNull ImageView reboundImage, @NonNull AnnularProgressBar reboundLoadProgress) {
    this.rootView = rootView;
    this.container = container;
    this.reboundImage = reboundImage;
    this.reboundLoadProgress = reboundLoadProgress;
    this.listBottomContent = listBottomContent;
  }

  @NonNull
  public static ReboundLoadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_list_bottom_content;
      TextView listBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (listBottomContent == null) {
        break missingId;
      }

      // The cast follows the first lookup, so a missing bottom text is reported before a wrong
      // root type would throw ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.id_rebound_image;
      ImageView reboundImage = ViewBindings.findChildViewById(rootView, id);
      if (reboundImage == null) {
        break missingId;
      }

      id = R.id.id_rebound_load_progress;
      AnnularProgressBar reboundLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (reboundLoadProgress == null) {
        break missingId;
      }

      return new ReboundLoadBinding(container, listBottomContent, container, reboundImage,
          reboundLoadProgress);
    }
    // For example, if the progress bar is absent, id is R.id.id_rebound_load_progress and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
