/*
 * Wraps activity_order_pay_legacy and the two layouts it includes. inflate builds the tree and
 * passes the root to bind, which resolves the direct children by id in a fixed order. For each
 * included layout, bind finds its root view and hands it to that layout's own bind,
 * OrderPayWalletBinding or OrderPayLoadingBinding. One call therefore checks the whole tree, and a
 * missing view at any depth throws a NullPointerException naming its id. No field aliases the
 * root; anchorView is a separate child found by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.TimerTickerView;

/**
 * Holds the views of activity_order_pay_legacy. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class OrderPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id, so unlike the alias fields in the included bindings, this is a child view and
   * not the root.
   */
  @NonNull
  public final ConstraintLayout anchorView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final TimerTickerView countdownView;

  @NonNull
  public final TextView orderValueText;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final ConstraintLayout walletLayout;

  @NonNull
  public final ImageView rechargeArea;

  /**
   * Nested binding for the wallet include; its getRoot is the view found under id wallet_include.
   */
  @NonNull
  public final OrderPayWalletBinding walletInclude;

  @NonNull
  public final Button payButton;

  /**
   * Nested binding for the loading include; its getRoot is the view found under id
   * loading_include.
   */
  @NonNull
  public final OrderPayLoadingBinding loadingInclude;

  private OrderPayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout anchorView, @NonNull ConstraintLayout topLayout, @NonNull TextView helpButton, @NonNull ConstraintLayout countdownLayout, @NonNull TimerTickerView countdownView, @NonNull TextView orderValueText, @NonNull TextView orderNoText, @NonNull ConstraintLayout walletLayout, @NonNull ImageView rechargeArea, @NonNull OrderPayWalletBinding walletInclude, @NonNull Button payButton, @NonNull OrderPayLoadingBinding loadingInclude) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.topLayout = topLayout;
    this.helpButton = helpButton;
    this.countdownLayout = countdownLayout;
    this.countdownView = countdownView;
    this.orderValueText = orderValueText;
    this.orderNoText = orderNoText;
    this.walletLayout = walletLayout;
    this.rechargeArea = rechargeArea;
    this.walletInclude = walletInclude;
    this.payButton = payButton;
    this.loadingInclude = loadingInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root by hand when attachToParent is true, so that case
   * needs a non-null parent.
   */
  @NonNull
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_pay_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPayBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. The order runs anchor_view, top_layout, help_button,
    // countdown_layout, countdown_view, order_value_text, order_no_text, wallet_layout,
    // recharge_area, wallet_include, pay_button, then loading_include, and the first missing one
    // is reported.
    int id;
    missingId: {
      id = R.id.anchor_view;
      ConstraintLayout anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      ConstraintLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      // The generic lookup casts to TimerTickerView, so a view with this id of another class
      // throws ClassCastException instead of being reported as missing.
      TimerTickerView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.order_value_text;
      TextView orderValueText = ViewBindings.findChildViewById(rootView, id);
      if (orderValueText == null) {
        break missingId;
      }

      id = R.id.order_no_text;
      TextView orderNoText = ViewBindings.findChildViewById(rootView, id);
      if (orderNoText == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      ConstraintLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.recharge_area;
      ImageView rechargeArea = ViewBindings.findChildViewById(rootView, id);
      if (rechargeArea == null) {
        break missingId;
      }

      id = R.id.wallet_include;
      // Fetched as a plain View, because only OrderPayWalletBinding.bind resolves its inner
      // children.
      View walletIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (walletIncludeView == null) {
        break missingId;
      }
      // This call can throw on its own, naming a missing inner view such as balance_text, before
      // pay_button is even checked. It also casts the include root to ConstraintLayout.
      OrderPayWalletBinding walletInclude = OrderPayWalletBinding.bind(walletIncludeView);

      id = R.id.pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.loading_include;
      // Fetched as a plain View; its inner loading_layout is resolved by
      // OrderPayLoadingBinding.bind.
      View loadingIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIncludeView == null) {
        break missingId;
      }
      // This can throw with the id loading_layout if the include lacks that child, and it casts
      // the include root to ConstraintLayout.
      OrderPayLoadingBinding loadingInclude = OrderPayLoadingBinding.bind(loadingIncludeView);

      // Only rootView is cast here; all other arguments were already typed at their lookups or
      // built by nested binds.
      return new OrderPayBinding((ConstraintLayout) rootView, anchorView, topLayout, helpButton, countdownLayout, countdownView, orderValueText, orderNoText, walletLayout, rechargeArea, walletInclude, payButton, loadingInclude);
    }
    // Covers only direct lookups that broke out; failures inside the nested binds throw from those
    // methods with their own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
