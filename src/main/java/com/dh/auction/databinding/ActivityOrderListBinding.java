/*
 * Collects typed references to the views of the activity_order_list layout, from two recycler
 * views up to an included title head wrapped in its own binding. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks each id up in a fixed order and builds the
 * binding only if all fourteen are found. The first missing id ends the lookups and is reported by
 * name in a NullPointerException.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionCheckedBox;
import com.dh.auction.view.AuctionSwipeRefreshLayout;

/**
 * 我的订单列表 activity
 *
 */
public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * Root view handed to bind and kept for getRoot(); bind casts it to ConstraintLayout once every
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 全部订单列表recycler
   */
  @NonNull
  public final RecyclerView idAllOrderRecycler;

  /**
   * 全选选择文字按钮
   */
  @NonNull
  public final TextView idAllSelectText;

  /**
   * 跳转到我的拍卖 页面的文字按钮
   */
  @NonNull
  public final TextView idJumpToMyAuctionText;

  /**
   * 必须支付提示文字
   */
  @NonNull
  public final TextView idMustPayTipText;

  /**
   * 没有订单时显示的默认图
   */
  @NonNull
  public final ImageView idNoOrderDefaultIcon;

  /**
   * 没有订单时显示的默认文字
   */
  @NonNull
  public final TextView idNoOrderDefaultTip;

  /**
   * 订单列表下拉刷新布局
   */
  @NonNull
  public final AuctionSwipeRefreshLayout idOrderListRefreshLayout;

  /**
   * 支付按钮
   */
  @NonNull
  public final Button idOrderPaySelectButton;

  /**
   * 标题头
   */
  @NonNull
  public final IncludeActivityOrderTitleHeadLayoutBinding idOrderTitleLayout;

  /**
   * 待支付订单列表recycler
   */
  @NonNull
  public final RecyclerView idOrderToPayRecycler;

  /**
   * 刷新订单数据的loading
   */
  @NonNull
  public final ProgressBar idRefreshOrderProgram;

  /**
   * 底部全选布局
   */
  @NonNull
  public final ConstraintLayout idSelectAllBottomLayout;

  /**
   * 全选的check
   */
  @NonNull
  public final AuctionCheckedBox idSelectAllCheck;

  /**
   * 选择订单数量文字
   */
  @NonNull
  public final TextView idSelectOrderNumText;

  /**
   * Private so only bind() can create a binding, and only once every view is found; it just stores
   * the arguments.
   */
  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idAllOrderRecycler, @NonNull TextView idAllSelectText,
      @NonNull TextView idJumpToMyAuctionText, @NonNull TextView idMustPayTipText,
      @NonNull ImageView idNoOrderDefaultIcon, @NonNull TextView idNoOrderDefaultTip,
      @NonNull AuctionSwipeRefreshLayout idOrderListRefreshLayout,
      @NonNull Button idOrderPaySelectButton,
      @NonNull IncludeActivityOrderTitleHeadLayoutBinding idOrderTitleLayout,
      @NonNull RecyclerView idOrderToPayRecycler, @NonNull ProgressBar idRefreshOrderProgram,
      @NonNull ConstraintLayout idSelectAllBottomLayout,
      @NonNull AuctionCheckedBox idSelectAllCheck, @NonNull TextView idSelectOrderNumText) {
    this.rootView = rootView;
    this.idAllOrderRecycler = idAllOrderRecycler;
    this.idAllSelectText = idAllSelectText;
    this.idJumpToMyAuctionText = idJumpToMyAuctionText;
    this.idMustPayTipText = idMustPayTipText;
    this.idNoOrderDefaultIcon = idNoOrderDefaultIcon;
    this.idNoOrderDefaultTip = idNoOrderDefaultTip;
    this.idOrderListRefreshLayout = idOrderListRefreshLayout;
    this.idOrderPaySelectButton = idOrderPaySelectButton;
    this.idOrderTitleLayout = idOrderTitleLayout;
    this.idOrderToPayRecycler = idOrderToPayRecycler;
    this.idRefreshOrderProgram = idRefreshOrderProgram;
    this.idSelectAllBottomLayout = idSelectAllBottomLayout;
    this.idSelectAllCheck = idSelectAllCheck;
    this.idSelectOrderNumText = idSelectOrderNumText;
  }

  /**
   * Returns the root bind received; when inflated without attaching, the caller must place this
   * view itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, leaving the root detached and without parent-derived
   * layout parameters.
   */
  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, lends layout parameters during inflation; attaching happens afterwards
   * with addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; with true, inflate would return
    // the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so on failure the exception reports that id. For
   * example, if id_order_pay_select_button is absent, the seven views looked up before it were
   * found but are discarded and no binding is created.
   */
  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block to the shared throw; the block cannot run off
    // its end because it closes with a return.
    missingId: {
      id = R.id.id_all_order_recycler;
      RecyclerView idAllOrderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idAllOrderRecycler == null) {
        break missingId;
      }

      id = R.id.id_all_select_text;
      TextView idAllSelectText = ViewBindings.findChildViewById(rootView, id);
      if (idAllSelectText == null) {
        break missingId;
      }

      id = R.id.id_jump_to_my_auction_text;
      TextView idJumpToMyAuctionText = ViewBindings.findChildViewById(rootView, id);
      if (idJumpToMyAuctionText == null) {
        break missingId;
      }

      id = R.id.id_must_pay_tip_text;
      TextView idMustPayTipText = ViewBindings.findChildViewById(rootView, id);
      if (idMustPayTipText == null) {
        break missingId;
      }

      id = R.id.id_no_order_default_icon;
      ImageView idNoOrderDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (idNoOrderDefaultIcon == null) {
        break missingId;
      }

      id = R.id.id_no_order_default_tip;
      TextView idNoOrderDefaultTip = ViewBindings.findChildViewById(rootView, id);
      if (idNoOrderDefaultTip == null) {
        break missingId;
      }

      id = R.id.id_order_list_refresh_layout;
      // The typed local means that a view with this id of another class fails here when assigned,
      // not later when it is used.
      AuctionSwipeRefreshLayout idOrderListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_order_pay_select_button;
      Button idOrderPaySelectButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderPaySelectButton == null) {
        break missingId;
      }

      id = R.id.id_order_title_layout;
      // The title head is an included layout, so it is found as a plain View and then wrapped by
      // its own binding class before the next lookup.
      View idOrderTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderTitleLayout == null) {
        break missingId;
      }
      // The nested binding is created here, so its own view lookups run before the remaining ids
      // of this layout are checked.
      IncludeActivityOrderTitleHeadLayoutBinding binding_idOrderTitleLayout = IncludeActivityOrderTitleHeadLayoutBinding.bind(idOrderTitleLayout);

      id = R.id.id_order_to_pay_recycler;
      RecyclerView idOrderToPayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idOrderToPayRecycler == null) {
        break missingId;
      }

      id = R.id.id_refresh_order_program;
      ProgressBar idRefreshOrderProgram = ViewBindings.findChildViewById(rootView, id);
      if (idRefreshOrderProgram == null) {
        break missingId;
      }

      id = R.id.id_select_all_bottom_layout;
      ConstraintLayout idSelectAllBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSelectAllBottomLayout == null) {
        break missingId;
      }

      id = R.id.id_select_all_check;
      AuctionCheckedBox idSelectAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (idSelectAllCheck == null) {
        break missingId;
      }

      id = R.id.id_select_order_num_text;
      TextView idSelectOrderNumText = ViewBindings.findChildViewById(rootView, id);
      if (idSelectOrderNumText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; arguments must follow the constructor's
      // order, where many share TextView and a swap would still compile.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, idAllOrderRecycler,
          idAllSelectText, idJumpToMyAuctionText, idMustPayTipText, idNoOrderDefaultIcon,
          idNoOrderDefaultTip, idOrderListRefreshLayout, idOrderPaySelectButton,
          binding_idOrderTitleLayout, idOrderToPayRecycler, idRefreshOrderProgram,
          idSelectAllBottomLayout, idSelectAllCheck, idSelectOrderNumText);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
