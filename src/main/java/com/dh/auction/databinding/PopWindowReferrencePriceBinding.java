/*
 * Inflates or wraps the reference-price popup layout and holds typed references to its low and
 * high price inputs, confirm and reset buttons, title text and layouts. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order. It then either returns a fully
 * populated instance or throws, naming the first view it could not find. The fields are final, so
 * a caller inflates or binds once and then reads the public fields.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowReferrencePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText idHighPriceEdit;

  @NonNull
  public final EditText idLowPriceEdit;

  @NonNull
  public final ConstraintLayout idReferenceInnerLayout;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of
   * searching the children.
   */
  @NonNull
  public final ConstraintLayout idReferenceMainLayout;

  @NonNull
  public final Button idReferencePriceConfirm;

  @NonNull
  public final Button idReferencePriceResetButton;

  @NonNull
  public final TextView idReferencePriceTitleText;

  private PopWindowReferrencePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText idHighPriceEdit, @NonNull EditText idLowPriceEdit,
      @NonNull ConstraintLayout idReferenceInnerLayout,
      @NonNull ConstraintLayout idReferenceMainLayout, @NonNull Button idReferencePriceConfirm,
      @NonNull Button idReferencePriceResetButton, @NonNull TextView idReferencePriceTitleText) {
    this.rootView = rootView;
    this.idHighPriceEdit = idHighPriceEdit;
    this.idLowPriceEdit = idLowPriceEdit;
    this.idReferenceInnerLayout = idReferenceInnerLayout;
    this.idReferenceMainLayout = idReferenceMainLayout;
    this.idReferencePriceConfirm = idReferencePriceConfirm;
    this.idReferencePriceResetButton = idReferencePriceResetButton;
    this.idReferencePriceTitleText = idReferencePriceTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowReferrencePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowReferrencePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because, when it is true, LayoutInflater returns the parent
    // rather than the inflated view, and bind needs the inflated root. The parent still supplies
    // layout params, and attaching happens below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pop_window_referrence_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowReferrencePriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.id_high_price_edit;
      EditText idHighPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (idHighPriceEdit == null) {
        break missingId;
      }

      id = R.id.id_low_price_edit;
      EditText idLowPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLowPriceEdit == null) {
        break missingId;
      }

      id = R.id.id_reference_inner_layout;
      ConstraintLayout idReferenceInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idReferenceInnerLayout == null) {
        break missingId;
      }

      // The root itself is the main layout, so no lookup is needed. This cast throws
      // ClassCastException instead of the missing-view error if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout idReferenceMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_reference_price_confirm;
      Button idReferencePriceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (idReferencePriceConfirm == null) {
        break missingId;
      }

      id = R.id.id_reference_price_reset_button;
      Button idReferencePriceResetButton = ViewBindings.findChildViewById(rootView, id);
      if (idReferencePriceResetButton == null) {
        break missingId;
      }

      id = R.id.id_reference_price_title_text;
      TextView idReferencePriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idReferencePriceTitleText == null) {
        break missingId;
      }

      return new PopWindowReferrencePriceBinding((ConstraintLayout) rootView, idHighPriceEdit,
          idLowPriceEdit, idReferenceInnerLayout, idReferenceMainLayout, idReferencePriceConfirm,
          idReferencePriceResetButton, idReferencePriceTitleText);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if the
    // low-price edit is absent, the message names that id, even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
