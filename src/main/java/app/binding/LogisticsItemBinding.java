/*
 * Collects the children of a ConstraintLayout item root: two plain Views, one ImageView and four
 * TextViews, plus the root stored again as container. bind finds six of them through the
 * labeled-block pattern, where the first missing id breaks out and is reported. It checks
 * background_view separately, with its own throw. In either case a missing view produces a
 * NullPointerException naming its resource, and a holder is returned only when all seven lookups
 * succeed.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * @noinspection all
 */
public final class LogisticsItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View logisticsItemLineView;

  @NonNull
  public final TextView numInLogisticsText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView orderDetailNewLogisticsImage;

  @NonNull
  public final TextView orderDetailNewLogisticsStatusText;

  @NonNull
  public final TextView orderDetailNewNameAndNoText;

  @NonNull
  public final TextView tip;

  @NonNull
  public final View backgroundView;

  /**
   * Parameter order must match the arguments in bind. Several parameters share the TextView or
   * View type, so a swap would compile but bind the wrong views.
   */
  public LogisticsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View logisticsItemLineView, @NonNull TextView numInLogisticsText,
      @NonNull ConstraintLayout container, @NonNull ImageView orderDetailNewLogisticsImage,
      @NonNull TextView orderDetailNewLogisticsStatusText,
      @NonNull TextView orderDetailNewNameAndNoText, @NonNull TextView tip, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.logisticsItemLineView = logisticsItemLineView;
    this.numInLogisticsText = numInLogisticsText;
    this.container = container;
    this.orderDetailNewLogisticsImage = orderDetailNewLogisticsImage;
    this.orderDetailNewLogisticsStatusText = orderDetailNewLogisticsStatusText;
    this.orderDetailNewNameAndNoText = orderDetailNewNameAndNoText;
    this.tip = tip;
    this.backgroundView = backgroundView;
  }

  @NonNull
  public static LogisticsItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Most resource ids here carry an id_ prefix that the field names drop, so search the layout
      // by the resource name rather than the field name.
      id = R.id.id_logistics_item_line_view;
      View logisticsItemLineView = ViewBindings.findChildViewById(rootView, id);
      if (logisticsItemLineView == null) {
        break missingId;
      }

      id = R.id.id_num_in_logistics_text;
      TextView numInLogisticsText = ViewBindings.findChildViewById(rootView, id);
      if (numInLogisticsText == null) {
        break missingId;
      }

      // The root doubles as container; this needs no lookup and leaves id at the previous
      // resource.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.id_order_detail_new_logistics_image;
      ImageView orderDetailNewLogisticsImage = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewLogisticsImage == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_logistics_status_text;
      TextView orderDetailNewLogisticsStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewLogisticsStatusText == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_name_and_no_text;
      TextView orderDetailNewNameAndNoText = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewNameAndNoText == null) {
        break missingId;
      }

      // The tip resource id has no prefix, unlike the lookups before it.
      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Checked after the block's other lookups and without using id. When this view is missing,
      // the method throws here directly, so the message after the block never names
      // background_view.
      View backgroundView = ViewBindings.findChildViewById(rootView, R.id.background_view);
      if (backgroundView == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.background_view)));
      }
      return new LogisticsItemBinding((ConstraintLayout) rootView, logisticsItemLineView,
          numInLogisticsText, container, orderDetailNewLogisticsImage,
          orderDetailNewLogisticsStatusText, orderDetailNewNameAndNoText, tip, backgroundView);
    }
    // Reached only through break, so the name comes from one of the six lookups that set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
