/*
 * Creates or wraps the view tree of R.layout.pop_category_list and keeps its root
 * ConstraintLayout, an inner ConstraintLayout, two plain Views, two Buttons and a RecyclerView.
 * The inflate overloads build the tree and hand it to bind. bind performs six id lookups in order
 * and then calls the private constructor. If any lookup returns null, bind throws
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested layout found by id, not the root; idCategoryListSideLayout is the root.
   */
  @NonNull
  public final ConstraintLayout idCategoryInnerLayout;

  /**
   * Typed as View, so any view class under this id is accepted and the lookup cannot fail on
   * class, only on absence.
   */
  @NonNull
  public final View idCategoryListBottomGuideLine;

  /**
   * Typed as plain View like the bottom one, so only a missing id can make its lookup fail.
   */
  @NonNull
  public final View idCategoryListCenterGuideLine;

  @NonNull
  public final Button idCategoryListConfirm;

  @NonNull
  public final RecyclerView idCategoryListRecycler;

  @NonNull
  public final Button idCategoryListResetButton;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout idCategoryListSideLayout;

  private PopCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idCategoryInnerLayout,
      @NonNull View idCategoryListBottomGuideLine, @NonNull View idCategoryListCenterGuideLine,
      @NonNull Button idCategoryListConfirm, @NonNull RecyclerView idCategoryListRecycler,
      @NonNull Button idCategoryListResetButton,
      @NonNull ConstraintLayout idCategoryListSideLayout) {
    this.rootView = rootView;
    this.idCategoryInnerLayout = idCategoryInnerLayout;
    this.idCategoryListBottomGuideLine = idCategoryListBottomGuideLine;
    this.idCategoryListCenterGuideLine = idCategoryListCenterGuideLine;
    this.idCategoryListConfirm = idCategoryListConfirm;
    this.idCategoryListRecycler = idCategoryListRecycler;
    this.idCategoryListResetButton = idCategoryListResetButton;
    this.idCategoryListSideLayout = idCategoryListSideLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value bind works on; a supplied parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.pop_category_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCategoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so after a break it holds the first id that was not
    // found.
    missingId: {
      id = R.id.id_category_inner_layout;
      // Assigning to ConstraintLayout means a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      ConstraintLayout idCategoryInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCategoryInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_category_list_bottom_guide_line;
      View idCategoryListBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idCategoryListBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.id_category_list_center_guide_line;
      View idCategoryListCenterGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idCategoryListCenterGuideLine == null) {
        break missingId;
      }

      id = R.id.id_category_list_confirm;
      Button idCategoryListConfirm = ViewBindings.findChildViewById(rootView, id);
      if (idCategoryListConfirm == null) {
        break missingId;
      }

      id = R.id.id_category_list_recycler;
      RecyclerView idCategoryListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idCategoryListRecycler == null) {
        break missingId;
      }

      id = R.id.id_category_list_reset_button;
      Button idCategoryListResetButton = ViewBindings.findChildViewById(rootView, id);
      if (idCategoryListResetButton == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout idCategoryListSideLayout = (ConstraintLayout) rootView;

      return new PopCategoryListBinding((ConstraintLayout) rootView, idCategoryInnerLayout,
          idCategoryListBottomGuideLine, idCategoryListCenterGuideLine, idCategoryListConfirm,
          idCategoryListRecycler, idCategoryListResetButton, idCategoryListSideLayout);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
