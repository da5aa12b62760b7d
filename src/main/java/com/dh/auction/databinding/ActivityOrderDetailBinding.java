/*
 * Holds typed references to the views of the activity_order_detail layout, so an activity can
 * reach them without doing its own lookups. Instances come only from bind(), which both inflate
 * overloads reach after inflating the layout. bind looks up every required id under the root and
 * wraps the five included sections in their own binding classes. It then passes everything to the
 * private constructor. If any lookup finds nothing, no binding is returned and a
 * NullPointerException names the first missing id. All fields are final and set once, so the
 * binding reflects the view tree as it was at bind time.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.TimerTickerView;

/**
 * 订单详情的 activity
 *
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); bind casts the passed view to
   * ConstraintLayout after all lookups succeed, so a layout whose root has another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included section found under id_include_order_detail_goods_info_layout; bind
   * creates it from that view as soon as the view is found, before any later id is looked up.
   */
  @NonNull
  public final IncludeOrderDetailGoodsInfoBinding idIncludeOrderDetailGoodsInfoLayout;

  /**
   * Built the same way as the goods info section, from the view under
   * id_include_order_detail_logistics_layout.
   */
  @NonNull
  public final IncludeOrderDetailLogisticsBinding idIncludeOrderDetailLogisticsLayout;

  /**
   * Built the same way, from the view under id_include_order_detail_order_info_layout.
   */
  @NonNull
  public final IncludeOrderDetailOrderInfoBinding idIncludeOrderDetailOrderInfoLayout;

  /**
   * Built the same way, from the view under id_include_order_detail_pay_info_layout.
   */
  @NonNull
  public final IncludeOrderDetailPayInfoBinding idIncludeOrderDetailPayInfoLayout;

  /**
   * 标题的返回按钮
   */
  @NonNull
  public final ImageView idOrderDetailBackImage;

  /**
   * 底部布局根布局
   */
  @NonNull
  public final LinearLayout idOrderDetailBottomLayout;

  /**
   * 底部提交订单信息布局
   */
  @NonNull
  public final ConstraintLayout idOrderDetailCommitLayout;

  /**
   * 确认提交订单支付 按钮
   */
  @NonNull
  public final Button idOrderDetailCommitPayButton;

  /**
   * 确认 按钮
   */
  @NonNull
  public final Button idOrderDetailConfirmButton;

  /**
   * 输入地址的文字
   */
  @NonNull
  public final TextView idOrderDetailInputAddressText;

  /**
   * 物流地址显示布局
   */
  @NonNull
  public final IncludeOrderDetailAddressShowBinding idOrderDetailLogisticsAddressLayout;

  /**
   * 订单取消 按钮
   */
  @NonNull
  public final Button idOrderDetailOrderCancelButton;

  /**
   * 支付超时倒计时
   */
  @NonNull
  public final TimerTickerView idOrderDetailPayTimeOutTicker;

  /**
   * Scroll container looked up under id_order_detail_scroll; like every other field it is
   * required, so bind fails if the layout lacks it.
   */
  @NonNull
  public final NestedScrollView idOrderDetailScroll;

  /**
   * 标题文字
   */
  @NonNull
  public final TextView idOrderDetailText;

  /**
   * 标题
   */
  @NonNull
  public final ConstraintLayout idOrderDetailTitleLayout;

  /**
   * 支付超时倒计时的布局
   */
  @NonNull
  public final ConstraintLayout idOrderPayTimeOutTickerLayout;

  /**
   * Text view under id_order_pay_time_out_tip, the last id bind checks; a layout missing only this
   * view still fails, even after every other view and nested binding was found.
   */
  @NonNull
  public final TextView idOrderPayTimeOutTip;

  /**
   * Private so that bind() is the only way to build a binding, which keeps every field non-null;
   * it only stores the arguments and does no checks of its own.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeOrderDetailGoodsInfoBinding idIncludeOrderDetailGoodsInfoLayout,
      @NonNull IncludeOrderDetailLogisticsBinding idIncludeOrderDetailLogisticsLayout,
      @NonNull IncludeOrderDetailOrderInfoBinding idIncludeOrderDetailOrderInfoLayout,
      @NonNull IncludeOrderDetailPayInfoBinding idIncludeOrderDetailPayInfoLayout,
      @NonNull ImageView idOrderDetailBackImage, @NonNull LinearLayout idOrderDetailBottomLayout,
      @NonNull ConstraintLayout idOrderDetailCommitLayout,
      @NonNull Button idOrderDetailCommitPayButton, @NonNull Button idOrderDetailConfirmButton,
      @NonNull TextView idOrderDetailInputAddressText,
      @NonNull IncludeOrderDetailAddressShowBinding idOrderDetailLogisticsAddressLayout,
      @NonNull Button idOrderDetailOrderCancelButton,
      @NonNull TimerTickerView idOrderDetailPayTimeOutTicker,
      @NonNull NestedScrollView idOrderDetailScroll, @NonNull TextView idOrderDetailText,
      @NonNull ConstraintLayout idOrderDetailTitleLayout,
      @NonNull ConstraintLayout idOrderPayTimeOutTickerLayout,
      @NonNull TextView idOrderPayTimeOutTip) {
    this.rootView = rootView;
    this.idIncludeOrderDetailGoodsInfoLayout = idIncludeOrderDetailGoodsInfoLayout;
    this.idIncludeOrderDetailLogisticsLayout = idIncludeOrderDetailLogisticsLayout;
    this.idIncludeOrderDetailOrderInfoLayout = idIncludeOrderDetailOrderInfoLayout;
    this.idIncludeOrderDetailPayInfoLayout = idIncludeOrderDetailPayInfoLayout;
    this.idOrderDetailBackImage = idOrderDetailBackImage;
    this.idOrderDetailBottomLayout = idOrderDetailBottomLayout;
    this.idOrderDetailCommitLayout = idOrderDetailCommitLayout;
    this.idOrderDetailCommitPayButton = idOrderDetailCommitPayButton;
    this.idOrderDetailConfirmButton = idOrderDetailConfirmButton;
    this.idOrderDetailInputAddressText = idOrderDetailInputAddressText;
    this.idOrderDetailLogisticsAddressLayout = idOrderDetailLogisticsAddressLayout;
    this.idOrderDetailOrderCancelButton = idOrderDetailOrderCancelButton;
    this.idOrderDetailPayTimeOutTicker = idOrderDetailPayTimeOutTicker;
    this.idOrderDetailScroll = idOrderDetailScroll;
    this.idOrderDetailText = idOrderDetailText;
    this.idOrderDetailTitleLayout = idOrderDetailTitleLayout;
    this.idOrderPayTimeOutTickerLayout = idOrderPayTimeOutTickerLayout;
    this.idOrderPayTimeOutTip = idOrderPayTimeOutTip;
  }

  /**
   * Returns the same root view bind received, typed as ConstraintLayout; when the binding was
   * inflated without attaching, the caller places this view on screen itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached, so the root's XML layout parameters are not
   * resolved against a parent and the caller must add the returned root itself.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lends layout parameters during inflation; attaching is done
   * separately afterwards.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate would otherwise return the parent instead of the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child of rootView by id in a fixed order, so when several are missing the
   * exception names the first one in that order. For example, if only the back image is absent, id
   * still holds R.id.id_order_detail_back_image when the block is left, and the four include
   * bindings already built are dropped.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to the same throw below; the only way to
    // leave it without jumping is the return at its end.
    missingId: {
      id = R.id.id_include_order_detail_goods_info_layout;
      // Included layouts are looked up as plain View, because only their own binding class knows
      // their inner views.
      View idIncludeOrderDetailGoodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeOrderDetailGoodsInfoLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so its own lookups run before
      // any later id of this layout is checked.
      IncludeOrderDetailGoodsInfoBinding binding_idIncludeOrderDetailGoodsInfoLayout = IncludeOrderDetailGoodsInfoBinding.bind(idIncludeOrderDetailGoodsInfoLayout);

      id = R.id.id_include_order_detail_logistics_layout;
      View idIncludeOrderDetailLogisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeOrderDetailLogisticsLayout == null) {
        break missingId;
      }
      IncludeOrderDetailLogisticsBinding binding_idIncludeOrderDetailLogisticsLayout = IncludeOrderDetailLogisticsBinding.bind(idIncludeOrderDetailLogisticsLayout);

      id = R.id.id_include_order_detail_order_info_layout;
      View idIncludeOrderDetailOrderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeOrderDetailOrderInfoLayout == null) {
        break missingId;
      }
      IncludeOrderDetailOrderInfoBinding binding_idIncludeOrderDetailOrderInfoLayout = IncludeOrderDetailOrderInfoBinding.bind(idIncludeOrderDetailOrderInfoLayout);

      id = R.id.id_include_order_detail_pay_info_layout;
      View idIncludeOrderDetailPayInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeOrderDetailPayInfoLayout == null) {
        break missingId;
      }
      IncludeOrderDetailPayInfoBinding binding_idIncludeOrderDetailPayInfoLayout = IncludeOrderDetailPayInfoBinding.bind(idIncludeOrderDetailPayInfoLayout);

      id = R.id.id_order_detail_back_image;
      ImageView idOrderDetailBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailBackImage == null) {
        break missingId;
      }

      id = R.id.id_order_detail_bottom_layout;
      LinearLayout idOrderDetailBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailBottomLayout == null) {
        break missingId;
      }

      id = R.id.id_order_detail_commit_layout;
      ConstraintLayout idOrderDetailCommitLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailCommitLayout == null) {
        break missingId;
      }

      id = R.id.id_order_detail_commit_pay_button;
      Button idOrderDetailCommitPayButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailCommitPayButton == null) {
        break missingId;
      }

      id = R.id.id_order_detail_confirm_button;
      Button idOrderDetailConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailConfirmButton == null) {
        break missingId;
      }

      id = R.id.id_order_detail_input_address_text;
      TextView idOrderDetailInputAddressText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailInputAddressText == null) {
        break missingId;
      }

      id = R.id.id_order_detail_logistics_address_layout;
      View idOrderDetailLogisticsAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailLogisticsAddressLayout == null) {
        break missingId;
      }
      // The address display area is also an included layout, so it goes through the same
      // View-then-nested-bind path as the four include sections at the top.
      IncludeOrderDetailAddressShowBinding binding_idOrderDetailLogisticsAddressLayout = IncludeOrderDetailAddressShowBinding.bind(idOrderDetailLogisticsAddressLayout);

      id = R.id.id_order_detail_order_cancel_button;
      Button idOrderDetailOrderCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailOrderCancelButton == null) {
        break missingId;
      }

      id = R.id.id_order_detail_pay_time_out_ticker;
      TimerTickerView idOrderDetailPayTimeOutTicker = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailPayTimeOutTicker == null) {
        break missingId;
      }

      id = R.id.id_order_detail_scroll;
      NestedScrollView idOrderDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailScroll == null) {
        break missingId;
      }

      id = R.id.id_order_detail_text;
      TextView idOrderDetailText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailText == null) {
        break missingId;
      }

      id = R.id.id_order_detail_title_layout;
      ConstraintLayout idOrderDetailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderDetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_order_pay_time_out_ticker_layout;
      ConstraintLayout idOrderPayTimeOutTickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderPayTimeOutTickerLayout == null) {
        break missingId;
      }

      id = R.id.id_order_pay_time_out_tip;
      TextView idOrderPayTimeOutTip = ViewBindings.findChildViewById(rootView, id);
      if (idOrderPayTimeOutTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter list, since several neighbours share a type and a swap would still compile.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView,
          binding_idIncludeOrderDetailGoodsInfoLayout, binding_idIncludeOrderDetailLogisticsLayout,
          binding_idIncludeOrderDetailOrderInfoLayout, binding_idIncludeOrderDetailPayInfoLayout,
          idOrderDetailBackImage, idOrderDetailBottomLayout, idOrderDetailCommitLayout,
          idOrderDetailCommitPayButton, idOrderDetailConfirmButton, idOrderDetailInputAddressText,
          binding_idOrderDetailLogisticsAddressLayout, idOrderDetailOrderCancelButton,
          idOrderDetailPayTimeOutTicker, idOrderDetailScroll, idOrderDetailText,
          idOrderDetailTitleLayout, idOrderPayTimeOutTickerLayout, idOrderPayTimeOutTip);
    }
    // id still holds the resource id that was being looked up when the block was left, so the
    // message names exactly the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
