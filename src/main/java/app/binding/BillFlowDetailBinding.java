/*
 * Holds typed references to the views of the activity_bill_flow_detail layout: a ConstraintLayout
 * root, a RecyclerView, a title ConstraintLayout, a back ImageView, three TextViews and a plain
 * View. Callers either call inflate, which builds the tree and then calls bind, or pass an
 * existing root straight to bind. bind looks up every child by id and builds the object only when
 * all of them are found. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Class for holder activity_bill_flow_detail.xml
*/
public final class BillFlowDetailBinding {
  /**
   * This is the same object as the view given to bind, cast to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView idBillDetailRecycler;

  @NonNull
  public final ConstraintLayout idBillDetailTitleLayout;

  @NonNull
  public final ImageView idBillFlowDetailBackImage;

  @NonNull
  public final TextView idBillFlowListText;

  @NonNull
  public final TextView idDetailBidStatusText;

  @NonNull
  public final View idFlowDetailLine;

  @NonNull
  public final TextView idFlowDetailPriceText;

  /**
   * Stores the views it is given without checking them; bind is the path that confirms each one
   * exists before calling this.
   */
  public BillFlowDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idBillDetailRecycler,
      @NonNull ConstraintLayout idBillDetailTitleLayout,
      @NonNull ImageView idBillFlowDetailBackImage, @NonNull TextView idBillFlowListText,
      @NonNull TextView idDetailBidStatusText, @NonNull View idFlowDetailLine,
      @NonNull TextView idFlowDetailPriceText) {
    this.root = rootView;
    this.idBillDetailRecycler = idBillDetailRecycler;
    this.idBillDetailTitleLayout = idBillDetailTitleLayout;
    this.idBillFlowDetailBackImage = idBillFlowDetailBackImage;
    this.idBillFlowListText = idBillFlowListText;
    this.idDetailBidStatusText = idDetailBidStatusText;
    this.idFlowDetailLine = idFlowDetailLine;
    this.idFlowDetailPriceText = idFlowDetailPriceText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BillFlowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillFlowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, so inflate returns the layout
    // root itself rather than the parent. The addView below then does the attaching.
    View root = inflater.inflate(R.layout.activity_bill_flow_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillFlowDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // The lookups run in order and break out at the first null, so later ids are never searched
    // and only one missing id is reported. For example, if the recycler and title layout are found
    // but the back image is not, id is left at R.id.id_bill_flow_detail_back_image.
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new BillFlowDetailBinding((ConstraintLayout) rootView, idBillDetailRecycler,
          idBillDetailTitleLayout, idBillFlowDetailBackImage, idBillFlowListText,
          idDetailBidStatusText, idFlowDetailLine, idFlowDetailPriceText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
