/*
 * Wraps the item_category_list layout, whose one looked-up child is a MyCheckedBox found by id.
 * The inflate methods create the layout and call bind, which throws if that view is absent.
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

public final class ItemCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null on any instance, since bind constructs the object only after finding it.
   */
  @NonNull
  public final MyCheckedBox idStrokeCheck;

  private ItemCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyCheckedBox idStrokeCheck) {
    this.rootView = rootView;
    this.idStrokeCheck = idStrokeCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; with attachToRoot false the layout root is
    // returned for bind.
    View root = inflater.inflate(R.layout.item_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.id_stroke_check;
      // Cast to MyCheckedBox, so a view of another class under this id throws ClassCastException.
      MyCheckedBox idStrokeCheck = ViewBindings.findChildViewById(rootView, id);
      if (idStrokeCheck == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemCategoryListBinding((ConstraintLayout) rootView, idStrokeCheck);
    }
    // Only id_stroke_check can be named here, as it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
