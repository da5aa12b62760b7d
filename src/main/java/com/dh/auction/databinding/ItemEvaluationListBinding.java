/*
 * Binds R.layout.item_evaluation_list, whose only required child is a MyCheckedBox, under a
 * ConstraintLayout root. Callers obtain an instance through inflate, which passes the new tree to
 * bind, or call bind on a view they already have. bind returns an instance only if the check box
 * is found.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MyCheckedBox;

public final class ItemEvaluationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyCheckedBox idDeviceEvaluationCheck;

  private ItemEvaluationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyCheckedBox idDeviceEvaluationCheck) {
    this.rootView = rootView;
    this.idDeviceEvaluationCheck = idDeviceEvaluationCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and a given parent only provides layout parameters. When
    // attachToParent is true, parent is dereferenced below and must not be null.
    View root = inflater.inflate(R.layout.item_evaluation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single required child, a break here always means the check box is missing, so the
    // exception names R.id.id_device_evaluation_check.
    missingId: {
      id = R.id.id_device_evaluation_check;
      MyCheckedBox idDeviceEvaluationCheck = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceEvaluationCheck == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a non-ConstraintLayout root
      // raises ClassCastException, not the missing-view exception.
      return new ItemEvaluationListBinding((ConstraintLayout) rootView, idDeviceEvaluationCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
