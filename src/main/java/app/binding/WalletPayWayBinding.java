/*
 * Exposes the views of one payment-choice row as fields. bind resolves seven children by id in a
 * fixed order and casts the root to ConstraintLayout. The constructor stores each result as it is.
 * The first absent child stops the lookups with a NullPointerException that names its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class WalletPayWayBinding {
  public final ConstraintLayout rootLayout;

  public final TextView notToPayForInvestText;

  public final ImageView payWayIcon;

  public final View payWayLine;

  /**
   * When built by bind, this is the root itself, the same object as rootLayout.
   */
  public final ConstraintLayout containerLayout;

  public final TextView refreshButton;

  public final TextView walletNameText;

  public final ImageView walletSelectedCheckImage;

  public final TextView walletValueText;

  /**
   * Stores the views without null or type checks. Only bind confirms that each child exists.
   */
  public WalletPayWayBinding(ConstraintLayout rootLayout, TextView notToPayForInvestText,
      ImageView payWayIcon, View payWayLine, ConstraintLayout containerLayout,
      TextView refreshButton, TextView walletNameText, ImageView walletSelectedCheckImage,
      TextView walletValueText) {
    this.rootLayout = rootLayout;
    this.notToPayForInvestText = notToPayForInvestText;
    this.payWayIcon = payWayIcon;
    this.payWayLine = payWayLine;
    this.containerLayout = containerLayout;
    this.refreshButton = refreshButton;
    this.walletNameText = walletNameText;
    this.walletSelectedCheckImage = walletSelectedCheckImage;
    this.walletValueText = walletValueText;
  }

  public static WalletPayWayBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return with id still on the failed lookup. For example, if
    // id_refresh_button is missing, the three lookups before it have already succeeded and the
    // message names id_refresh_button.
    missingId: {
      id = R.id.id_not_to_pay_for_invest_text;
      TextView notToPayForInvestText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notToPayForInvestText == null) {
        break missingId;
      }

      id = R.id.id_pay_way_icon_image;
      ImageView payWayIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payWayIcon == null) {
        break missingId;
      }

      id = R.id.id_pay_way_line_view;
      // Kept as a plain View, so this child's type in the layout is not checked.
      View payWayLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payWayLine == null) {
        break missingId;
      }

      // The root cast comes after three lookups. A wrong root type throws ClassCastException only
      // if those three children were found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.id_refresh_button;
      TextView refreshButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.id_wallet_name_text;
      TextView walletNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (walletNameText == null) {
        break missingId;
      }

      id = R.id.id_wallet_selected_check_image;
      ImageView walletSelectedCheckImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (walletSelectedCheckImage == null) {
        break missingId;
      }

      id = R.id.id_wallet_value_text;
      TextView walletValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (walletValueText == null) {
        break missingId;
      }

      // rootView is cast again here, so rootLayout and containerLayout refer to the same object.
      return new WalletPayWayBinding((ConstraintLayout) rootView, notToPayForInvestText,
          payWayIcon, payWayLine, containerLayout, refreshButton, walletNameText,
          walletSelectedCheckImage, walletValueText);
    }
    // Converts the failed id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
