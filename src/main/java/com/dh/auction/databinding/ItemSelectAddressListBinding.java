/*
 * Creates or wraps the view tree of R.layout.item_select_address_list and keeps its root
 * ConstraintLayout and one TextView. The inflate overloads build the tree and pass it to bind,
 * which checks for the text child and then calls the private constructor. A layout without that
 * child makes bind throw NullPointerException naming R.id.id_address_text.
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

/**
 * 地址选择列表项
 */
public final class ItemSelectAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 地址选择文本
   */
  @NonNull
  public final TextView idAddressText;

  /**
   * Same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout idItemSelectMainLayout;

  private ItemSelectAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idAddressText, @NonNull ConstraintLayout idItemSelectMainLayout) {
    this.rootView = rootView;
    this.idAddressText = idAddressText;
    this.idItemSelectMainLayout = idItemSelectMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root for bind; attaching, if asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_select_address_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddressListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.id_address_text;
      TextView idAddressText = ViewBindings.findChildViewById(rootView, id);
      if (idAddressText == null) {
        break missingId;
      }

      // This cast runs after the text lookup, so a missing text child is reported before a root of
      // the wrong class would be.
      ConstraintLayout idItemSelectMainLayout = (ConstraintLayout) rootView;

      return new ItemSelectAddressListBinding((ConstraintLayout) rootView, idAddressText,
          idItemSelectMainLayout);
    }
    // Only one id can be missing here, so the message always names id_address_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
