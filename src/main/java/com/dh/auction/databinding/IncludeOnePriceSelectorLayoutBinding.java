/*
 * Binds the include_one_price_selector_layout view tree to typed fields: a guide-line View, a
 * RadioSelectorGroupForPop, a TextView and the ConstraintLayout root, which also appears as
 * idOnePriceSelectorInnerLayout. inflate creates the tree and hands it to bind. bind resolves each
 * id in turn and throws on the first one missing, so a returned instance has every field set.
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
import com.dh.auction.view.RadioSelectorGroupForPop;

public final class IncludeOnePriceSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on the guide line.
   */
  @NonNull
  public final View idOnePriceListGuideLine;

  @NonNull
  public final ConstraintLayout idOnePriceSelectorInnerLayout;

  @NonNull
  public final RadioSelectorGroupForPop idPriceDeviceSelector;

  /**
   * Typed as TextView, so only TextView methods are reachable through this field without a cast.
   */
  @NonNull
  public final TextView idSearchDeviceOnePriceEdit;

  private IncludeOnePriceSelectorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idOnePriceListGuideLine,
      @NonNull ConstraintLayout idOnePriceSelectorInnerLayout,
      @NonNull RadioSelectorGroupForPop idPriceDeviceSelector,
      @NonNull TextView idSearchDeviceOnePriceEdit) {
    this.rootView = rootView;
    this.idOnePriceListGuideLine = idOnePriceListGuideLine;
    this.idOnePriceSelectorInnerLayout = idOnePriceSelectorInnerLayout;
    this.idPriceDeviceSelector = idPriceDeviceSelector;
    this.idSearchDeviceOnePriceEdit = idSearchDeviceOnePriceEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOnePriceSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation: no parent, no container layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOnePriceSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. Attachment happens only through addView when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.include_one_price_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOnePriceSelectorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null; if both the guide line and the
      // selector were missing, only the guide line's id would be reported.
      id = R.id.id_one_price_list_guide_line;
      View idOnePriceListGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idOnePriceListGuideLine == null) {
        break missingId;
      }

      // Uses the root directly rather than a lookup; a root that is not a ConstraintLayout fails
      // here with ClassCastException before the selector or text id is checked.
      ConstraintLayout idOnePriceSelectorInnerLayout = (ConstraintLayout) rootView;

      id = R.id.id_price_device_selector;
      RadioSelectorGroupForPop idPriceDeviceSelector = ViewBindings.findChildViewById(rootView, id);
      if (idPriceDeviceSelector == null) {
        break missingId;
      }

      id = R.id.id_search_device_one_price_edit;
      TextView idSearchDeviceOnePriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (idSearchDeviceOnePriceEdit == null) {
        break missingId;
      }

      return new IncludeOnePriceSelectorLayoutBinding((ConstraintLayout) rootView,
          idOnePriceListGuideLine, idOnePriceSelectorInnerLayout, idPriceDeviceSelector,
          idSearchDeviceOnePriceEdit);
    }
    // Only reached after a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
