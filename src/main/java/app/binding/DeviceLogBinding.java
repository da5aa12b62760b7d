/*
 * Gives typed, final fields for the views of a device log layout, filled in by bind from an
 * already inflated root. There is no inflate method here, so the layout must be inflated elsewhere
 * and its root passed in. The root view is stored twice, as both root and container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class DeviceLogBinding {
  public final ConstraintLayout root;

  public final RecyclerView deviceRecycler;

  public final ImageView logImage;

  public final ConstraintLayout logLayout;

  public final TextView logNameText;

  public final ConstraintLayout container;

  public final TextView moreText;

  public final TextView numText;

  public DeviceLogBinding(ConstraintLayout root, RecyclerView deviceRecycler, ImageView logImage,
      ConstraintLayout logLayout, TextView logNameText, ConstraintLayout container,
      TextView moreText, TextView numText) {
    this.root = root;
    this.deviceRecycler = deviceRecycler;
    this.logImage = logImage;
    this.logLayout = logLayout;
    this.logNameText = logNameText;
    this.container = container;
    this.moreText = moreText;
    this.numText = numText;
  }

  /**
   * Looks up each child in turn and breaks out at the first missing one; the root itself is cast
   * rather than searched, because findChildViewById only looks below rootView.
   */
  public static DeviceLogBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.device_recycler;
      RecyclerView deviceRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.log_image;
      ImageView logImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logImage == null) {
        break missingId;
      }

      id = R.id.log_layout;
      ConstraintLayout logLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logLayout == null) {
        break missingId;
      }

      id = R.id.log_name_text;
      TextView logNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logNameText == null) {
        break missingId;
      }

      // This cast runs between lookups without touching id, so a root that is not a
      // ConstraintLayout throws ClassCastException before the more_text and num_text lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.more_text;
      TextView moreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The same container object is passed as both root and container, so the two fields always
      // refer to one view.
      return new DeviceLogBinding(container, deviceRecycler, logImage, logLayout,
          logNameText, container, moreText, numText);
    }
    // id holds the first id whose lookup returned null, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
