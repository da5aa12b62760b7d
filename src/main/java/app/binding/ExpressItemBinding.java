/*
 * Wraps a view whose children are one ImageView and four TextViews, found by id under a root of
 * any View type, and stores them in a final holder. bind checks the children in the order the
 * fields are declared and returns a new instance only after all five lookups succeed. The first
 * null lookup ends the search and throws a NullPointerException carrying that resource's name. The
 * root is kept as a plain View, with no cast and no container alias.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * @noinspection all
 */
public final class ExpressItemBinding {
  /**
   * Typed as View, so bind accepts any root without a cast and cannot fail with
   * ClassCastException.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvExpressDate;

  @NonNull
  public final TextView tvExpressNumber;

  @NonNull
  public final TextView tvExpressStatus;

  /**
   * Parameter order must match the argument order in bind. Four parameters share the TextView
   * type, so swapping two would still compile but bind the wrong views.
   */
  public ExpressItemBinding(@NonNull View rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvExpressDate,
      @NonNull TextView tvExpressNumber, @NonNull TextView tvExpressStatus) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDeviceCount = tvDeviceCount;
    this.tvExpressDate = tvExpressDate;
    this.tvExpressNumber = tvExpressNumber;
    this.tvExpressStatus = tvExpressStatus;
  }

  @NonNull
  public static ExpressItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource name.
    int id;
    // Order matters only for the error. If both tv_express_date and tv_express_status are absent,
    // the message names tv_express_date because it is checked first.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_express_date;
      TextView tvExpressDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressDate == null) {
        break missingId;
      }

      id = R.id.tv_express_number;
      TextView tvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNumber == null) {
        break missingId;
      }

      id = R.id.tv_express_status;
      TextView tvExpressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressStatus == null) {
        break missingId;
      }

      return new ExpressItemBinding(rootView, ivLogo, tvDeviceCount, tvExpressDate, tvExpressNumber,
          tvExpressStatus);
    }
    // Only reached by break; on success the method has already returned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
