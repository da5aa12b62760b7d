/*
 * Wraps R.layout.item_device_detail_qa_two_adaper and exposes its root ConstraintLayout and three
 * TextViews as final fields. Either inflate overload builds the view tree and passes it to bind.
 * bind resolves each child by ID and creates the binding only when all three are found, so a
 * caller that gets an instance can use every field without null checks.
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

public final class ItemDeviceDetailQaTwoAdaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idAdapterQaListItemContent;

  @NonNull
  public final TextView idAdapterQaListItemTitle;

  @NonNull
  public final TextView idQaBackgroundDivider;

  private ItemDeviceDetailQaTwoAdaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idAdapterQaListItemContent, @NonNull TextView idAdapterQaListItemTitle,
      @NonNull TextView idQaBackgroundDivider) {
    this.rootView = rootView;
    this.idAdapterQaListItemContent = idAdapterQaListItemContent;
    this.idAdapterQaListItemTitle = idAdapterQaListItemTitle;
    this.idQaBackgroundDivider = idQaBackgroundDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceDetailQaTwoAdaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDetailQaTwoAdaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so a given parent only supplies layout parameters.
    // Attaching happens separately below, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_device_detail_qa_two_adaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDetailQaTwoAdaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. For example, if content and title resolve but the divider does not, id still
    // holds R.id.id_qa_background_divider.
    missingId: {
      id = R.id.id_adapter_qa_list_item_content;
      TextView idAdapterQaListItemContent = ViewBindings.findChildViewById(rootView, id);
      if (idAdapterQaListItemContent == null) {
        break missingId;
      }

      id = R.id.id_adapter_qa_list_item_title;
      TextView idAdapterQaListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAdapterQaListItemTitle == null) {
        break missingId;
      }

      id = R.id.id_qa_background_divider;
      TextView idQaBackgroundDivider = ViewBindings.findChildViewById(rootView, id);
      if (idQaBackgroundDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed. A root of
      // another type therefore fails with ClassCastException rather than the missing-view error.
      return new ItemDeviceDetailQaTwoAdaperBinding((ConstraintLayout) rootView,
          idAdapterQaListItemContent, idAdapterQaListItemTitle, idQaBackgroundDivider);
    }
    // This point is reached only by a break. The message carries the resource name of the failing
    // ID, so it says which required view the layout lacks, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
