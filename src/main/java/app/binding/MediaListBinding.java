/*
 * Binds a RecyclerView and a TextView found under a root kept as a plain View. Since the root is
 * never cast, bind accepts a root of any type and throws a NullPointerException naming the id only
 * when rv_media or tv_label is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class MediaListBinding {
  public final View rootView;

  public final RecyclerView rvMedia;

  public final TextView tvLabel;

  public MediaListBinding(View rootView, RecyclerView rvMedia, TextView tvLabel) {
    this.rootView = rootView;
    this.rvMedia = rvMedia;
    this.tvLabel = tvLabel;
  }

  /**
   * rv_media is checked first, so if both views are missing the message names rv_media.
   */
  public static MediaListBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.rv_media;
      RecyclerView rvMedia = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new MediaListBinding(rootView, rvMedia, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
