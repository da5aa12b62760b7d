/*
 * Binds two TextViews, found by id, under a root of any View type. Only bind is declared, so
 * callers supply a root that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.dh.auction.R;

public final class WaitForPayBinding {
  /**
   * Typed as View, so bind stores the root without any cast and accepts any root class.
   */
  public final View rootView;

  public final TextView tvCountDown;

  public final TextView waitForPayLabel;

  public WaitForPayBinding(View rootView, TextView tvCountDown,
      TextView waitForPayLabel) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
    this.waitForPayLabel = waitForPayLabel;
  }

  public static WaitForPayBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // If tv_count_down is absent, the block exits with id at tv_count_down, and
      // wait_for_pay_label is never looked up.
      id = R.id.tv_count_down;
      TextView tvCountDown = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.wait_for_pay_label;
      TextView waitForPayLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (waitForPayLabel == null) {
        break missingId;
      }

      return new WaitForPayBinding(rootView, tvCountDown, waitForPayLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
