/*
 * Wraps the layout_union_after_sale_order_info layout as twenty-four typed child views plus its
 * ConstraintLayout root. inflate creates the tree and optionally attaches it, then bind looks up
 * each view by id in a fixed order. On success bind builds the holder through the constructor, and
 * on the first failed lookup it throws with that view's resource name. Unlike the other wrappers,
 * no rootLayout is kept here: the root is stored only as rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.OrderManageCountDownView;
import com.dh.auction.view.UnionAfterSaleInfoView;

public final class UnionAfterSaleOrderInfoBinding {
  public final ConstraintLayout rootView;

  public final TextView btnAgreeReturn;

  public final TextView btnCopy;

  public final TextView btnHandleAfterSale;

  public final OrderManageCountDownView countDownView;

  public final TextView idNewLevel;

  public final ImageView imSign;

  public final UnionAfterSaleInfoView info0;

  public final UnionAfterSaleInfoView info1;

  public final UnionAfterSaleInfoView info2;

  public final UnionAfterSaleInfoView info3;

  public final ConstraintLayout ltSign;

  /**
   * Typed as plain View, so no cast is applied when bind resolves it, and any view class with this
   * id is accepted.
   */
  public final View placeholder;

  /**
   * Also plain View: only its presence is checked, never its class.
   */
  public final View skuBg;

  public final TextView timeOutTv;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views and draws nothing itself,
   * yet bind still requires it to be present in the tree.
   */
  public final Barrier titleBar;

  public final ImageView titleIm;

  public final TextView titleTv;

  public final TextView tvAfterSaleType;

  public final TextView tvGoodsNum;

  public final TextView tvLevelTag;

  public final TextView tvName;

  public final TextView tvPrice;

  public final TextView tvSign;

  public final TextView tvSku;

  /**
   * Twenty-five positional arguments, most of them TextViews, plus the four UnionAfterSaleInfoView
   * slots info0 to info3. Swapping two arguments of the same type compiles silently and binds the
   * wrong views. No null checks happen here.
   */
  public UnionAfterSaleOrderInfoBinding(ConstraintLayout rootView,
      TextView btnAgreeReturn, TextView btnCopy,
      TextView btnHandleAfterSale, OrderManageCountDownView countDownView,
      TextView idNewLevel, ImageView imSign, UnionAfterSaleInfoView info0,
      UnionAfterSaleInfoView info1, UnionAfterSaleInfoView info2,
      UnionAfterSaleInfoView info3, ConstraintLayout ltSign,
      View placeholder, View skuBg, TextView timeOutTv,
      Barrier titleBar, ImageView titleIm, TextView titleTv,
      TextView tvAfterSaleType, TextView tvGoodsNum,
      TextView tvLevelTag, TextView tvName, TextView tvPrice,
      TextView tvSign, TextView tvSku) {
    this.rootView = rootView;
    this.btnAgreeReturn = btnAgreeReturn;
    this.btnCopy = btnCopy;
    this.btnHandleAfterSale = btnHandleAfterSale;
    this.countDownView = countDownView;
    this.idNewLevel = idNewLevel;
    this.imSign = imSign;
    this.info0 = info0;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.ltSign = ltSign;
    this.placeholder = placeholder;
    this.skuBg = skuBg;
    this.timeOutTv = timeOutTv;
    this.titleBar = titleBar;
    this.titleIm = titleIm;
    this.titleTv = titleTv;
    this.tvAfterSaleType = tvAfterSaleType;
    this.tvGoodsNum = tvGoodsNum;
    this.tvLevelTag = tvLevelTag;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSign = tvSign;
    this.tvSku = tvSku;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UnionAfterSaleOrderInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnionAfterSaleOrderInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and passed to
    // bind. The parent only provides layout params, and the root is added afterwards through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_union_after_sale_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other wrappers, this method never casts the root until the constructor call, so a
   * non-ConstraintLayout root throws ClassCastException only after all twenty-four lookups
   * succeed.
   */
  public static UnionAfterSaleOrderInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_agree_return;
      TextView btnAgreeReturn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeReturn == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_handle_after_sale;
      TextView btnHandleAfterSale = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnHandleAfterSale == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      OrderManageCountDownView countDownView = (OrderManageCountDownView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.id_new_level;
      TextView idNewLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idNewLevel == null) {
        break missingId;
      }

      id = R.id.im_sign;
      ImageView imSign = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imSign == null) {
        break missingId;
      }

      id = R.id.info0;
      // info0 to info3 are four separate required ids. Removing one from the layout makes bind
      // throw even if the other three exist.
      UnionAfterSaleInfoView info0 = (UnionAfterSaleInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (info0 == null) {
        break missingId;
      }

      id = R.id.info1;
      UnionAfterSaleInfoView info1 = (UnionAfterSaleInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info2;
      UnionAfterSaleInfoView info2 = (UnionAfterSaleInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info3;
      UnionAfterSaleInfoView info3 = (UnionAfterSaleInfoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.lt_sign;
      ConstraintLayout ltSign = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ltSign == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // With no cast, this lookup can only fail by returning null, never by ClassCastException.
      View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.sku_bg;
      View skuBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuBg == null) {
        break missingId;
      }

      id = R.id.time_out_tv;
      TextView timeOutTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeOutTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A Barrier found under this id must be the ConstraintLayout Barrier class, or the cast
      // throws before the next lookups run.
      Barrier titleBar = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_im;
      ImageView titleIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleIm == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_after_sale_type;
      TextView tvAfterSaleType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSaleType == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_level_tag;
      TextView tvLevelTag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      return new UnionAfterSaleOrderInfoBinding((ConstraintLayout) rootView, btnAgreeReturn,
          btnCopy, btnHandleAfterSale, countDownView, idNewLevel, imSign, info0, info1, info2,
          info3, ltSign, placeholder, skuBg, timeOutTv, titleBar, titleIm, titleTv,
          tvAfterSaleType, tvGoodsNum, tvLevelTag, tvName, tvPrice, tvSign, tvSku);
    }
    // id is left at the failed lookup by break. If title_im is absent, for example, the message
    // ends with "id/title_im", even when tv_name and later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException, matching the other wrappers, so a caller handling a
    // missing view in one binding handles it the same way in all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
