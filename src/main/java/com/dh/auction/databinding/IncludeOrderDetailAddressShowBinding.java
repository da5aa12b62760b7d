/*
 * Wraps the include_order_detail_address_show layout as a set of final references: an address
 * ImageView, four TextViews and the ConstraintLayout root, which is also published as
 * idOrderDetailLogisticsAddressInnerLayout. Callers either inflate a new tree or pass an existing
 * one to bind; both paths go through bind. bind checks the five child ids in declaration order and
 * throws NullPointerException naming the first absent one. Fields are set only in the private
 * constructor, so no instance exists with a missing view.
 */
package com.dh.auction.databinding;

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

public final class IncludeOrderDetailAddressShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idAddressImage;

  @NonNull
  public final TextView idLogisticsUserName;

  @NonNull
  public final TextView idLogisticsUserPhoneNumber;

  @NonNull
  public final TextView idOrderAddress;

  @NonNull
  public final TextView idOrderDetailGetOtherAddress;

  @NonNull
  public final ConstraintLayout idOrderDetailLogisticsAddressInnerLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private IncludeOrderDetailAddressShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idAddressImage, @NonNull TextView idLogisticsUserName,
      @NonNull TextView idLogisticsUserPhoneNumber, @NonNull TextView idOrderAddress,
      @NonNull TextView idOrderDetailGetOtherAddress,
      @NonNull ConstraintLayout idOrderDetailLogisticsAddressInnerLayout) {
    this.rootView = rootView;
    this.idAddressImage = idAddressImage;
    this.idLogisticsUserName = idLogisticsUserName;
    this.idLogisticsUserPhoneNumber = idLogisticsUserPhoneNumber;
    this.idOrderAddress = idOrderAddress;
    this.idOrderDetailGetOtherAddress = idOrderDetailGetOtherAddress;
    this.idOrderDetailLogisticsAddressInnerLayout = idOrderDetailLogisticsAddressInnerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderDetailAddressShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderDetailAddressShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent still supplies layout params, letting the caller add
    // getRoot() later with them in place; with true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_order_detail_address_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderDetailAddressShowBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the error path, with id naming the view
    // just looked up.
    missingId: {
      id = R.id.id_address_image;
      ImageView idAddressImage = ViewBindings.findChildViewById(rootView, id);
      if (idAddressImage == null) {
        break missingId;
      }

      id = R.id.id_logistics_user_name;
      TextView idLogisticsUserName = ViewBindings.findChildViewById(rootView, id);
      if (idLogisticsUserName == null) {
        break missingId;
      }

      id = R.id.id_logistics_user_phone_number;
      TextView idLogisticsUserPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (idLogisticsUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.id_order_address;
      TextView idOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (idOrderAddress == null) {
        break missingId;
      }

      id = R.id.id_order_detail_get_other_address;
      TextView idOrderDetailGetOtherAddress = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailGetOtherAddress == null) {
        break missingId;
      }

      // Comes after the five lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found, rather than a NullPointerException.
      ConstraintLayout idOrderDetailLogisticsAddressInnerLayout = (ConstraintLayout) rootView;

      // rootView is cast twice, once for the private field returned by getRoot and once for the
      // public inner-layout field; both hold the same object.
      return new IncludeOrderDetailAddressShowBinding((ConstraintLayout) rootView, idAddressImage,
          idLogisticsUserName, idLogisticsUserPhoneNumber, idOrderAddress,
          idOrderDetailGetOtherAddress, idOrderDetailLogisticsAddressInnerLayout);
    }
    // For example, if id_order_address is absent, the first three lookups succeed, id holds
    // R.id.id_order_address, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
