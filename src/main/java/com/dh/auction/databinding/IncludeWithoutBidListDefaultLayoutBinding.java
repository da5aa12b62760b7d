/*
 * Binds the include_without_bid_list_default_layout layout to an object with an icon, two
 * TextViews and a layout field, all checked when the object is made. Both inflate overloads
 * inflate the layout and call bind. bind takes the children by id in a fixed order and builds the
 * instance through the private constructor. If a child is absent, it throws a NullPointerException
 * naming its id. The layout field is the root itself, so idWithoutListLayout and getRoot return
 * the same ConstraintLayout.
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

public final class IncludeWithoutBidListDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idWithoutListDefaultIcon;

  /**
   * Holds the same object as rootView. bind assigns it from the root rather than finding it among
   * the children.
   */
  @NonNull
  public final ConstraintLayout idWithoutListLayout;

  @NonNull
  public final TextView idWithoutListTipContentText;

  @NonNull
  public final TextView idWithoutListTipText;

  private IncludeWithoutBidListDefaultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idWithoutListDefaultIcon, @NonNull ConstraintLayout idWithoutListLayout,
      @NonNull TextView idWithoutListTipContentText, @NonNull TextView idWithoutListTipText) {
    this.rootView = rootView;
    this.idWithoutListDefaultIcon = idWithoutListDefaultIcon;
    this.idWithoutListLayout = idWithoutListLayout;
    this.idWithoutListTipContentText = idWithoutListTipContentText;
    this.idWithoutListTipText = idWithoutListTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWithoutBidListDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWithoutBidListDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is this layout rather than the parent.
    // The manual addView below attaches it, which fails with a NullPointerException when attach is
    // requested with a null parent.
    View root = inflater.inflate(R.layout.include_without_bid_list_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWithoutBidListDefaultLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on a break. The error path below therefore
    // names the first child that was missing.
    missingId: {
      id = R.id.id_without_list_default_icon;
      ImageView idWithoutListDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (idWithoutListDefaultIcon == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the icon was found but before the text views are checked.
      ConstraintLayout idWithoutListLayout = (ConstraintLayout) rootView;

      id = R.id.id_without_list_tip_content_text;
      TextView idWithoutListTipContentText = ViewBindings.findChildViewById(rootView, id);
      if (idWithoutListTipContentText == null) {
        break missingId;
      }

      // Example: if the icon and the content text are found but this view is missing, id is
      // R.id.id_without_list_tip_text when the block is left, and the exception names that
      // resource.
      id = R.id.id_without_list_tip_text;
      TextView idWithoutListTipText = ViewBindings.findChildViewById(rootView, id);
      if (idWithoutListTipText == null) {
        break missingId;
      }

      return new IncludeWithoutBidListDefaultLayoutBinding((ConstraintLayout) rootView,
          idWithoutListDefaultIcon, idWithoutListLayout, idWithoutListTipContentText,
          idWithoutListTipText);
    }
    // The resource name comes from the root's own Resources, so it is resolved in the context the
    // view was inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
