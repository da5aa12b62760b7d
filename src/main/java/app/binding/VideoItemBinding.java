/*
 * Holds the views of one video entry as fields. Three of them use the project's own CheckedView,
 * ProgressView and RoundRectImageView classes. bind resolves seven children by id in a fixed
 * order, casts the root to ConstraintLayout, and hands everything to the constructor. The first
 * child it cannot find ends the lookups with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.CheckedView;
import com.dh.auction.view.ProgressView;
import com.dh.auction.view.RoundRectImageView;

public final class VideoItemBinding {
  public final ConstraintLayout rootLayout;

  public final CheckedView checkView;

  public final ImageView closeImage;

  public final ConstraintLayout containerLayout;

  public final ProgressView progressView;

  public final TextView timeText;

  public final ImageView videoPlayImage;

  public final RoundRectImageView videoPreImage;

  public final ConstraintLayout videoTimeLayout;

  /**
   * Stores each parameter unchecked. Only bind ensures that no view is null.
   */
  public VideoItemBinding(ConstraintLayout rootLayout, CheckedView checkView,
      ImageView closeImage, ConstraintLayout containerLayout, ProgressView progressView,
      TextView timeText, ImageView videoPlayImage, RoundRectImageView videoPreImage,
      ConstraintLayout videoTimeLayout) {
    this.rootLayout = rootLayout;
    this.checkView = checkView;
    this.closeImage = closeImage;
    this.containerLayout = containerLayout;
    this.progressView = progressView;
    this.timeText = timeText;
    this.videoPlayImage = videoPlayImage;
    this.videoPreImage = videoPreImage;
    this.videoTimeLayout = videoTimeLayout;
  }

  public static VideoItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the failed lookup. For example, if check_view
    // and close_image resolve but progress_view does not, the message names progress_view.
    missingId: {
      id = R.id.check_view;
      CheckedView checkView = (CheckedView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root cast sits after two lookups. A missing check_view or close_image is therefore
      // reported before a root of the wrong type, which throws ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.progress_view;
      ProgressView progressView = (ProgressView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.video_play_image;
      ImageView videoPlayImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoPlayImage == null) {
        break missingId;
      }

      id = R.id.video_pre_image;
      RoundRectImageView videoPreImage = (RoundRectImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoPreImage == null) {
        break missingId;
      }

      id = R.id.video_time_layout;
      ConstraintLayout videoTimeLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTimeLayout == null) {
        break missingId;
      }

      // rootView is cast again, so rootLayout and containerLayout are one object.
      return new VideoItemBinding((ConstraintLayout) rootView, checkView, closeImage,
          containerLayout, progressView, timeText, videoPlayImage, videoPreImage,
          videoTimeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
