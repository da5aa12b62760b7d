/*
 * Wraps the views of a media "add" tile, built from a root the caller has already inflated. bind
 * searches the root's subtree for four required children in a fixed order, then casts the root
 * itself to ConstraintLayout and passes both to the constructor. If any child is absent, the
 * search stops at that id and a NullPointerException naming it is thrown. There is no inflate or
 * getRoot; rootView and mediaAddContainer give access to the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class MediaAddBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idMasMediaAddLayout;

  @NonNull
  public final TextView idMediaCountMaxText;

  @NonNull
  public final TextView idMediaCountText;

  @NonNull
  public final ImageView idMediaVideoIcon;

  /**
   * Same object as rootView: bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout mediaAddContainer;

  public MediaAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idMasMediaAddLayout, @NonNull TextView idMediaCountMaxText,
      @NonNull TextView idMediaCountText, @NonNull ImageView idMediaVideoIcon,
      @NonNull ConstraintLayout mediaAddContainer) {
    this.rootView = rootView;
    this.idMasMediaAddLayout = idMasMediaAddLayout;
    this.idMediaCountMaxText = idMediaCountMaxText;
    this.idMediaCountText = idMediaCountText;
    this.idMediaVideoIcon = idMediaVideoIcon;
    this.mediaAddContainer = mediaAddContainer;
  }

  @NonNull
  public static MediaAddBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the id that was missing, for
    // the error message below.
    missingId: {
      id = R.id.id_mas_media_add_layout;
      ConstraintLayout idMasMediaAddLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idMasMediaAddLayout == null) {
        break missingId;
      }

      id = R.id.id_media_count_max_text;
      TextView idMediaCountMaxText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idMediaCountMaxText == null) {
        break missingId;
      }

      id = R.id.id_media_count_text;
      TextView idMediaCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idMediaCountText == null) {
        break missingId;
      }

      id = R.id.id_media_video_icon;
      ImageView idMediaVideoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idMediaVideoIcon == null) {
        break missingId;
      }

      // The root cast comes only after all four lookups succeed. A wrong root type therefore
      // surfaces as a ClassCastException, not as the missing-view exception.
      ConstraintLayout mediaAddContainer = (ConstraintLayout) rootView;

      return new MediaAddBinding(mediaAddContainer, idMasMediaAddLayout,
          idMediaCountMaxText, idMediaCountText, idMediaVideoIcon, mediaAddContainer);
    }
    // getResourceName returns the package-qualified form ending in id/entry. If only the count
    // text is absent, the first two lookups succeed, id still holds R.id.id_media_count_text, and
    // that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
