package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

/**
 * Holds the views of an order-detail check item. The root and container fields are the same view.
 */
public final class OrderDetailCheckItemBinding {
  public final ConstraintLayout root;

  public final CheckBox checkMoreBox;

  public final ImageView scanImage;

  public final ImageView searchImage;

  public final ConstraintLayout container;

  public final TextView numText;

  public OrderDetailCheckItemBinding(ConstraintLayout root, CheckBox checkMoreBox,
      ImageView scanImage, ImageView searchImage, ConstraintLayout container, TextView numText) {
    this.root = root;
    this.checkMoreBox = checkMoreBox;
    this.scanImage = scanImage;
    this.searchImage = searchImage;
    this.container = container;
    this.numText = numText;
  }

  /**
   * Resolves the required children in order and stops at the first null, naming that id in the
   * exception. rootView must be a ConstraintLayout.
   */
  public static OrderDetailCheckItemBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.id_order_detail_check_more_box;
      CheckBox checkMoreBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkMoreBox == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_scan_image;
      ImageView scanImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_image;
      ImageView searchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // This is the root itself, not a lookup. A root of another class throws ClassCastException
      // here, before the last lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.id_search_list_num_text;
      TextView numText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // container fills both the root and container slots, so the two fields always refer to one
      // object.
      return new OrderDetailCheckItemBinding(container, checkMoreBox, scanImage,
          searchImage, container, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
