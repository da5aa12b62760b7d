/*
 * Maps the item_order_info layout, a ConstraintLayout root with two TextViews (idInfoTitle and
 * idInfoValue), to a typed object. inflate builds the tree and bind finds both children before the
 * object is created.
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

public final class ItemOrderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idInfoTitle;

  @NonNull
  public final TextView idInfoValue;

  private ItemOrderInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView idInfoTitle,
      @NonNull TextView idInfoValue) {
    this.rootView = rootView;
    this.idInfoTitle = idInfoTitle;
    this.idInfoValue = idInfoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does so only when asked, so parent just lends layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.id_info_title;
      TextView idInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (idInfoTitle == null) {
        break missingId;
      }

      id = R.id.id_info_value;
      TextView idInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (idInfoValue == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A missing child is therefore reported by
      // its ID even when the root is also the wrong class.
      return new ItemOrderInfoBinding((ConstraintLayout) rootView, idInfoTitle, idInfoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if id_info_value is absent, id was last set to R.id.id_info_value, and the message
    // names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
