/*
 * Binds the include_order_detail_logistics layout to typed fields: two TextViews, a guide-line
 * View, two CheckBoxes, a RecyclerView and the ConstraintLayout root, also exposed as
 * idIncludeOrderDetailLogisticsLayoutInnerLayout. inflate builds the tree and delegates to bind.
 * bind takes the root first, then resolves each child id in turn, returning a complete binding or
 * throwing NullPointerException with the name of the first missing id. The binding only holds
 * references; it sets no listener, adapter or data, so callers configure the RecyclerView and
 * CheckBoxes themselves.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludeOrderDetailLogisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idIncludeOrderDetailLogisticsLayoutInnerLayout;

  @NonNull
  public final TextView idLogOrderNoText;

  @NonNull
  public final TextView idLogOrderNoValue;

  @NonNull
  public final View idOrderDetailGuideLine;

  @NonNull
  public final CheckBox idOrderDetailLogisticsListOpenCheck;

  @NonNull
  public final RecyclerView idOrderDetailLogisticsRecycler;

  @NonNull
  public final CheckBox idOrderDetailMoreNoCheck;

  /**
   * Private: bind is the only way in, so every argument has already been found non-null before
   * this runs.
   */
  private IncludeOrderDetailLogisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idIncludeOrderDetailLogisticsLayoutInnerLayout,
      @NonNull TextView idLogOrderNoText, @NonNull TextView idLogOrderNoValue,
      @NonNull View idOrderDetailGuideLine,
      @NonNull CheckBox idOrderDetailLogisticsListOpenCheck,
      @NonNull RecyclerView idOrderDetailLogisticsRecycler,
      @NonNull CheckBox idOrderDetailMoreNoCheck) {
    this.rootView = rootView;
    this.idIncludeOrderDetailLogisticsLayoutInnerLayout = idIncludeOrderDetailLogisticsLayoutInnerLayout;
    this.idLogOrderNoText = idLogOrderNoText;
    this.idLogOrderNoValue = idLogOrderNoValue;
    this.idOrderDetailGuideLine = idOrderDetailGuideLine;
    this.idOrderDetailLogisticsListOpenCheck = idOrderDetailLogisticsListOpenCheck;
    this.idOrderDetailLogisticsRecycler = idOrderDetailLogisticsRecycler;
    this.idOrderDetailMoreNoCheck = idOrderDetailMoreNoCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderDetailLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for attaching getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderDetailLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params here. It is attached below only on request and
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.include_order_detail_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderDetailLogisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any child lookup, so a root of the wrong type throws
      // ClassCastException before any id is checked. The error path cannot be reached before id is
      // first set below, since no break comes earlier.
      ConstraintLayout idIncludeOrderDetailLogisticsLayoutInnerLayout = (ConstraintLayout) rootView;

      id = R.id.id_log_order_no_text;
      TextView idLogOrderNoText = ViewBindings.findChildViewById(rootView, id);
      if (idLogOrderNoText == null) {
        break missingId;
      }

      id = R.id.id_log_order_no_value;
      TextView idLogOrderNoValue = ViewBindings.findChildViewById(rootView, id);
      if (idLogOrderNoValue == null) {
        break missingId;
      }

      id = R.id.id_order_detail_guide_line;
      View idOrderDetailGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailGuideLine == null) {
        break missingId;
      }

      id = R.id.id_order_detail_logistics_list_open_check;
      CheckBox idOrderDetailLogisticsListOpenCheck = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailLogisticsListOpenCheck == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this code sets no layout manager or adapter on it.
      id = R.id.id_order_detail_logistics_recycler;
      RecyclerView idOrderDetailLogisticsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailLogisticsRecycler == null) {
        break missingId;
      }

      // If this last check fails, every earlier view was found and the message names
      // id_order_detail_more_no_check.
      id = R.id.id_order_detail_more_no_check;
      CheckBox idOrderDetailMoreNoCheck = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailMoreNoCheck == null) {
        break missingId;
      }

      return new IncludeOrderDetailLogisticsBinding((ConstraintLayout) rootView,
          idIncludeOrderDetailLogisticsLayoutInnerLayout, idLogOrderNoText, idLogOrderNoValue,
          idOrderDetailGuideLine, idOrderDetailLogisticsListOpenCheck,
          idOrderDetailLogisticsRecycler, idOrderDetailMoreNoCheck);
    }
    // Reached only through a break; id still holds the lookup that came back null, turned into its
    // full resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
