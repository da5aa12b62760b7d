/*
 * Binds R.layout.item_list_bottom: a root ConstraintLayout holding one required TextView. inflate
 * builds the tree and calls bind, which finds the TextView by ID and throws if it is absent. The
 * second public layout field is the root itself, so the root can be reached through either getRoot
 * or that field.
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

public final class ItemListBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idListBottomContent;

  /**
   * Refers to the same object as rootView, since bind fills it from the root instead of a search.
   */
  @NonNull
  public final ConstraintLayout idListBottomMainLayout;

  private ItemListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idListBottomContent, @NonNull ConstraintLayout idListBottomMainLayout) {
    this.rootView = rootView;
    this.idListBottomContent = idListBottomContent;
    this.idListBottomMainLayout = idListBottomMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the view is never added by the inflater; a non-null parent only
    // shapes its layout parameters, and addView below attaches it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.id_list_bottom_content;
      TextView idListBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (idListBottomContent == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this view can never be reported as missing.
      ConstraintLayout idListBottomMainLayout = (ConstraintLayout) rootView;

      return new ItemListBottomBinding((ConstraintLayout) rootView, idListBottomContent,
          idListBottomMainLayout);
    }
    // Only a failed content lookup leads here, so the message always names
    // R.id.id_list_bottom_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
