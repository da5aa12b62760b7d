/*
 * Binds the title header of the order screen. bind checks for a back image, a title text, a
 * horizontal scroll view and an AuctionOrderTabLayout, and stores them with the root in one
 * object. idOrderListTitleInLayout is the root view itself rather than a child, so that field and
 * getRoot return the same object. inflate always goes through bind, so a missing view fails at
 * inflation with a NullPointerException naming the first absent ID.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionOrderTabLayout;

public final class IncludeActivityOrderTitleHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idOrderActivityBackArray;

  @NonNull
  public final TextView idOrderActivityTitleText;

  @NonNull
  public final ConstraintLayout idOrderListTitleInLayout;

  /**
   * Looked up separately from idOrderTypeSelectorLayout; bind does not check how the two views are
   * nested.
   */
  @NonNull
  public final HorizontalScrollView idOrderTabLayoutScroll;

  @NonNull
  public final AuctionOrderTabLayout idOrderTypeSelectorLayout;

  private IncludeActivityOrderTitleHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idOrderActivityBackArray,
      @NonNull TextView idOrderActivityTitleText,
      @NonNull ConstraintLayout idOrderListTitleInLayout,
      @NonNull HorizontalScrollView idOrderTabLayoutScroll,
      @NonNull AuctionOrderTabLayout idOrderTypeSelectorLayout) {
    this.rootView = rootView;
    this.idOrderActivityBackArray = idOrderActivityBackArray;
    this.idOrderActivityTitleText = idOrderActivityTitleText;
    this.idOrderListTitleInLayout = idOrderListTitleInLayout;
    this.idOrderTabLayoutScroll = idOrderTabLayoutScroll;
    this.idOrderTypeSelectorLayout = idOrderTypeSelectorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityOrderTitleHeadLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityOrderTitleHeadLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the new root; when attachToParent is true the
    // root is added to the parent afterward.
    View root = inflater.inflate(R.layout.include_activity_order_title_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityOrderTitleHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_order_activity_back_array;
      ImageView idOrderActivityBackArray = ViewBindings.findChildViewById(rootView, id);
      if (idOrderActivityBackArray == null) {
        break missingId;
      }

      id = R.id.id_order_activity_title_text;
      TextView idOrderActivityTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderActivityTitleText == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById skips rootView
      // itself and would return null for the root's own ID. This step has no failure path, so id
      // still holds the title text's ID until the next lookup sets it.
      ConstraintLayout idOrderListTitleInLayout = (ConstraintLayout) rootView;

      id = R.id.id_order_tab_layout_scroll;
      HorizontalScrollView idOrderTabLayoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (idOrderTabLayoutScroll == null) {
        break missingId;
      }

      id = R.id.id_order_type_selector_layout;
      // findChildViewById returns a generic type, so the cast happens at this assignment: a view
      // with this ID of another class throws ClassCastException here instead of producing null.
      AuctionOrderTabLayout idOrderTypeSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderTypeSelectorLayout == null) {
        break missingId;
      }

      return new IncludeActivityOrderTitleHeadLayoutBinding((ConstraintLayout) rootView,
          idOrderActivityBackArray, idOrderActivityTitleText, idOrderListTitleInLayout,
          idOrderTabLayoutScroll, idOrderTypeSelectorLayout);
    }
    // Builds the message from the resource name of whichever ID failed last, for example the name
    // of id_order_tab_layout_scroll if the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
