/*
 * Gives callers the four text views of one row as fields, so they do not look each one up
 * themselves. bind searches beneath the root for each id in a fixed order. It either builds the
 * holder or throws on the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.dh.auction.R;

public final class CopyDataItemBinding {
  public final View rootView;

  public final TextView checkButton;

  public final TextView copyButton;

  public final TextView dataText;

  public final TextView labelText;

  /**
   * Stores the views exactly as given, with no null or type checks. Only bind confirms that each
   * view was found.
   */
  public CopyDataItemBinding(View rootView, TextView checkButton, TextView copyButton,
      TextView dataText, TextView labelText) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.copyButton = copyButton;
    this.dataText = dataText;
    this.labelText = labelText;
  }

  public static CopyDataItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, and the code after
    // the block names that view. For example, if btn_check is found but btn_copy is not, the
    // message carries the resource name of btn_copy.
    missingId: {
      id = R.id.btn_check;
      TextView checkButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView copyButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView dataText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new CopyDataItemBinding(rootView, checkButton, copyButton, dataText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
