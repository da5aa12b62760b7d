/*
 * Binds the pop_window_pay_order layout to an object with one final field per view. The layout
 * holds a RadioGroup, two RadioButtons, three ImageViews, seven TextViews, a Button and an inner
 * ConstraintLayout. inflate builds the tree and hands the root to bind. bind looks up fifteen
 * children in a fixed order, uses the root itself as the main layout, and calls the private
 * constructor only once every view was found. The instance holds view references only and keeps no
 * other state.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowPayOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idInvestText;

  @NonNull
  public final TextView idPayMoneyTotalText;

  @NonNull
  public final Button idPayOrderBuyButton;

  @NonNull
  public final ImageView idPayOrderCancelImage;

  /**
   * Each RadioButton is fetched by its own id anywhere under the root, so bind does not check that
   * it sits inside idWalletTypeSelectGroup.
   */
  @NonNull
  public final RadioButton idPayTencentChecked;

  @NonNull
  public final RadioButton idPayTsChecked;

  @NonNull
  public final ConstraintLayout idPopPayOrdersInnerLayout;

  /**
   * Same object as rootView; bind assigns the root here instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout idPopPayOrdersMainLayout;

  @NonNull
  public final TextView idSelectPayWayText;

  @NonNull
  public final ImageView idTencentPayIcon;

  @NonNull
  public final ImageView idTsPayIcon;

  @NonNull
  public final TextView idWalletBalanceTencent;

  @NonNull
  public final TextView idWalletBalanceTs;

  /**
   * Only the group view is bound; which button is checked is not read by this class, so callers
   * query the group or the two RadioButtons at run time.
   */
  @NonNull
  public final RadioGroup idWalletTypeSelectGroup;

  @NonNull
  public final TextView idWalletTypeTencent;

  @NonNull
  public final TextView idWalletTypeTs;

  /**
   * Private so instances come only from bind, which passes only views that were actually found.
   */
  private PopWindowPayOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idInvestText, @NonNull TextView idPayMoneyTotalText,
      @NonNull Button idPayOrderBuyButton, @NonNull ImageView idPayOrderCancelImage,
      @NonNull RadioButton idPayTencentChecked, @NonNull RadioButton idPayTsChecked,
      @NonNull ConstraintLayout idPopPayOrdersInnerLayout,
      @NonNull ConstraintLayout idPopPayOrdersMainLayout, @NonNull TextView idSelectPayWayText,
      @NonNull ImageView idTencentPayIcon, @NonNull ImageView idTsPayIcon,
      @NonNull TextView idWalletBalanceTencent, @NonNull TextView idWalletBalanceTs,
      @NonNull RadioGroup idWalletTypeSelectGroup, @NonNull TextView idWalletTypeTencent,
      @NonNull TextView idWalletTypeTs) {
    this.rootView = rootView;
    this.idInvestText = idInvestText;
    this.idPayMoneyTotalText = idPayMoneyTotalText;
    this.idPayOrderBuyButton = idPayOrderBuyButton;
    this.idPayOrderCancelImage = idPayOrderCancelImage;
    this.idPayTencentChecked = idPayTencentChecked;
    this.idPayTsChecked = idPayTsChecked;
    this.idPopPayOrdersInnerLayout = idPopPayOrdersInnerLayout;
    this.idPopPayOrdersMainLayout = idPopPayOrdersMainLayout;
    this.idSelectPayWayText = idSelectPayWayText;
    this.idTencentPayIcon = idTencentPayIcon;
    this.idTsPayIcon = idTsPayIcon;
    this.idWalletBalanceTencent = idWalletBalanceTencent;
    this.idWalletBalanceTs = idWalletBalanceTs;
    this.idWalletTypeSelectGroup = idWalletTypeSelectGroup;
    this.idWalletTypeTencent = idWalletTypeTencent;
    this.idWalletTypeTs = idWalletTypeTs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object stored in idPopPayOrdersMainLayout, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PopWindowPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root gets no parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so this returns the layout root for bind; attaching to the
    // parent, when requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.pop_window_pay_order, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPayOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first and breaks out of this block on null, so the throw after it
    // reports the earliest missing view in the listed order. A tree missing both id_ts_pay_icon
    // and id_wallet_type_ts reports only id_ts_pay_icon, the tenth of fifteen lookups, and the
    // later ones are never tried.
    missingId: {
      id = R.id.id_invest_text;
      TextView idInvestText = ViewBindings.findChildViewById(rootView, id);
      if (idInvestText == null) {
        break missingId;
      }

      id = R.id.id_pay_money_total_text;
      TextView idPayMoneyTotalText = ViewBindings.findChildViewById(rootView, id);
      if (idPayMoneyTotalText == null) {
        break missingId;
      }

      id = R.id.id_pay_order_buy_button;
      Button idPayOrderBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (idPayOrderBuyButton == null) {
        break missingId;
      }

      id = R.id.id_pay_order_cancel_image;
      ImageView idPayOrderCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (idPayOrderCancelImage == null) {
        break missingId;
      }

      id = R.id.id_pay_tencent_checked;
      RadioButton idPayTencentChecked = ViewBindings.findChildViewById(rootView, id);
      if (idPayTencentChecked == null) {
        break missingId;
      }

      id = R.id.id_pay_ts_checked;
      RadioButton idPayTsChecked = ViewBindings.findChildViewById(rootView, id);
      if (idPayTsChecked == null) {
        break missingId;
      }

      id = R.id.id_pop_pay_orders_inner_layout;
      ConstraintLayout idPopPayOrdersInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPopPayOrdersInnerLayout == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a ConstraintLayout throws ClassCastException here
      // only if the first seven lookups pass, and the remaining eight are never tried.
      ConstraintLayout idPopPayOrdersMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_select_pay_way_text;
      TextView idSelectPayWayText = ViewBindings.findChildViewById(rootView, id);
      if (idSelectPayWayText == null) {
        break missingId;
      }

      id = R.id.id_tencent_pay_icon;
      ImageView idTencentPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (idTencentPayIcon == null) {
        break missingId;
      }

      id = R.id.id_ts_pay_icon;
      ImageView idTsPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (idTsPayIcon == null) {
        break missingId;
      }

      id = R.id.id_wallet_balance_tencent;
      TextView idWalletBalanceTencent = ViewBindings.findChildViewById(rootView, id);
      if (idWalletBalanceTencent == null) {
        break missingId;
      }

      id = R.id.id_wallet_balance_ts;
      TextView idWalletBalanceTs = ViewBindings.findChildViewById(rootView, id);
      if (idWalletBalanceTs == null) {
        break missingId;
      }

      id = R.id.id_wallet_type_select_group;
      RadioGroup idWalletTypeSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (idWalletTypeSelectGroup == null) {
        break missingId;
      }

      id = R.id.id_wallet_type_tencent;
      TextView idWalletTypeTencent = ViewBindings.findChildViewById(rootView, id);
      if (idWalletTypeTencent == null) {
        break missingId;
      }

      id = R.id.id_wallet_type_ts;
      TextView idWalletTypeTs = ViewBindings.findChildViewById(rootView, id);
      if (idWalletTypeTs == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which is what makes every field's
      // NonNull annotation hold.
      return new PopWindowPayOrderBinding((ConstraintLayout) rootView, idInvestText,
          idPayMoneyTotalText, idPayOrderBuyButton, idPayOrderCancelImage, idPayTencentChecked,
          idPayTsChecked, idPopPayOrdersInnerLayout, idPopPayOrdersMainLayout, idSelectPayWayText,
          idTencentPayIcon, idTsPayIcon, idWalletBalanceTencent, idWalletBalanceTs,
          idWalletTypeSelectGroup, idWalletTypeTencent, idWalletTypeTs);
    }
    // Converts the failing integer id into its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
