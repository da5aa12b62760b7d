/*
 * Binds the views of the item_bill_flow layout to typed fields. bind looks up five text views by
 * id and takes the root itself as idFlowItemMainLayout, then constructs the object; the inflate
 * methods create the layout and route its root through bind. No instance is built unless every
 * lookup succeeds, so all fields are non-null.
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

public final class ItemBillFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idBidStatusText;

  @NonNull
  public final TextView idCreateGmt;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout idFlowItemMainLayout;

  @NonNull
  public final TextView idFlowOrderNoText;

  @NonNull
  public final TextView idFlowType;

  @NonNull
  public final TextView idOrderFlowPrice;

  /**
   * Only bind constructs instances, after verifying each view.
   */
  private ItemBillFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idBidStatusText, @NonNull TextView idCreateGmt,
      @NonNull ConstraintLayout idFlowItemMainLayout, @NonNull TextView idFlowOrderNoText,
      @NonNull TextView idFlowType, @NonNull TextView idOrderFlowPrice) {
    this.rootView = rootView;
    this.idBidStatusText = idBidStatusText;
    this.idCreateGmt = idCreateGmt;
    this.idFlowItemMainLayout = idFlowItemMainLayout;
    this.idFlowOrderNoText = idFlowOrderNoText;
    this.idFlowType = idFlowType;
    this.idOrderFlowPrice = idOrderFlowPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_bill_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillFlowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in source order, and the first one returning null decides which id is reported.
    missingId: {
      id = R.id.id_bid_status_text;
      TextView idBidStatusText = ViewBindings.findChildViewById(rootView, id);
      if (idBidStatusText == null) {
        break missingId;
      }

      id = R.id.id_create_gmt;
      TextView idCreateGmt = ViewBindings.findChildViewById(rootView, id);
      if (idCreateGmt == null) {
        break missingId;
      }

      // Cast between lookups: a root of another class throws ClassCastException after the first
      // two text views are found and before the other three are searched for.
      ConstraintLayout idFlowItemMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_flow_order_no_text;
      TextView idFlowOrderNoText = ViewBindings.findChildViewById(rootView, id);
      if (idFlowOrderNoText == null) {
        break missingId;
      }

      id = R.id.id_flow_type;
      TextView idFlowType = ViewBindings.findChildViewById(rootView, id);
      if (idFlowType == null) {
        break missingId;
      }

      id = R.id.id_order_flow_price;
      TextView idOrderFlowPrice = ViewBindings.findChildViewById(rootView, id);
      if (idOrderFlowPrice == null) {
        break missingId;
      }

      return new ItemBillFlowBinding((ConstraintLayout) rootView, idBidStatusText, idCreateGmt,
          idFlowItemMainLayout, idFlowOrderNoText, idFlowType, idOrderFlowPrice);
    }
    // For example, a layout lacking only id_flow_type reaches this line after three successful
    // lookups and the root cast, and reports that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
