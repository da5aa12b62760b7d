/*
 * Binds the two text views of the item_device_detail_qa_one_adapter layout to public fields. The
 * inflate methods create the layout and call bind, which returns an instance only after finding
 * both views by id.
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

public final class ItemDeviceDetailQaOneAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idQaAdapterOneContent;

  @NonNull
  public final TextView idQaAdapterOneTitle;

  /**
   * Private; bind supplies both views after checking them.
   */
  private ItemDeviceDetailQaOneAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idQaAdapterOneContent, @NonNull TextView idQaAdapterOneTitle) {
    this.rootView = rootView;
    this.idQaAdapterOneContent = idQaAdapterOneContent;
    this.idQaAdapterOneTitle = idQaAdapterOneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceDetailQaOneAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDetailQaOneAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_device_detail_qa_one_adapter, parent, false);
    // attachToParent needs a non-null parent; the root is appended after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDetailQaOneAdapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // The content view is checked before the title, so it is the one reported when both are
    // absent.
    missingId: {
      id = R.id.id_qa_adapter_one_content;
      TextView idQaAdapterOneContent = ViewBindings.findChildViewById(rootView, id);
      if (idQaAdapterOneContent == null) {
        break missingId;
      }

      id = R.id.id_qa_adapter_one_title;
      TextView idQaAdapterOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (idQaAdapterOneTitle == null) {
        break missingId;
      }

      // Cast without a check: a root other than a ConstraintLayout throws ClassCastException.
      return new ItemDeviceDetailQaOneAdapterBinding((ConstraintLayout) rootView,
          idQaAdapterOneContent, idQaAdapterOneTitle);
    }
    // Only a failed lookup reaches here, and the message uses the id's package:type/entry name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
