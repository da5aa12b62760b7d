/*
 * Provides typed access to the views of the goods management screen layout: a goods list and a
 * filter list, a tab indicator, a refresh container, empty-state views and batch operation
 * controls. inflate creates the tree and calls bind. bind finds each required id beneath the root
 * in a fixed order, wraps the single included loading layout in its own binding, and builds the
 * object. If any required id is absent, bind throws a NullPointerException naming it. The fields
 * are final references to that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UnionSaleGoodsManageBinding {
  public final ConstraintLayout rootView;

  /**
   * Kept as plain View, as are btnBack, emptyBg and the two shadow views, so callers get only View
   * methods unless they cast.
   */
  public final View bottomBg;

  public final View btnBack;

  public final TextView btnBatchDelete;

  public final TextView btnBatchOnOrOff;

  public final CheckBox cbSelectAll;

  public final View emptyBg;

  /**
   * ConstraintLayout Group helper: changing its visibility changes the visibility of the views it
   * references.
   */
  public final Group groupBatchOperate;

  public final Group groupEmpty;

  public final Group groupFilter;

  public final View horizontalShadowBottom;

  public final View horizontalShadowTop;

  /**
   * Tab indicator view from the magicindicator library; it is looked up by id like the other
   * views.
   */
  public final MagicIndicator indicator;

  public final ImageView ivEmptyResult;

  /**
   * Binding object for the included loading layout, built by HomeProgressBinding.bind from the
   * view with id loading_layout.
   */
  public final HomeProgressBinding loadingLayout;

  public final MySmartRefreshLayout refreshLayout;

  /**
   * Filter list; rvGoodsList below is a separate RecyclerView, and the two are told apart only by
   * their ids.
   */
  public final RecyclerView rvFilter;

  public final RecyclerView rvGoodsList;

  public final ImageView scanImage;

  public final ImageView searchImage;

  public final TextView tvEmptyResult;

  public final TextView tvTitle;

  /**
   * Assigns each argument as received. bind must pass them in this order, because many parameters
   * are plain View, TextView or ImageView and a swap would still compile.
   */
  public UnionSaleGoodsManageBinding(ConstraintLayout rootView,
      View bottomBg, View btnBack, TextView btnBatchDelete,
      TextView btnBatchOnOrOff, CheckBox cbSelectAll, View emptyBg,
      Group groupBatchOperate, Group groupEmpty, Group groupFilter,
      View horizontalShadowBottom, View horizontalShadowTop,
      MagicIndicator indicator, ImageView ivEmptyResult,
      HomeProgressBinding loadingLayout, MySmartRefreshLayout refreshLayout,
      RecyclerView rvFilter, RecyclerView rvGoodsList,
      ImageView scanImage, ImageView searchImage,
      TextView tvEmptyResult, TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnBack = btnBack;
    this.btnBatchDelete = btnBatchDelete;
    this.btnBatchOnOrOff = btnBatchOnOrOff;
    this.cbSelectAll = cbSelectAll;
    this.emptyBg = emptyBg;
    this.groupBatchOperate = groupBatchOperate;
    this.groupEmpty = groupEmpty;
    this.groupFilter = groupFilter;
    this.horizontalShadowBottom = horizontalShadowBottom;
    this.horizontalShadowTop = horizontalShadowTop;
    this.indicator = indicator;
    this.ivEmptyResult = ivEmptyResult;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.rvFilter = rvFilter;
    this.rvGoodsList = rvGoodsList;
    this.scanImage = scanImage;
    this.searchImage = searchImage;
    this.tvEmptyResult = tvEmptyResult;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout root given to the constructor.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root's layout parameters are not resolved
   * against any container.
   */
  public static UnionSaleGoodsManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnionSaleGoodsManageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; attaching is
    // handled on the next lines.
    View root = inflater.inflate(R.layout.activity_union_sale_goods_manage, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnionSaleGoodsManageBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // A failed lookup breaks out here with id still set to the missing id, and control falls
    // through to the error path.
    missingId: {
      id = R.id.bottom_bg;
      // findChildViewById returns null when no view beneath rootView has this id.
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_back;
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_batch_delete;
      TextView btnBatchDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchDelete == null) {
        break missingId;
      }

      id = R.id.btn_batch_on_or_off;
      TextView btnBatchOnOrOff = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchOnOrOff == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.empty_bg;
      View emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      id = R.id.group_batch_operate;
      Group groupBatchOperate = ViewBindings.findChildViewById(rootView, id);
      if (groupBatchOperate == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.group_filter;
      Group groupFilter = ViewBindings.findChildViewById(rootView, id);
      if (groupFilter == null) {
        break missingId;
      }

      id = R.id.horizontal_shadow_bottom;
      View horizontalShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (horizontalShadowBottom == null) {
        break missingId;
      }

      id = R.id.horizontal_shadow_top;
      View horizontalShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (horizontalShadowTop == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_empty_result;
      ImageView ivEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyResult == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // HomeProgressBinding.bind may throw for its own missing inner views before the later ids
      // here are checked.
      HomeProgressBinding binding_loadingLayout = HomeProgressBinding.bind(loadingLayout);

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_goods_list;
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView tvEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. This cast, the only one of the root here, throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new UnionSaleGoodsManageBinding((ConstraintLayout) rootView, bottomBg, btnBack,
          btnBatchDelete, btnBatchOnOrOff, cbSelectAll, emptyBg, groupBatchOperate, groupEmpty,
          groupFilter, horizontalShadowBottom, horizontalShadowTop, indicator, ivEmptyResult,
          binding_loadingLayout, refreshLayout, rvFilter, rvGoodsList, scanImage, searchImage,
          tvEmptyResult, tvTitle);
    }
    // For example, if tv_title is absent, id still equals R.id.tv_title, and getResourceName turns
    // it into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception carries the resource name, so the failing id can be read straight
    // from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
