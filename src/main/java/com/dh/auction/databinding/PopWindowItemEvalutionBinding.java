/*
 * Gives typed access to the views of the pop_window_item_evalution layout: an inner layout, two
 * guide-line views, confirm and reset buttons and a RecyclerView. inflate creates the view tree
 * and passes it to bind. bind can also take an already inflated root. It resolves each required
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The root ConstraintLayout is stored both as rootView and as idEvaluationOutsideLayout.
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

public final class PopWindowItemEvalutionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same reference as idEvaluationOutsideLayout, since bind passes
   * one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idEvaluationInnerLayout;

  /**
   * Held as a plain View, so the lookup accepts any view class with this id, and callers get only
   * View methods.
   */
  @NonNull
  public final View idEvaluationListBottomGuideLine;

  @NonNull
  public final View idEvaluationListCenterGuideLine;

  @NonNull
  public final Button idEvaluationListConfirm;

  @NonNull
  public final RecyclerView idEvaluationListRecycler;

  @NonNull
  public final Button idEvaluationListResetButton;

  @NonNull
  public final ConstraintLayout idEvaluationOutsideLayout;

  /**
   * Private, so instances come only from bind, which has checked each looked-up child for null.
   */
  private PopWindowItemEvalutionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idEvaluationInnerLayout,
      @NonNull View idEvaluationListBottomGuideLine,
      @NonNull View idEvaluationListCenterGuideLine, @NonNull Button idEvaluationListConfirm,
      @NonNull RecyclerView idEvaluationListRecycler, @NonNull Button idEvaluationListResetButton,
      @NonNull ConstraintLayout idEvaluationOutsideLayout) {
    this.rootView = rootView;
    this.idEvaluationInnerLayout = idEvaluationInnerLayout;
    this.idEvaluationListBottomGuideLine = idEvaluationListBottomGuideLine;
    this.idEvaluationListCenterGuideLine = idEvaluationListCenterGuideLine;
    this.idEvaluationListConfirm = idEvaluationListConfirm;
    this.idEvaluationListRecycler = idEvaluationListRecycler;
    this.idEvaluationListResetButton = idEvaluationListResetButton;
    this.idEvaluationOutsideLayout = idEvaluationOutsideLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowItemEvalutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowItemEvalutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only supplies layout params.
    // Attaching is done below when requested.
    View root = inflater.inflate(R.layout.pop_window_item_evalution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowItemEvalutionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id holding the lookup that failed.
    missingId: {
      id = R.id.id_evaluation_inner_layout;
      ConstraintLayout idEvaluationInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_evaluation_list_bottom_guide_line;
      // Typed as View, so this lookup can fail only when the id is absent, never through a class
      // mismatch.
      View idEvaluationListBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationListBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.id_evaluation_list_center_guide_line;
      View idEvaluationListCenterGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationListCenterGuideLine == null) {
        break missingId;
      }

      id = R.id.id_evaluation_list_confirm;
      Button idEvaluationListConfirm = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationListConfirm == null) {
        break missingId;
      }

      id = R.id.id_evaluation_list_recycler;
      RecyclerView idEvaluationListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationListRecycler == null) {
        break missingId;
      }

      id = R.id.id_evaluation_list_reset_button;
      Button idEvaluationListResetButton = ViewBindings.findChildViewById(rootView, id);
      if (idEvaluationListResetButton == null) {
        break missingId;
      }

      // The root itself is the outside layout, and findChildViewById searches only the root's
      // descendants, so a cast is used. It runs after all six child lookups, so a wrong root type
      // surfaces only once every child has been found.
      ConstraintLayout idEvaluationOutsideLayout = (ConstraintLayout) rootView;

      // Arguments must keep the constructor's order. The two guide-line Views and the two Buttons
      // share types, so swapping either pair would compile but bind the wrong view.
      return new PopWindowItemEvalutionBinding((ConstraintLayout) rootView,
          idEvaluationInnerLayout, idEvaluationListBottomGuideLine, idEvaluationListCenterGuideLine,
          idEvaluationListConfirm, idEvaluationListRecycler, idEvaluationListResetButton,
          idEvaluationOutsideLayout);
    }
    // Example: if the reset button is absent, id equals R.id.id_evaluation_list_reset_button and
    // the exception names it as package:id/id_evaluation_list_reset_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
