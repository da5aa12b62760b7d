/*
 * Binds two image views and one text view of the item_device_detail_flow_path layout to public
 * fields. bind finds them by id in field order and constructs the object only if all three exist.
 * inflate creates the layout, passes its detached root to bind, and adds it to the parent
 * beforehand when asked.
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

public final class ItemDeviceDetailFlowPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idFlowPathImage;

  @NonNull
  public final ImageView idFlowPathThreeArraysImage;

  @NonNull
  public final TextView idFlowPathTipText;

  /**
   * Private; reached only from bind with three views already verified.
   */
  private ItemDeviceDetailFlowPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idFlowPathImage, @NonNull ImageView idFlowPathThreeArraysImage,
      @NonNull TextView idFlowPathTipText) {
    this.rootView = rootView;
    this.idFlowPathImage = idFlowPathImage;
    this.idFlowPathThreeArraysImage = idFlowPathThreeArraysImage;
    this.idFlowPathTipText = idFlowPathTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceDetailFlowPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDetailFlowPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root separate from the parent, so bind casts the layout's
    // own root.
    View root = inflater.inflate(R.layout.item_device_detail_flow_path, parent, false);
    // A non-null parent is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDetailFlowPathBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id is refreshed before each search so it names the failing view after a break.
    missingId: {
      id = R.id.id_flow_path_image;
      ImageView idFlowPathImage = ViewBindings.findChildViewById(rootView, id);
      if (idFlowPathImage == null) {
        break missingId;
      }

      id = R.id.id_flow_path_three_arrays_image;
      // Typed as ImageView; a view of another class under this id throws ClassCastException.
      ImageView idFlowPathThreeArraysImage = ViewBindings.findChildViewById(rootView, id);
      if (idFlowPathThreeArraysImage == null) {
        break missingId;
      }

      id = R.id.id_flow_path_tip_text;
      TextView idFlowPathTipText = ViewBindings.findChildViewById(rootView, id);
      if (idFlowPathTipText == null) {
        break missingId;
      }

      return new ItemDeviceDetailFlowPathBinding((ConstraintLayout) rootView, idFlowPathImage,
          idFlowPathThreeArraysImage, idFlowPathTipText);
    }
    // With id_flow_path_image present but id_flow_path_three_arrays_image absent, the second check
    // breaks and that second id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
