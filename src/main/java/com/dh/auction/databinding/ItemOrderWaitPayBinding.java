/*
 * Maps the item_order_wait_pay layout to typed references, including two views of the app's own
 * classes, TimerTickerView and AuctionCheckedBox. The two-argument inflate creates the tree and
 * hands its root to bind. bind searches each required child by ID in a fixed order and builds the
 * object only when all are found, so every public field is non-null. The first absent ID stops the
 * search and is named in a NullPointerException, and any view of the wrong class fails with
 * ClassCastException on assignment.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionCheckedBox;
import com.dh.auction.view.TimerTickerView;

public final class ItemOrderWaitPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View idItemWaitPayGuideLineOne;

  @NonNull
  public final View idItemWaitPayGuideLineTwo;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout idItemWaitPayMainLayout;

  @NonNull
  public final TextView idOrderBidName;

  @NonNull
  public final TextView idOrderBidNameValue;

  @NonNull
  public final TextView idOrderBidNoText;

  @NonNull
  public final TextView idOrderBidNoTextValue;

  @NonNull
  public final TextView idOrderBidTypeText;

  @NonNull
  public final TextView idOrderBidTypeTextValue;

  @NonNull
  public final Button idOrderCancelButton;

  @NonNull
  public final TextView idOrderGmtText;

  @NonNull
  public final TextView idOrderGoodsNumText;

  @NonNull
  public final TextView idOrderGoodsNumTextValue;

  @NonNull
  public final Button idOrderPayButton;

  /**
   * Declared as the app's TimerTickerView, so the view with this ID must be that class or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final TimerTickerView idOrderPayCountTickerView;

  @NonNull
  public final TextView idOrderStatusText;

  @NonNull
  public final TextView idOrderSumOfMoneyText;

  @NonNull
  public final TextView idOrderSumOfMoneyTextValue;

  /**
   * Typed as AuctionCheckedBox, which puts the same class requirement on the view at
   * id_pay_checked.
   */
  @NonNull
  public final AuctionCheckedBox idPayChecked;

  /**
   * Private, so bind is the only path to an instance, and it has already rejected every null
   * before calling.
   */
  private ItemOrderWaitPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idItemWaitPayGuideLineOne, @NonNull View idItemWaitPayGuideLineTwo,
      @NonNull ConstraintLayout idItemWaitPayMainLayout, @NonNull TextView idOrderBidName,
      @NonNull TextView idOrderBidNameValue, @NonNull TextView idOrderBidNoText,
      @NonNull TextView idOrderBidNoTextValue, @NonNull TextView idOrderBidTypeText,
      @NonNull TextView idOrderBidTypeTextValue, @NonNull Button idOrderCancelButton,
      @NonNull TextView idOrderGmtText, @NonNull TextView idOrderGoodsNumText,
      @NonNull TextView idOrderGoodsNumTextValue, @NonNull Button idOrderPayButton,
      @NonNull TimerTickerView idOrderPayCountTickerView, @NonNull TextView idOrderStatusText,
      @NonNull TextView idOrderSumOfMoneyText, @NonNull TextView idOrderSumOfMoneyTextValue,
      @NonNull AuctionCheckedBox idPayChecked) {
    this.rootView = rootView;
    this.idItemWaitPayGuideLineOne = idItemWaitPayGuideLineOne;
    this.idItemWaitPayGuideLineTwo = idItemWaitPayGuideLineTwo;
    this.idItemWaitPayMainLayout = idItemWaitPayMainLayout;
    this.idOrderBidName = idOrderBidName;
    this.idOrderBidNameValue = idOrderBidNameValue;
    this.idOrderBidNoText = idOrderBidNoText;
    this.idOrderBidNoTextValue = idOrderBidNoTextValue;
    this.idOrderBidTypeText = idOrderBidTypeText;
    this.idOrderBidTypeTextValue = idOrderBidTypeTextValue;
    this.idOrderCancelButton = idOrderCancelButton;
    this.idOrderGmtText = idOrderGmtText;
    this.idOrderGoodsNumText = idOrderGoodsNumText;
    this.idOrderGoodsNumTextValue = idOrderGoodsNumTextValue;
    this.idOrderPayButton = idOrderPayButton;
    this.idOrderPayCountTickerView = idOrderPayCountTickerView;
    this.idOrderStatusText = idOrderStatusText;
    this.idOrderSumOfMoneyText = idOrderSumOfMoneyText;
    this.idOrderSumOfMoneyTextValue = idOrderSumOfMoneyTextValue;
    this.idPayChecked = idPayChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderWaitPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached anywhere, so the caller must place getRoot() into
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderWaitPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so that the inflater returns the new root. Attachment is done by the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_wait_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderWaitPayBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // id is assigned right before each search, so at any break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.id_item_wait_pay_guide_line_one;
      View idItemWaitPayGuideLineOne = ViewBindings.findChildViewById(rootView, id);
      if (idItemWaitPayGuideLineOne == null) {
        break missingId;
      }

      id = R.id.id_item_wait_pay_guide_line_two;
      View idItemWaitPayGuideLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (idItemWaitPayGuideLineTwo == null) {
        break missingId;
      }

      // The root is cast after the two guideline lookups. A wrong-class root whose guideline is
      // also absent is reported as a missing ID, not a ClassCastException.
      ConstraintLayout idItemWaitPayMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_order_bid_name;
      TextView idOrderBidName = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidName == null) {
        break missingId;
      }

      id = R.id.id_order_bid_name_value;
      TextView idOrderBidNameValue = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidNameValue == null) {
        break missingId;
      }

      id = R.id.id_order_bid_no_text;
      TextView idOrderBidNoText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidNoText == null) {
        break missingId;
      }

      id = R.id.id_order_bid_no_text_value;
      TextView idOrderBidNoTextValue = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidNoTextValue == null) {
        break missingId;
      }

      id = R.id.id_order_bid_type_text;
      TextView idOrderBidTypeText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidTypeText == null) {
        break missingId;
      }

      id = R.id.id_order_bid_type_text_value;
      TextView idOrderBidTypeTextValue = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidTypeTextValue == null) {
        break missingId;
      }

      id = R.id.id_order_cancel_button;
      Button idOrderCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderCancelButton == null) {
        break missingId;
      }

      id = R.id.id_order_gmt_text;
      TextView idOrderGmtText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderGmtText == null) {
        break missingId;
      }

      id = R.id.id_order_goods_num_text;
      TextView idOrderGoodsNumText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderGoodsNumText == null) {
        break missingId;
      }

      id = R.id.id_order_goods_num_text_value;
      TextView idOrderGoodsNumTextValue = ViewBindings.findChildViewById(rootView, id);
      if (idOrderGoodsNumTextValue == null) {
        break missingId;
      }

      id = R.id.id_order_pay_button;
      Button idOrderPayButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderPayButton == null) {
        break missingId;
      }

      id = R.id.id_order_pay_count_ticker_view;
      // The generic lookup casts to TimerTickerView on assignment, so a plain view carrying this
      // ID throws rather than breaking to the missing-ID path.
      TimerTickerView idOrderPayCountTickerView = ViewBindings.findChildViewById(rootView, id);
      if (idOrderPayCountTickerView == null) {
        break missingId;
      }

      id = R.id.id_order_status_text;
      TextView idOrderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderStatusText == null) {
        break missingId;
      }

      id = R.id.id_order_sum_of_money_text;
      TextView idOrderSumOfMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderSumOfMoneyText == null) {
        break missingId;
      }

      id = R.id.id_order_sum_of_money_text_value;
      TextView idOrderSumOfMoneyTextValue = ViewBindings.findChildViewById(rootView, id);
      if (idOrderSumOfMoneyTextValue == null) {
        break missingId;
      }

      id = R.id.id_pay_checked;
      AuctionCheckedBox idPayChecked = ViewBindings.findChildViewById(rootView, id);
      if (idPayChecked == null) {
        break missingId;
      }

      // rootView is passed both as the root and as idItemWaitPayMainLayout, so those two fields
      // share one view.
      return new ItemOrderWaitPayBinding((ConstraintLayout) rootView, idItemWaitPayGuideLineOne,
          idItemWaitPayGuideLineTwo, idItemWaitPayMainLayout, idOrderBidName, idOrderBidNameValue,
          idOrderBidNoText, idOrderBidNoTextValue, idOrderBidTypeText, idOrderBidTypeTextValue,
          idOrderCancelButton, idOrderGmtText, idOrderGoodsNumText, idOrderGoodsNumTextValue,
          idOrderPayButton, idOrderPayCountTickerView, idOrderStatusText, idOrderSumOfMoneyText,
          idOrderSumOfMoneyTextValue, idPayChecked);
    }
    // Example: if only id_pay_checked is absent, all seventeen earlier lookups succeed and id ends
    // as R.id.id_pay_checked. getResourceName then turns it into a full name of the form
    // package:id/id_pay_checked for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
