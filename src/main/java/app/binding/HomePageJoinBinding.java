/*
 * Wraps an already inflated join panel whose root must be a ConstraintLayout, and keeps direct
 * references to its button, close image, two texts and main image. Only bind creates it from a
 * view, and there is no inflate method, so the caller inflates or includes the layout first and
 * passes its root. bind looks up each child in a fixed order and throws as soon as one is absent,
 * so an instance built by bind never holds a null view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class HomePageJoinBinding {
  public final ConstraintLayout root;

  /**
   * Same object as root, because bind passes the cast root view for both arguments.
   */
  public final ConstraintLayout contentLayout;

  public final Button joinButton;

  public final ImageView joinCloseImage;

  public final TextView joinContentText;

  public final ImageView joinMainImage;

  public final TextView joinTitleText;

  public HomePageJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button joinButton,
      @NonNull ImageView joinCloseImage, @NonNull TextView joinContentText,
      @NonNull ImageView joinMainImage, @NonNull TextView joinTitleText) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.joinButton = joinButton;
    this.joinCloseImage = joinCloseImage;
    this.joinContentText = joinContentText;
    this.joinMainImage = joinMainImage;
    this.joinTitleText = joinTitleText;
  }

  @NonNull
  public static HomePageJoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_new_home_page_join_button;
      Button joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.id_new_home_page_join_close_image;
      ImageView joinCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (joinCloseImage == null) {
        break missingId;
      }

      id = R.id.id_new_home_page_join_content_text;
      TextView joinContentText = ViewBindings.findChildViewById(rootView, id);
      if (joinContentText == null) {
        break missingId;
      }

      id = R.id.id_new_home_page_join_main_image;
      ImageView joinMainImage = ViewBindings.findChildViewById(rootView, id);
      if (joinMainImage == null) {
        break missingId;
      }

      id = R.id.id_new_home_page_join_title_text;
      TextView joinTitleText = ViewBindings.findChildViewById(rootView, id);
      if (joinTitleText == null) {
        break missingId;
      }

      return new HomePageJoinBinding(contentLayout, contentLayout, joinButton,
          joinCloseImage, joinContentText, joinMainImage, joinTitleText);
    }
    // Example: if the button is found but the close image is not, id still holds the close image
    // id here, so the message names that resource and none of the later ones are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
