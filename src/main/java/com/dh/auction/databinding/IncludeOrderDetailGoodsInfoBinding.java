/*
 * Provides typed access to the include_order_detail_goods_info layout: three guide-line Views, six
 * TextViews and the ConstraintLayout root, which doubles as idOrderDetailGoodsInfoLayoutInclude.
 * The inflate overloads produce the view tree and bind resolves it. bind walks the children one by
 * one, keeping the current id so that a missing view is reported by name through a
 * NullPointerException. Because the lookups stop at the first failure, each call reports one
 * missing view even when several are absent. Every field is final and non-null once construction
 * succeeds.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludeOrderDetailGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three guide lines are held as plain View, so only View methods are available on them.
   */
  @NonNull
  public final View idGoodsInfoGuideLineOne;

  @NonNull
  public final View idGoodsInfoGuideLineThree;

  @NonNull
  public final View idGoodsInfoGuideLineTwo;

  @NonNull
  public final ConstraintLayout idOrderDetailGoodsInfoLayoutInclude;

  @NonNull
  public final TextView idOrderDetailGoodsNo;

  @NonNull
  public final TextView idOrderDetailGoodsNoValue;

  @NonNull
  public final TextView idOrderDetailTextImei;

  @NonNull
  public final TextView idOrderDetailTextImeiValue;

  @NonNull
  public final TextView idOrderTextDevicesListDetail;

  @NonNull
  public final TextView orderDeviceDetailAPlusText;

  /**
   * Private; its only caller is bind, after every view passed here has been found.
   */
  private IncludeOrderDetailGoodsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idGoodsInfoGuideLineOne, @NonNull View idGoodsInfoGuideLineThree,
      @NonNull View idGoodsInfoGuideLineTwo,
      @NonNull ConstraintLayout idOrderDetailGoodsInfoLayoutInclude,
      @NonNull TextView idOrderDetailGoodsNo, @NonNull TextView idOrderDetailGoodsNoValue,
      @NonNull TextView idOrderDetailTextImei, @NonNull TextView idOrderDetailTextImeiValue,
      @NonNull TextView idOrderTextDevicesListDetail, @NonNull TextView orderDeviceDetailAPlusText) {
    this.rootView = rootView;
    this.idGoodsInfoGuideLineOne = idGoodsInfoGuideLineOne;
    this.idGoodsInfoGuideLineThree = idGoodsInfoGuideLineThree;
    this.idGoodsInfoGuideLineTwo = idGoodsInfoGuideLineTwo;
    this.idOrderDetailGoodsInfoLayoutInclude = idOrderDetailGoodsInfoLayoutInclude;
    this.idOrderDetailGoodsNo = idOrderDetailGoodsNo;
    this.idOrderDetailGoodsNoValue = idOrderDetailGoodsNoValue;
    this.idOrderDetailTextImei = idOrderDetailTextImei;
    this.idOrderDetailTextImeiValue = idOrderDetailTextImeiValue;
    this.idOrderTextDevicesListDetail = idOrderTextDevicesListDetail;
    this.orderDeviceDetailAPlusText = orderDeviceDetailAPlusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderDetailGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the XML are not applied,
    // since no container exists to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderDetailGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so the same bind
    // call runs in both cases; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.include_order_detail_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderDetailGoodsInfoBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so it always names the most recent id tried.
    int id;
    missingId: {
      // Lookups go in the order the fields are declared. For example, if only
      // id_order_detail_text_imei were missing, the five lookups before it succeed and the error
      // names that id.
      id = R.id.id_goods_info_guide_line_one;
      View idGoodsInfoGuideLineOne = ViewBindings.findChildViewById(rootView, id);
      if (idGoodsInfoGuideLineOne == null) {
        break missingId;
      }

      id = R.id.id_goods_info_guide_line_three;
      View idGoodsInfoGuideLineThree = ViewBindings.findChildViewById(rootView, id);
      if (idGoodsInfoGuideLineThree == null) {
        break missingId;
      }

      id = R.id.id_goods_info_guide_line_two;
      View idGoodsInfoGuideLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (idGoodsInfoGuideLineTwo == null) {
        break missingId;
      }

      // Not a lookup: this field is the root view itself, cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      ConstraintLayout idOrderDetailGoodsInfoLayoutInclude = (ConstraintLayout) rootView;

      id = R.id.id_order_detail_goods_no;
      TextView idOrderDetailGoodsNo = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailGoodsNo == null) {
        break missingId;
      }

      id = R.id.id_order_detail_goods_no_value;
      TextView idOrderDetailGoodsNoValue = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailGoodsNoValue == null) {
        break missingId;
      }

      id = R.id.id_order_detail_text_imei;
      TextView idOrderDetailTextImei = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailTextImei == null) {
        break missingId;
      }

      id = R.id.id_order_detail_text_imei_value;
      TextView idOrderDetailTextImeiValue = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailTextImeiValue == null) {
        break missingId;
      }

      id = R.id.id_order_text_devices_list_detail;
      TextView idOrderTextDevicesListDetail = ViewBindings.findChildViewById(rootView, id);
      if (idOrderTextDevicesListDetail == null) {
        break missingId;
      }

      // Last check; passing it is the only way to reach the return below.
      id = R.id.order_device_detail_a_plus_text;
      TextView orderDeviceDetailAPlusText = ViewBindings.findChildViewById(rootView, id);
      if (orderDeviceDetailAPlusText == null) {
        break missingId;
      }

      // The root appears twice in this call, once as the private root field and once as
      // idOrderDetailGoodsInfoLayoutInclude, both referring to one view.
      return new IncludeOrderDetailGoodsInfoBinding((ConstraintLayout) rootView,
          idGoodsInfoGuideLineOne, idGoodsInfoGuideLineThree, idGoodsInfoGuideLineTwo,
          idOrderDetailGoodsInfoLayoutInclude, idOrderDetailGoodsNo, idOrderDetailGoodsNoValue,
          idOrderDetailTextImei, idOrderDetailTextImeiValue, idOrderTextDevicesListDetail,
          orderDeviceDetailAPlusText);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
