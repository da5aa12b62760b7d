/*
 * Holds typed references to the views of a price-adjustment dialog layout, so callers can reach
 * them without repeated ID lookups. The static bind method looks up each required child of a given
 * root in a fixed order. It stops at the first child that is absent and throws a
 * NullPointerException naming that ID; otherwise it passes every view to the constructor, which
 * only stores them in final fields. The root must be a ConstraintLayout, and it fills both
 * rootView and idPersonalSaleAfterSalesTitleLayoutId, so those two fields refer to the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

/**
 * Every field is final and set once in the constructor, and the constructor does no checking of
 * its own, so an instance built outside bind relies on its caller to pass the right views.
 */
public final class AdjustPriceDialogBinding {
  /**
   * Root of the layout; bind casts the view it was given, so a root of another class fails with
   * ClassCastException before any instance exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View adjustPriceBg;

  @NonNull
  public final TextView btnCloseAdjustPriceDialog;

  @NonNull
  public final RadioButton btnDirectSale;

  @NonNull
  public final RadioButton btnUnionSale;

  /**
   * Found by ID like the drawn widgets; bind fails if the layout lacks it, even though a
   * constraint Group is a helper rather than visible content.
   */
  @NonNull
  public final Group groupAdjustPriceDialog;

  @NonNull
  public final TextView idAfterSales;

  @NonNull
  public final RecyclerView idAfterSalesRecycler;

  @NonNull
  public final RecyclerView idPersonalCenterGoodsDetailRecycler;

  @NonNull
  public final RecyclerView idPersonalCenterSaleOrderDetailRecycler;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for a child.
   */
  @NonNull
  public final ConstraintLayout idPersonalSaleAfterSalesTitleLayoutId;

  @NonNull
  public final View idPersonalSaleGuideLine;

  @NonNull
  public final RecyclerView idSaleManagerRecycler;

  @NonNull
  public final TextView idTitleGoodsInfoTitle;

  @NonNull
  public final TextView idTitleMySale;

  @NonNull
  public final TextView idTitleOrderInfoTitle;

  @NonNull
  public final TextView idTitleSaleManageTitle;

  @NonNull
  public final RadioGroup switchLayout;

  @NonNull
  public final View triangle;

  @NonNull
  public final TextView tvAdjustPriceTip;

  @NonNull
  public final TextView unionSaleTitle;

  @NonNull
  public final TextView unionSaleDesc;

  public AdjustPriceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adjustPriceBg, @NonNull TextView btnCloseAdjustPriceDialog,
      @NonNull RadioButton btnDirectSale, @NonNull RadioButton btnUnionSale,
      @NonNull Group groupAdjustPriceDialog, @NonNull TextView idAfterSales,
      @NonNull RecyclerView idAfterSalesRecycler,
      @NonNull RecyclerView idPersonalCenterGoodsDetailRecycler,
      @NonNull RecyclerView idPersonalCenterSaleOrderDetailRecycler,
      @NonNull ConstraintLayout idPersonalSaleAfterSalesTitleLayoutId,
      @NonNull View idPersonalSaleGuideLine, @NonNull RecyclerView idSaleManagerRecycler,
      @NonNull TextView idTitleGoodsInfoTitle, @NonNull TextView idTitleMySale,
      @NonNull TextView idTitleOrderInfoTitle, @NonNull TextView idTitleSaleManageTitle,
      @NonNull RadioGroup switchLayout, @NonNull View triangle,
      @NonNull TextView tvAdjustPriceTip, @NonNull TextView unionSaleTitle,
      @NonNull TextView unionSaleDesc) {
    this.rootView = rootView;
    this.adjustPriceBg = adjustPriceBg;
    this.btnCloseAdjustPriceDialog = btnCloseAdjustPriceDialog;
    this.btnDirectSale = btnDirectSale;
    this.btnUnionSale = btnUnionSale;
    this.groupAdjustPriceDialog = groupAdjustPriceDialog;
    this.idAfterSales = idAfterSales;
    this.idAfterSalesRecycler = idAfterSalesRecycler;
    this.idPersonalCenterGoodsDetailRecycler = idPersonalCenterGoodsDetailRecycler;
    this.idPersonalCenterSaleOrderDetailRecycler = idPersonalCenterSaleOrderDetailRecycler;
    this.idPersonalSaleAfterSalesTitleLayoutId = idPersonalSaleAfterSalesTitleLayoutId;
    this.idPersonalSaleGuideLine = idPersonalSaleGuideLine;
    this.idSaleManagerRecycler = idSaleManagerRecycler;
    this.idTitleGoodsInfoTitle = idTitleGoodsInfoTitle;
    this.idTitleMySale = idTitleMySale;
    this.idTitleOrderInfoTitle = idTitleOrderInfoTitle;
    this.idTitleSaleManageTitle = idTitleSaleManageTitle;
    this.switchLayout = switchLayout;
    this.triangle = triangle;
    this.tvAdjustPriceTip = tvAdjustPriceTip;
    this.unionSaleTitle = unionSaleTitle;
    this.unionSaleDesc = unionSaleDesc;
  }

  /**
   * rootView must be the ConstraintLayout root of the dialog layout. A view that is present under
   * the expected ID but of another class fails with ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public static AdjustPriceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so control reaches
    // the throw below only when some view was absent, and id still holds that view's ID.
    missingId: {
      id = R.id.adjust_price_bg;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when none matches; the check below turns that null into an exit from the block.
      View adjustPriceBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adjustPriceBg == null) {
        break missingId;
      }

      id = R.id.btn_close_adjust_price_dialog;
      TextView btnCloseAdjustPriceDialog = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAdjustPriceDialog == null) {
        break missingId;
      }

      id = R.id.btn_direct_sale;
      RadioButton btnDirectSale = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnDirectSale == null) {
        break missingId;
      }

      id = R.id.btn_union_sale;
      RadioButton btnUnionSale = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnUnionSale == null) {
        break missingId;
      }

      id = R.id.group_adjust_price_dialog;
      Group groupAdjustPriceDialog = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupAdjustPriceDialog == null) {
        break missingId;
      }

      id = R.id.id_after_sales;
      TextView idAfterSales = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idAfterSales == null) {
        break missingId;
      }

      id = R.id.id_after_sales_recycler;
      RecyclerView idAfterSalesRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idAfterSalesRecycler == null) {
        break missingId;
      }

      id = R.id.id_personal_center_goods_detail_recycler;
      RecyclerView idPersonalCenterGoodsDetailRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCenterGoodsDetailRecycler == null) {
        break missingId;
      }

      id = R.id.id_personal_center_sale_order_detail_recycler;
      RecyclerView idPersonalCenterSaleOrderDetailRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCenterSaleOrderDetailRecycler == null) {
        break missingId;
      }

      // The root is taken directly because a child search would not match the root's own ID; no id
      // is recorded here, so a wrong root class shows up as ClassCastException.
      ConstraintLayout idPersonalSaleAfterSalesTitleLayoutId = (ConstraintLayout) rootView;

      id = R.id.id_personal_sale_guide_line;
      View idPersonalSaleGuideLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idPersonalSaleGuideLine == null) {
        break missingId;
      }

      id = R.id.id_sale_manager_recycler;
      RecyclerView idSaleManagerRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSaleManagerRecycler == null) {
        break missingId;
      }

      id = R.id.id_title_goods_info_title;
      TextView idTitleGoodsInfoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idTitleGoodsInfoTitle == null) {
        break missingId;
      }

      id = R.id.id_title_my_sale;
      TextView idTitleMySale = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idTitleMySale == null) {
        break missingId;
      }

      id = R.id.id_title_order_info_title;
      TextView idTitleOrderInfoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idTitleOrderInfoTitle == null) {
        break missingId;
      }

      id = R.id.id_title_sale_manage_title;
      TextView idTitleSaleManageTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idTitleSaleManageTitle == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      RadioGroup switchLayout = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.triangle;
      View triangle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tv_adjust_price_tip;
      TextView tvAdjustPriceTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustPriceTip == null) {
        break missingId;
      }

      id = R.id.union_sale_title;
      TextView unionSaleTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unionSaleTitle == null) {
        break missingId;
      }

      id = R.id.union_sale_desc;
      TextView unionSaleDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unionSaleDesc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, giving the
      // object already held in idPersonalSaleAfterSalesTitleLayoutId.
      return new AdjustPriceDialogBinding((ConstraintLayout) rootView, adjustPriceBg,
          btnCloseAdjustPriceDialog, btnDirectSale, btnUnionSale, groupAdjustPriceDialog,
          idAfterSales, idAfterSalesRecycler, idPersonalCenterGoodsDetailRecycler,
          idPersonalCenterSaleOrderDetailRecycler, idPersonalSaleAfterSalesTitleLayoutId,
          idPersonalSaleGuideLine, idSaleManagerRecycler, idTitleGoodsInfoTitle, idTitleMySale,
          idTitleOrderInfoTitle, idTitleSaleManageTitle, switchLayout, triangle, tvAdjustPriceTip,
          unionSaleTitle, unionSaleDesc);
    }
    // Turns the numeric ID of the first absent view into its resource name, in the form
    // package:id/union_sale_desc when that view is the one absent, so the message points to the
    // layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; a layout without a required
    // view fails here at once instead of leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
