/*
 * Wraps the activity_bill_flow_detail layout in one object holding typed references to seven of
 * its views and the root. inflate builds the tree and hands the root to bind. bind resolves each
 * id once in a fixed order, then either constructs a fully populated instance or throws naming the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityBillFlowDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView idBillDetailRecycler;

  @NonNull
  public final ConstraintLayout idBillDetailTitleLayout;

  @NonNull
  public final ImageView idBillFlowDetailBackImage;

  /**
   * This has the same field name as in ActivityBillFlowBinding, but it is resolved only under this
   * layout's root, so the two bindings never share the view.
   */
  @NonNull
  public final TextView idBillFlowListText;

  @NonNull
  public final TextView idDetailBidStatusText;

  @NonNull
  public final View idFlowDetailLine;

  @NonNull
  public final TextView idFlowDetailPriceText;

  /**
   * The constructor is private and only stores references; bind has already confirmed each one is
   * non-null.
   */
  private ActivityBillFlowDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idBillDetailRecycler,
      @NonNull ConstraintLayout idBillDetailTitleLayout,
      @NonNull ImageView idBillFlowDetailBackImage, @NonNull TextView idBillFlowListText,
      @NonNull TextView idDetailBidStatusText, @NonNull View idFlowDetailLine,
      @NonNull TextView idFlowDetailPriceText) {
    this.rootView = rootView;
    this.idBillDetailRecycler = idBillDetailRecycler;
    this.idBillDetailTitleLayout = idBillDetailTitleLayout;
    this.idBillFlowDetailBackImage = idBillFlowDetailBackImage;
    this.idBillFlowListText = idBillFlowListText;
    this.idDetailBidStatusText = idDetailBidStatusText;
    this.idFlowDetailLine = idFlowDetailLine;
    this.idFlowDetailPriceText = idFlowDetailPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillFlowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillFlowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so root is the layout's own top view. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_bill_flow_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order written. If both id_bill_detail_recycler and
   * id_flow_detail_price_text are missing, the message names id_bill_detail_recycler.
   */
  @NonNull
  public static ActivityBillFlowDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id still set to that
    // lookup's id.
    missingId: {
      id = R.id.id_bill_detail_recycler;
      RecyclerView idBillDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idBillDetailRecycler == null) {
        break missingId;
      }

      id = R.id.id_bill_detail_title_layout;
      ConstraintLayout idBillDetailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idBillDetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_bill_flow_detail_back_image;
      ImageView idBillFlowDetailBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idBillFlowDetailBackImage == null) {
        break missingId;
      }

      id = R.id.id_bill_flow_list_text;
      TextView idBillFlowListText = ViewBindings.findChildViewById(rootView, id);
      if (idBillFlowListText == null) {
        break missingId;
      }

      id = R.id.id_detail_bid_status_text;
      TextView idDetailBidStatusText = ViewBindings.findChildViewById(rootView, id);
      if (idDetailBidStatusText == null) {
        break missingId;
      }

      id = R.id.id_flow_detail_line;
      View idFlowDetailLine = ViewBindings.findChildViewById(rootView, id);
      if (idFlowDetailLine == null) {
        break missingId;
      }

      id = R.id.id_flow_detail_price_text;
      TextView idFlowDetailPriceText = ViewBindings.findChildViewById(rootView, id);
      if (idFlowDetailPriceText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityBillFlowDetailBinding((ConstraintLayout) rootView, idBillDetailRecycler,
          idBillDetailTitleLayout, idBillFlowDetailBackImage, idBillFlowListText,
          idDetailBidStatusText, idFlowDetailLine, idFlowDetailPriceText);
    }
    // The numeric id is turned into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
