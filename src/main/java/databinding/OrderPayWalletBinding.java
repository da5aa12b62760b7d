/*
 * Wraps include_order_pay_wallet. inflate builds the views and passes the root to bind, which
 * resolves six required children by id and throws a NullPointerException naming the first one
 * missing. Otherwise it returns a binding that holds the root and all six children. accountLayout
 * is the root, not a looked-up child. OrderPayBinding.bind also calls this bind on its
 * wallet_include view, so a failure here aborts that outer bind too.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_order_pay_wallet. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class OrderPayWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final TextView walletTitleText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView errorText;

  private OrderPayWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout accountLayout, @NonNull ImageView walletIcon, @NonNull TextView walletTitleText, @NonNull TextView balanceText, @NonNull TextView statusText, @NonNull ImageView checkIcon, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.walletIcon = walletIcon;
    this.walletTitleText = walletTitleText;
    this.balanceText = balanceText;
    this.statusText = statusText;
    this.checkIcon = checkIcon;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPayWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root by hand if attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static OrderPayWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_order_pay_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPayWalletBinding bind(@NonNull View rootView) {
    // Holds the id under lookup. The order is wallet_icon, wallet_title_text, balance_text,
    // status_text, check_icon, error_text. If both status_text and error_text are missing, the
    // message names status_text.
    int id;
    missingId: {
      id = R.id.wallet_icon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.wallet_title_text;
      TextView walletTitleText = ViewBindings.findChildViewById(rootView, id);
      if (walletTitleText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.check_icon;
      // check_icon must be an ImageView; the generic lookup casts to the declared type, so a view
      // of another class throws ClassCastException.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws; it fills both rootView and
      // accountLayout.
      return new OrderPayWalletBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, walletIcon, walletTitleText, balanceText, statusText, checkIcon, errorText);
    }
    // Reached only by a break; turns the missing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
