/*
 * Gives typed access to the views of the pop_window_commit_orders layout: a buy button, a cancel
 * image, several text labels, add and delete texts, and a RecyclerView. Either inflate overload
 * inflates the layout and passes the root to bind. bind can also be used on an already inflated
 * view. It looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id that cannot be found. A successful bind therefore yields an object whose
 * public fields are all non-null. The root is stored both as rootView and as
 * idPopCommitOrdersMainLayout.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowCommitOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idCommitOrderBuyButton;

  @NonNull
  public final ImageView idCommitOrderCancelImage;

  @NonNull
  public final ConstraintLayout idPopCommitOrderBlackLayout;

  @NonNull
  public final TextView idPopCommitOrderBuyNumberValue;

  @NonNull
  public final TextView idPopCommitOrderDeviceNumber;

  @NonNull
  public final TextView idPopCommitOrderDeviceParamsText;

  @NonNull
  public final TextView idPopCommitOrderLevelText;

  @NonNull
  public final TextView idPopCommitOrderTipText;

  @NonNull
  public final ConstraintLayout idPopCommitOrdersInnerLayout;

  @NonNull
  public final ConstraintLayout idPopCommitOrdersMainLayout;

  @NonNull
  public final TextView idPopWindowCommitOrderAdd;

  @NonNull
  public final TextView idPopWindowCommitOrderDelete;

  @NonNull
  public final RecyclerView rvPayList;

  /**
   * Private, so the only way to get an instance is through bind, which null-checks every found
   * child first.
   */
  private PopWindowCommitOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idCommitOrderBuyButton, @NonNull ImageView idCommitOrderCancelImage,
      @NonNull ConstraintLayout idPopCommitOrderBlackLayout,
      @NonNull TextView idPopCommitOrderBuyNumberValue,
      @NonNull TextView idPopCommitOrderDeviceNumber,
      @NonNull TextView idPopCommitOrderDeviceParamsText,
      @NonNull TextView idPopCommitOrderLevelText, @NonNull TextView idPopCommitOrderTipText,
      @NonNull ConstraintLayout idPopCommitOrdersInnerLayout,
      @NonNull ConstraintLayout idPopCommitOrdersMainLayout,
      @NonNull TextView idPopWindowCommitOrderAdd,
      @NonNull TextView idPopWindowCommitOrderDelete, @NonNull RecyclerView rvPayList) {
    this.rootView = rootView;
    this.idCommitOrderBuyButton = idCommitOrderBuyButton;
    this.idCommitOrderCancelImage = idCommitOrderCancelImage;
    this.idPopCommitOrderBlackLayout = idPopCommitOrderBlackLayout;
    this.idPopCommitOrderBuyNumberValue = idPopCommitOrderBuyNumberValue;
    this.idPopCommitOrderDeviceNumber = idPopCommitOrderDeviceNumber;
    this.idPopCommitOrderDeviceParamsText = idPopCommitOrderDeviceParamsText;
    this.idPopCommitOrderLevelText = idPopCommitOrderLevelText;
    this.idPopCommitOrderTipText = idPopCommitOrderTipText;
    this.idPopCommitOrdersInnerLayout = idPopCommitOrdersInnerLayout;
    this.idPopCommitOrdersMainLayout = idPopCommitOrdersMainLayout;
    this.idPopWindowCommitOrderAdd = idPopWindowCommitOrderAdd;
    this.idPopWindowCommitOrderDelete = idPopWindowCommitOrderDelete;
    this.rvPayList = rvPayList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowCommitOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to become
    // layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowCommitOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent, if given, only
    // provides layout params, and attaching is done below on request.
    View root = inflater.inflate(R.layout.pop_window_commit_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so a layout missing any required id fails
    // immediately after inflation.
    return bind(root);
  }

  @NonNull
  public static PopWindowCommitOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this labeled block bypasses the return and reaches the error path, where id
    // names the lookup that failed.
    missingId: {
      id = R.id.id_commit_order_buy_button;
      Button idCommitOrderBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (idCommitOrderBuyButton == null) {
        break missingId;
      }

      id = R.id.id_commit_order_cancel_image;
      ImageView idCommitOrderCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (idCommitOrderCancelImage == null) {
        break missingId;
      }

      // Typed as ConstraintLayout, so if the view with this id is of another class, the assignment
      // fails with ClassCastException rather than a missing-view error.
      id = R.id.id_pop_commit_order_black_layout;
      ConstraintLayout idPopCommitOrderBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPopCommitOrderBlackLayout == null) {
        break missingId;
      }

      id = R.id.id_pop_commit_order_buy_number_value;
      TextView idPopCommitOrderBuyNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (idPopCommitOrderBuyNumberValue == null) {
        break missingId;
      }

      id = R.id.id_pop_commit_order_device_number;
      TextView idPopCommitOrderDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (idPopCommitOrderDeviceNumber == null) {
        break missingId;
      }

      id = R.id.id_pop_commit_order_device_params_text;
      TextView idPopCommitOrderDeviceParamsText = ViewBindings.findChildViewById(rootView, id);
      if (idPopCommitOrderDeviceParamsText == null) {
        break missingId;
      }

      id = R.id.id_pop_commit_order_level_text;
      TextView idPopCommitOrderLevelText = ViewBindings.findChildViewById(rootView, id);
      if (idPopCommitOrderLevelText == null) {
        break missingId;
      }

      id = R.id.id_pop_commit_order_tipText;
      TextView idPopCommitOrderTipText = ViewBindings.findChildViewById(rootView, id);
      if (idPopCommitOrderTipText == null) {
        break missingId;
      }

      id = R.id.id_pop_commit_orders_inner_layout;
      ConstraintLayout idPopCommitOrdersInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPopCommitOrdersInnerLayout == null) {
        break missingId;
      }

      // The main layout is the root itself, and findChildViewById searches only the root's
      // descendants, so a cast is used instead. A non-ConstraintLayout root throws here, after the
      // first nine lookups but before the add, delete and list lookups.
      ConstraintLayout idPopCommitOrdersMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_pop_window_commit_order_add;
      TextView idPopWindowCommitOrderAdd = ViewBindings.findChildViewById(rootView, id);
      if (idPopWindowCommitOrderAdd == null) {
        break missingId;
      }

      id = R.id.id_pop_window_commit_order_delete;
      TextView idPopWindowCommitOrderDelete = ViewBindings.findChildViewById(rootView, id);
      if (idPopWindowCommitOrderDelete == null) {
        break missingId;
      }

      // Last lookup. Passing it means all twelve children were found.
      id = R.id.rv_pay_list;
      RecyclerView rvPayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPayList == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share the TextView
      // type, so a swap would compile but bind the wrong labels.
      return new PopWindowCommitOrdersBinding((ConstraintLayout) rootView, idCommitOrderBuyButton,
          idCommitOrderCancelImage, idPopCommitOrderBlackLayout, idPopCommitOrderBuyNumberValue,
          idPopCommitOrderDeviceNumber, idPopCommitOrderDeviceParamsText, idPopCommitOrderLevelText,
          idPopCommitOrderTipText, idPopCommitOrdersInnerLayout, idPopCommitOrdersMainLayout,
          idPopWindowCommitOrderAdd, idPopWindowCommitOrderDelete, rvPayList);
    }
    // Example: if the delete text is absent, id equals R.id.id_pop_window_commit_order_delete and
    // the message ends with package:id/id_pop_window_commit_order_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
