/*
 * Maps the item_personal_center_recycler layout, a ConstraintLayout root holding a plain view, a
 * TextView and an ImageView, to typed references. inflate builds the tree and bind finds the three
 * children by ID, constructing the object only when all are present. A missing child stops bind
 * with a NullPointerException that names its ID.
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

public final class ItemPersonalCenterRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout idPersonalCenterItemLayout;

  @NonNull
  public final View idPersonalCornerView;

  @NonNull
  public final TextView idPersonalItemText;

  @NonNull
  public final ImageView idPersonalRecyclerIcon;

  private ItemPersonalCenterRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idPersonalCenterItemLayout, @NonNull View idPersonalCornerView,
      @NonNull TextView idPersonalItemText, @NonNull ImageView idPersonalRecyclerIcon) {
    this.rootView = rootView;
    this.idPersonalCenterItemLayout = idPersonalCenterItemLayout;
    this.idPersonalCornerView = idPersonalCornerView;
    this.idPersonalItemText = idPersonalItemText;
    this.idPersonalRecyclerIcon = idPersonalRecyclerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params. The explicit addView attaches when
    // requested, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_personal_center_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException and id is never read.
      ConstraintLayout idPersonalCenterItemLayout = (ConstraintLayout) rootView;

      id = R.id.id_personal_corner_view;
      View idPersonalCornerView = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCornerView == null) {
        break missingId;
      }

      id = R.id.id_personal_item_text;
      TextView idPersonalItemText = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalItemText == null) {
        break missingId;
      }

      id = R.id.id_personal_recycler_icon;
      ImageView idPersonalRecyclerIcon = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalRecyclerIcon == null) {
        break missingId;
      }

      return new ItemPersonalCenterRecyclerBinding((ConstraintLayout) rootView,
          idPersonalCenterItemLayout, idPersonalCornerView, idPersonalItemText,
          idPersonalRecyclerIcon);
    }
    // Example: if id_personal_corner_view is found but id_personal_item_text is not, id holds
    // R.id.id_personal_item_text. The message names that entry, and id_personal_recycler_icon is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
