/*
 * Wraps the activity_bill_flow layout in one object holding typed references to twelve of its
 * views and the root. The static inflate overloads create the tree and pass its root to bind. bind
 * resolves every required id once, in a fixed order, then passes the results to the private
 * constructor. A missing id ends bind with an exception naming that id, so a returned instance
 * never has an unset field.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityBillFlowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is one of three RadioButton fields, alongside idMarginFlowButton and idOrderFlowButton.
   * Each is resolved by its own id, independent of idBillFlowTypeRadio.
   */
  @NonNull
  public final RadioButton idAfterSalesFlowButton;

  @NonNull
  public final ImageView idBillFlowListBackImage;

  @NonNull
  public final TextView idBillFlowListText;

  @NonNull
  public final RadioGroup idBillFlowTypeRadio;

  @NonNull
  public final RecyclerView idBillListRecycler;

  @NonNull
  public final ConstraintLayout idBillListTitleLayout;

  @NonNull
  public final ImageView idFlowWithoutListIcon;

  @NonNull
  public final RadioButton idMarginFlowButton;

  @NonNull
  public final RadioButton idOrderFlowButton;

  @NonNull
  public final ConstraintLayout idWithOutListLayout;

  @NonNull
  public final TextView idWithoutListFlowTitle;

  /**
   * This is the only field here whose id lacks the id_ prefix; the field name follows the id
   * order_flow_bottom_line.
   */
  @NonNull
  public final View orderFlowBottomLine;

  /**
   * The constructor is private, so every instance comes from bind after all twelve lookups
   * succeed; it only copies the references into the final fields.
   */
  private ActivityBillFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton idAfterSalesFlowButton, @NonNull ImageView idBillFlowListBackImage,
      @NonNull TextView idBillFlowListText, @NonNull RadioGroup idBillFlowTypeRadio,
      @NonNull RecyclerView idBillListRecycler, @NonNull ConstraintLayout idBillListTitleLayout,
      @NonNull ImageView idFlowWithoutListIcon, @NonNull RadioButton idMarginFlowButton,
      @NonNull RadioButton idOrderFlowButton, @NonNull ConstraintLayout idWithOutListLayout,
      @NonNull TextView idWithoutListFlowTitle, @NonNull View orderFlowBottomLine) {
    this.rootView = rootView;
    this.idAfterSalesFlowButton = idAfterSalesFlowButton;
    this.idBillFlowListBackImage = idBillFlowListBackImage;
    this.idBillFlowListText = idBillFlowListText;
    this.idBillFlowTypeRadio = idBillFlowTypeRadio;
    this.idBillListRecycler = idBillListRecycler;
    this.idBillListTitleLayout = idBillListTitleLayout;
    this.idFlowWithoutListIcon = idFlowWithoutListIcon;
    this.idMarginFlowButton = idMarginFlowButton;
    this.idOrderFlowButton = idOrderFlowButton;
    this.idWithOutListLayout = idWithOutListLayout;
    this.idWithoutListFlowTitle = idWithoutListFlowTitle;
    this.orderFlowBottomLine = orderFlowBottomLine;
  }

  /**
   * Returns the same root instance on every call, with no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created detached and without container layout
   * params.
   */
  @NonNull
  public static ActivityBillFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view and never the
    // parent. Attaching is done by the next step, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bill_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first failure wins. For example, if
   * id_bill_list_recycler and id_order_flow_button are both absent, the message names
   * id_bill_list_recycler, because it is checked fifth and the other ninth.
   */
  @NonNull
  public static ActivityBillFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every break missingId leaves this labeled block at once, skips the return, and reaches the
    // throw with id holding the failing lookup.
    missingId: {
      id = R.id.id_after_sales_flow_button;
      RadioButton idAfterSalesFlowButton = ViewBindings.findChildViewById(rootView, id);
      if (idAfterSalesFlowButton == null) {
        break missingId;
      }

      id = R.id.id_bill_flow_list_back_image;
      ImageView idBillFlowListBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idBillFlowListBackImage == null) {
        break missingId;
      }

      id = R.id.id_bill_flow_list_text;
      TextView idBillFlowListText = ViewBindings.findChildViewById(rootView, id);
      if (idBillFlowListText == null) {
        break missingId;
      }

      id = R.id.id_bill_flow_type_radio;
      RadioGroup idBillFlowTypeRadio = ViewBindings.findChildViewById(rootView, id);
      if (idBillFlowTypeRadio == null) {
        break missingId;
      }

      id = R.id.id_bill_list_recycler;
      RecyclerView idBillListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idBillListRecycler == null) {
        break missingId;
      }

      id = R.id.id_bill_list_title_layout;
      ConstraintLayout idBillListTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idBillListTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_flow_without_list_icon;
      ImageView idFlowWithoutListIcon = ViewBindings.findChildViewById(rootView, id);
      if (idFlowWithoutListIcon == null) {
        break missingId;
      }

      id = R.id.id_margin_flow_button;
      RadioButton idMarginFlowButton = ViewBindings.findChildViewById(rootView, id);
      if (idMarginFlowButton == null) {
        break missingId;
      }

      id = R.id.id_order_flow_button;
      RadioButton idOrderFlowButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderFlowButton == null) {
        break missingId;
      }

      id = R.id.id_with_out_list_layout;
      ConstraintLayout idWithOutListLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWithOutListLayout == null) {
        break missingId;
      }

      id = R.id.id_without_list_flow_title;
      TextView idWithoutListFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (idWithoutListFlowTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all twelve views exist under
      // rootView.
      id = R.id.order_flow_bottom_line;
      View orderFlowBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (orderFlowBottomLine == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityBillFlowBinding((ConstraintLayout) rootView, idAfterSalesFlowButton,
          idBillFlowListBackImage, idBillFlowListText, idBillFlowTypeRadio, idBillListRecycler,
          idBillListTitleLayout, idFlowWithoutListIcon, idMarginFlowButton, idOrderFlowButton,
          idWithOutListLayout, idWithoutListFlowTitle, orderFlowBottomLine);
    }
    // This is reached only via break. getResourceName converts the int id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
