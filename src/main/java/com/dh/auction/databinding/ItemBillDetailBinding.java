/*
 * Binds the two text views of the item_bill_detail layout to public fields, either right after
 * inflating the layout or on an existing root passed to bind. bind returns an instance only when
 * both views are found, and otherwise throws naming the absent one.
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

public final class ItemBillDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idFlowDetailContent;

  @NonNull
  public final TextView idFlowDetailTitle;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ItemBillDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idFlowDetailContent, @NonNull TextView idFlowDetailTitle) {
    this.rootView = rootView;
    this.idFlowDetailContent = idFlowDetailContent;
    this.idFlowDetailTitle = idFlowDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so bind gets the layout's own root; attaching to the parent is done
    // afterwards instead.
    View root = inflater.inflate(R.layout.item_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // If both views are absent, the content view is checked first, so its id is the one reported.
    missingId: {
      id = R.id.id_flow_detail_content;
      TextView idFlowDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (idFlowDetailContent == null) {
        break missingId;
      }

      id = R.id.id_flow_detail_title;
      TextView idFlowDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (idFlowDetailTitle == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemBillDetailBinding((ConstraintLayout) rootView, idFlowDetailContent,
          idFlowDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
