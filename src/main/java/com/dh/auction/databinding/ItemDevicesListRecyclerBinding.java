/*
 * Holds typed references to the views of R.layout.item_devices_list_recycler: a root
 * ConstraintLayout, an OvalButton, a divider View and several TextViews. inflate builds the layout
 * and hands it to bind, which resolves each required child by ID in a fixed order. bind stops at
 * the first child it cannot find and throws with that ID's name. The main-layout field is never
 * searched for, because bind sets it to the root itself, so it and getRoot return the same object.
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
import com.dh.auction.view.OvalButton;

public final class ItemDevicesListRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idDeviceListMyPriceContent;

  @NonNull
  public final TextView idDeviceListMyPriceText;

  @NonNull
  public final OvalButton idDevicesListChangeBottom;

  @NonNull
  public final TextView idDevicesListTitle;

  /**
   * Always the same instance as rootView, assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout idItemDeviceListMainLayout;

  @NonNull
  public final View idItemDevicesListDivider;

  @NonNull
  public final TextView idSkuNumText;

  @NonNull
  public final TextView idTextDevicesListDetail;

  private ItemDevicesListRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idDeviceListMyPriceContent, @NonNull TextView idDeviceListMyPriceText,
      @NonNull OvalButton idDevicesListChangeBottom, @NonNull TextView idDevicesListTitle,
      @NonNull ConstraintLayout idItemDeviceListMainLayout, @NonNull View idItemDevicesListDivider,
      @NonNull TextView idSkuNumText, @NonNull TextView idTextDevicesListDetail) {
    this.rootView = rootView;
    this.idDeviceListMyPriceContent = idDeviceListMyPriceContent;
    this.idDeviceListMyPriceText = idDeviceListMyPriceText;
    this.idDevicesListChangeBottom = idDevicesListChangeBottom;
    this.idDevicesListTitle = idDevicesListTitle;
    this.idItemDeviceListMainLayout = idItemDeviceListMainLayout;
    this.idItemDevicesListDivider = idItemDevicesListDivider;
    this.idSkuNumText = idSkuNumText;
    this.idTextDevicesListDetail = idTextDevicesListDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets a non-null parent supply layout parameters
    // without adding the view yet. The addView call below then attaches it only on request, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_devices_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicesListRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labeled block with break jumps straight to the exception, skipping every later
    // lookup. The constructor therefore never receives a null view.
    missingId: {
      id = R.id.id_device_list_my_price_content;
      TextView idDeviceListMyPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceListMyPriceContent == null) {
        break missingId;
      }

      id = R.id.id_device_list_my_price_text;
      TextView idDeviceListMyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceListMyPriceText == null) {
        break missingId;
      }

      id = R.id.id_devices_list_change_bottom;
      // The lookup's result type is inferred from the variable, so a view with this ID that is not
      // an OvalButton fails the assignment with ClassCastException instead of yielding null.
      OvalButton idDevicesListChangeBottom = ViewBindings.findChildViewById(rootView, id);
      if (idDevicesListChangeBottom == null) {
        break missingId;
      }

      id = R.id.id_devices_list_title;
      TextView idDevicesListTitle = ViewBindings.findChildViewById(rootView, id);
      if (idDevicesListTitle == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is this field's view. Because this cast
      // comes before the divider lookup, a root that is not a ConstraintLayout fails here even if
      // later IDs are missing.
      ConstraintLayout idItemDeviceListMainLayout = (ConstraintLayout) rootView;

      // The divider is typed as plain View, so any view class carrying this ID is accepted.
      id = R.id.id_item_devices_list_divider;
      View idItemDevicesListDivider = ViewBindings.findChildViewById(rootView, id);
      if (idItemDevicesListDivider == null) {
        break missingId;
      }

      id = R.id.id_sku_num_text;
      TextView idSkuNumText = ViewBindings.findChildViewById(rootView, id);
      if (idSkuNumText == null) {
        break missingId;
      }

      id = R.id.id_text_devices_list_detail;
      TextView idTextDevicesListDetail = ViewBindings.findChildViewById(rootView, id);
      if (idTextDevicesListDetail == null) {
        break missingId;
      }

      return new ItemDevicesListRecyclerBinding((ConstraintLayout) rootView,
          idDeviceListMyPriceContent, idDeviceListMyPriceText, idDevicesListChangeBottom,
          idDevicesListTitle, idItemDeviceListMainLayout, idItemDevicesListDivider, idSkuNumText,
          idTextDevicesListDetail);
    }
    // id still holds the last ID tried. For example, if only R.id.id_sku_num_text is absent, the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
