/*
 * Gives typed access to the include_personal_center_content_layout_three layout: a RecyclerView
 * and a title TextView under a ConstraintLayout root. Either inflate overload creates the views
 * and then calls bind. bind looks up each child by id in a fixed order and fills the final fields
 * through the private constructor. If a child is absent, bind throws a NullPointerException naming
 * that id, and no instance is made.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludePersonalCenterContentLayoutThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView idPersonalCenterMyServiceRecycler;

  @NonNull
  public final TextView idTitleMyService;

  private IncludePersonalCenterContentLayoutThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idPersonalCenterMyServiceRecycler, @NonNull TextView idTitleMyService) {
    this.rootView = rootView;
    this.idPersonalCenterMyServiceRecycler = idPersonalCenterMyServiceRecycler;
    this.idTitleMyService = idTitleMyService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonalCenterContentLayoutThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonalCenterContentLayoutThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view. The manual addView below is what actually attaches it, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.include_personal_center_content_layout_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePersonalCenterContentLayoutThreeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Any null lookup jumps straight to the error path
    // with id still set to the view that failed.
    missingId: {
      id = R.id.id_personal_center_my_service_recycler;
      RecyclerView idPersonalCenterMyServiceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCenterMyServiceRecycler == null) {
        break missingId;
      }

      // Example: if the recycler is found but this text view is missing, id is
      // R.id.id_title_my_service when the block is left. The exception then names that resource.
      id = R.id.id_title_my_service;
      TextView idTitleMyService = ViewBindings.findChildViewById(rootView, id);
      if (idTitleMyService == null) {
        break missingId;
      }

      // The root cast succeeds only if the root view is a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new IncludePersonalCenterContentLayoutThreeBinding((ConstraintLayout) rootView,
          idPersonalCenterMyServiceRecycler, idTitleMyService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
