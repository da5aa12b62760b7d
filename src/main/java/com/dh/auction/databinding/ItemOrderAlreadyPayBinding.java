/*
 * Maps the item_order_already_pay layout to typed view references. The two-argument inflate builds
 * the view tree and passes its root to bind, which finds each required child by ID and only then
 * calls the private constructor. Callers either start from inflate or call bind on a view they
 * already inflated, then read the public final fields or getRoot. Because the object exists only
 * after every lookup succeeds, each field is non-null for its whole life. A missing view ends bind
 * with an exception, and no partly filled object is built.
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

/**
 * Holds one reference per required view. The layout root appears twice, as rootView and as
 * idItemAlPayMainLayout.
 */
public final class ItemOrderAlreadyPayBinding implements ViewBinding {
  /**
   * Root handed back by getRoot. Every other field was found beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, cast once in bind, so it can be reached by the layout ID as well as
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout idItemAlPayMainLayout;

  @NonNull
  public final View idItemWaitPayGuideLineOneOther;

  @NonNull
  public final View idItemWaitPayGuideLineTwoOther;

  @NonNull
  public final TextView idOrderBidNameOther;

  @NonNull
  public final TextView idOrderBidNameValueOther;

  @NonNull
  public final TextView idOrderBidNoTextOther;

  @NonNull
  public final TextView idOrderBidNoTextValueOther;

  @NonNull
  public final TextView idOrderBidTypeTextOther;

  @NonNull
  public final TextView idOrderBidTypeTextValueOther;

  @NonNull
  public final Button idOrderCancelButtonOther;

  @NonNull
  public final TextView idOrderGmtTextOther;

  @NonNull
  public final TextView idOrderGoodsNumTextOther;

  @NonNull
  public final TextView idOrderGoodsNumTextValueOther;

  @NonNull
  public final TextView idOrderLogNoContentText;

  @NonNull
  public final TextView idOrderLogNoTitleText;

  @NonNull
  public final TextView idOrderStatusRemarkText;

  @NonNull
  public final TextView idOrderStatusTextOther;

  @NonNull
  public final TextView idOrderSumOfMoneyTextOther;

  @NonNull
  public final TextView idOrderSumOfMoneyTextValueOther;

  /**
   * Private, so instances come only from bind, which has already rejected any null before calling.
   * The constructor stores each reference as given and checks nothing itself.
   */
  private ItemOrderAlreadyPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idItemAlPayMainLayout,
      @NonNull View idItemWaitPayGuideLineOneOther, @NonNull View idItemWaitPayGuideLineTwoOther,
      @NonNull TextView idOrderBidNameOther, @NonNull TextView idOrderBidNameValueOther,
      @NonNull TextView idOrderBidNoTextOther, @NonNull TextView idOrderBidNoTextValueOther,
      @NonNull TextView idOrderBidTypeTextOther,
      @NonNull TextView idOrderBidTypeTextValueOther, @NonNull Button idOrderCancelButtonOther,
      @NonNull TextView idOrderGmtTextOther, @NonNull TextView idOrderGoodsNumTextOther,
      @NonNull TextView idOrderGoodsNumTextValueOther, @NonNull TextView idOrderLogNoContentText,
      @NonNull TextView idOrderLogNoTitleText, @NonNull TextView idOrderStatusRemarkText,
      @NonNull TextView idOrderStatusTextOther, @NonNull TextView idOrderSumOfMoneyTextOther,
      @NonNull TextView idOrderSumOfMoneyTextValueOther) {
    this.rootView = rootView;
    this.idItemAlPayMainLayout = idItemAlPayMainLayout;
    this.idItemWaitPayGuideLineOneOther = idItemWaitPayGuideLineOneOther;
    this.idItemWaitPayGuideLineTwoOther = idItemWaitPayGuideLineTwoOther;
    this.idOrderBidNameOther = idOrderBidNameOther;
    this.idOrderBidNameValueOther = idOrderBidNameValueOther;
    this.idOrderBidNoTextOther = idOrderBidNoTextOther;
    this.idOrderBidNoTextValueOther = idOrderBidNoTextValueOther;
    this.idOrderBidTypeTextOther = idOrderBidTypeTextOther;
    this.idOrderBidTypeTextValueOther = idOrderBidTypeTextValueOther;
    this.idOrderCancelButtonOther = idOrderCancelButtonOther;
    this.idOrderGmtTextOther = idOrderGmtTextOther;
    this.idOrderGoodsNumTextOther = idOrderGoodsNumTextOther;
    this.idOrderGoodsNumTextValueOther = idOrderGoodsNumTextValueOther;
    this.idOrderLogNoContentText = idOrderLogNoContentText;
    this.idOrderLogNoTitleText = idOrderLogNoTitleText;
    this.idOrderStatusRemarkText = idOrderStatusRemarkText;
    this.idOrderStatusTextOther = idOrderStatusTextOther;
    this.idOrderSumOfMoneyTextOther = idOrderSumOfMoneyTextOther;
    this.idOrderSumOfMoneyTextValueOther = idOrderSumOfMoneyTextValueOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, and nothing
   * is attached. The caller must add getRoot() to a container.
   */
  @NonNull
  public static ItemOrderAlreadyPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ItemOrderAlreadyPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params. Attaching is left to the explicit
    // addView below, which keeps the inflater's return value as the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_order_already_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from item_order_already_pay. A root that is not a ConstraintLayout
   * fails with ClassCastException at the first cast, before any child is searched.
   */
  @NonNull
  public static ItemOrderAlreadyPayBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each lookup sets id before searching, so at a break the variable still names the view that
    // was absent. A normal pass returns from inside the block and never reaches the throw below.
    missingId: {
      ConstraintLayout idItemAlPayMainLayout = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, and only the first absent ID is reported even when later
      // ones are also missing.
      id = R.id.id_item_wait_pay_guide_line_one_other;
      View idItemWaitPayGuideLineOneOther = ViewBindings.findChildViewById(rootView, id);
      if (idItemWaitPayGuideLineOneOther == null) {
        break missingId;
      }

      id = R.id.id_item_wait_pay_guide_line_two_other;
      View idItemWaitPayGuideLineTwoOther = ViewBindings.findChildViewById(rootView, id);
      if (idItemWaitPayGuideLineTwoOther == null) {
        break missingId;
      }

      id = R.id.id_order_bid_name_other;
      TextView idOrderBidNameOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidNameOther == null) {
        break missingId;
      }

      id = R.id.id_order_bid_name_value_other;
      TextView idOrderBidNameValueOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidNameValueOther == null) {
        break missingId;
      }

      id = R.id.id_order_bid_no_text_other;
      TextView idOrderBidNoTextOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidNoTextOther == null) {
        break missingId;
      }

      id = R.id.id_order_bid_no_text_value_other;
      TextView idOrderBidNoTextValueOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidNoTextValueOther == null) {
        break missingId;
      }

      id = R.id.id_order_bid_type_text_other;
      TextView idOrderBidTypeTextOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidTypeTextOther == null) {
        break missingId;
      }

      id = R.id.id_order_bid_type_text_value_other;
      TextView idOrderBidTypeTextValueOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderBidTypeTextValueOther == null) {
        break missingId;
      }

      id = R.id.id_order_cancel_button_other;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view with
      // this ID but another class raises ClassCastException instead of taking the break.
      Button idOrderCancelButtonOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderCancelButtonOther == null) {
        break missingId;
      }

      id = R.id.id_order_gmt_text_other;
      TextView idOrderGmtTextOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderGmtTextOther == null) {
        break missingId;
      }

      id = R.id.id_order_goods_num_text_other;
      TextView idOrderGoodsNumTextOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderGoodsNumTextOther == null) {
        break missingId;
      }

      id = R.id.id_order_goods_num_text_value_other;
      TextView idOrderGoodsNumTextValueOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderGoodsNumTextValueOther == null) {
        break missingId;
      }

      id = R.id.id_order_log_no_content_text;
      TextView idOrderLogNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderLogNoContentText == null) {
        break missingId;
      }

      id = R.id.id_order_log_no_title_text;
      TextView idOrderLogNoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderLogNoTitleText == null) {
        break missingId;
      }

      id = R.id.id_order_status_remark_text;
      TextView idOrderStatusRemarkText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderStatusRemarkText == null) {
        break missingId;
      }

      id = R.id.id_order_status_text_other;
      TextView idOrderStatusTextOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderStatusTextOther == null) {
        break missingId;
      }

      id = R.id.id_order_sum_of_money_text_other;
      TextView idOrderSumOfMoneyTextOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderSumOfMoneyTextOther == null) {
        break missingId;
      }

      id = R.id.id_order_sum_of_money_text_value_other;
      TextView idOrderSumOfMoneyTextValueOther = ViewBindings.findChildViewById(rootView, id);
      if (idOrderSumOfMoneyTextValueOther == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as idItemAlPayMainLayout, so both fields point
      // to one view.
      return new ItemOrderAlreadyPayBinding((ConstraintLayout) rootView, idItemAlPayMainLayout,
          idItemWaitPayGuideLineOneOther, idItemWaitPayGuideLineTwoOther, idOrderBidNameOther,
          idOrderBidNameValueOther, idOrderBidNoTextOther, idOrderBidNoTextValueOther,
          idOrderBidTypeTextOther, idOrderBidTypeTextValueOther, idOrderCancelButtonOther,
          idOrderGmtTextOther, idOrderGoodsNumTextOther, idOrderGoodsNumTextValueOther,
          idOrderLogNoContentText, idOrderLogNoTitleText, idOrderStatusRemarkText,
          idOrderStatusTextOther, idOrderSumOfMoneyTextOther, idOrderSumOfMoneyTextValueOther);
    }
    // Example: if every view through id_order_bid_type_text_value_other exists but
    // id_order_cancel_button_other does not, id holds R.id.id_order_cancel_button_other.
    // getResourceName then returns a full name of the form
    // package:id/id_order_cancel_button_other, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a handler that catches only other exception types will
    // not intercept a layout that lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
