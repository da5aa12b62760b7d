/*
 * Holds direct references to every view of the after-sale goods info layout so callers can reach
 * them without repeated lookups. The inflate methods build the tree from
 * R.layout.layout_union_after_sale_goods_info, optionally add it to a parent, and pass the new
 * root to bind. bind resolves each required child id in a fixed order. If every view is found it
 * calls the constructor; otherwise it throws a NullPointerException naming the first id it could
 * not find. All fields are final, so a binding reflects the tree as it was when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.UnionAfterSaleInfoView;

/**
 * 售后商品信息 binding View
 *
 */
public final class AfterSaleGoodsInfoBinding {

    /**
     * Root of the inflated tree. bind fills it by casting the view it was given, so it is the same
     * object passed to bind, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout additionInfoBg;

    @NonNull
    public final TextView btnAppeal;

    @NonNull
    public final TextView btnMakeUpTheDiff;

    @NonNull
    public final TextView btnRefund;

    @NonNull
    public final TextView btnReturnGoods;

    @NonNull
    public final TextView ctTv;

    @NonNull
    public final LinearLayout diffInfoContainer;

    @NonNull
    public final UnionAfterSaleInfoView goodsNoInfo;

    @NonNull
    public final TextView idNewLevel;

    @NonNull
    public final UnionAfterSaleInfoView imeiInfo;

    @NonNull
    public final UnionAfterSaleInfoView priceInfo;

    @NonNull
    public final UnionAfterSaleInfoView saleTimeInfo;

    @NonNull
    public final View skuBg;

    @NonNull
    public final TextView tvAdditionInfoDesc;

    @NonNull
    public final TextView tvAdditionInfoDesc2;

    @NonNull
    public final TextView tvAdditionInfoTime;

    @NonNull
    public final TextView tvAdditionInfoTime2;

    @NonNull
    public final TextView tvLevelTag;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSku;

    public AfterSaleGoodsInfoBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout additionInfoBg, @NonNull TextView btnAppeal,
        @NonNull TextView btnMakeUpTheDiff, @NonNull TextView btnRefund,
        @NonNull TextView btnReturnGoods, @NonNull TextView ctTv,
        @NonNull LinearLayout diffInfoContainer, @NonNull UnionAfterSaleInfoView goodsNoInfo,
        @NonNull TextView idNewLevel, @NonNull UnionAfterSaleInfoView imeiInfo,
        @NonNull UnionAfterSaleInfoView priceInfo, @NonNull UnionAfterSaleInfoView saleTimeInfo,
        @NonNull View skuBg, @NonNull TextView tvAdditionInfoDesc,
        @NonNull TextView tvAdditionInfoDesc2, @NonNull TextView tvAdditionInfoTime,
        @NonNull TextView tvAdditionInfoTime2, @NonNull TextView tvLevelTag, @NonNull TextView tvName,
        @NonNull TextView tvSku) {
        this.rootView = rootView;
        this.additionInfoBg = additionInfoBg;
        this.btnAppeal = btnAppeal;
        this.btnMakeUpTheDiff = btnMakeUpTheDiff;
        this.btnRefund = btnRefund;
        this.btnReturnGoods = btnReturnGoods;
        this.ctTv = ctTv;
        this.diffInfoContainer = diffInfoContainer;
        this.goodsNoInfo = goodsNoInfo;
        this.idNewLevel = idNewLevel;
        this.imeiInfo = imeiInfo;
        this.priceInfo = priceInfo;
        this.saleTimeInfo = saleTimeInfo;
        this.skuBg = skuBg;
        this.tvAdditionInfoDesc = tvAdditionInfoDesc;
        this.tvAdditionInfoDesc2 = tvAdditionInfoDesc2;
        this.tvAdditionInfoTime = tvAdditionInfoTime;
        this.tvAdditionInfoTime2 = tvAdditionInfoTime2;
        this.tvLevelTag = tvLevelTag;
        this.tvName = tvName;
        this.tvSku = tvSku;
    }

  /**
   * Returns the layout root, which is the view a caller must add to a hierarchy itself when
   * inflate was called without attaching.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to build layout
   * params from and the root is not attached anywhere.
   */
  @NonNull
  public static AfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater but passes false for attaching. Parent then only supplies layout
   * params for the root, and the inflater returns the new root rather than the parent, which is
   * the view bind expects. Attaching is done afterwards with addView when requested, so parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static AfterSaleGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_union_after_sale_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twenty child views with ViewBindings.findChildViewById, which searches only below
   * rootView and returns null when nothing matches or when rootView is not a ViewGroup. At the
   * first null, break leaves the labeled block missingId with id still set to that view's id.
   * Falling through to the end of the block builds the binding. If rootView is not a ViewGroup,
   * the first lookup already fails and addition_info_bg is the id reported.
   */
  @NonNull
  public static AfterSaleGoodsInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, if both btn_refund and tv_sku are missing, the break at btn_refund
      // ends the search and tv_sku is never looked up.
      id = R.id.addition_info_bg;
      ConstraintLayout additionInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (additionInfoBg == null) {
        break missingId;
      }

      id = R.id.btn_appeal;
      TextView btnAppeal = ViewBindings.findChildViewById(rootView, id);
      if (btnAppeal == null) {
        break missingId;
      }

      id = R.id.btn_make_up_the_diff;
      TextView btnMakeUpTheDiff = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeUpTheDiff == null) {
        break missingId;
      }

      id = R.id.btn_refund;
      TextView btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.btn_return_goods;
      TextView btnReturnGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnGoods == null) {
        break missingId;
      }

      id = R.id.ct_tv;
      TextView ctTv = ViewBindings.findChildViewById(rootView, id);
      if (ctTv == null) {
        break missingId;
      }

      id = R.id.diff_info_container;
      LinearLayout diffInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (diffInfoContainer == null) {
        break missingId;
      }

      id = R.id.goods_no_info;
      UnionAfterSaleInfoView goodsNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (goodsNoInfo == null) {
        break missingId;
      }

      id = R.id.id_new_level;
      TextView idNewLevel = ViewBindings.findChildViewById(rootView, id);
      if (idNewLevel == null) {
        break missingId;
      }

      id = R.id.imei_info;
      UnionAfterSaleInfoView imeiInfo = ViewBindings.findChildViewById(rootView, id);
      if (imeiInfo == null) {
        break missingId;
      }

      id = R.id.price_info;
      UnionAfterSaleInfoView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.sale_time_info;
      UnionAfterSaleInfoView saleTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (saleTimeInfo == null) {
        break missingId;
      }

      id = R.id.sku_bg;
      View skuBg = ViewBindings.findChildViewById(rootView, id);
      if (skuBg == null) {
        break missingId;
      }

      id = R.id.tv_addition_info_desc;
      TextView tvAdditionInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_addition_info_desc2;
      TextView tvAdditionInfoDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionInfoDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_addition_info_time;
      TextView tvAdditionInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionInfoTime == null) {
        break missingId;
      }

      id = R.id.tv_addition_info_time2;
      TextView tvAdditionInfoTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionInfoTime2 == null) {
        break missingId;
      }

      id = R.id.tv_level_tag;
      TextView tvLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast of rootView happens here, after
      // all child checks, so a root that is not a ConstraintLayout but has every child fails with
      // ClassCastException instead of the missing-view message.
      return new AfterSaleGoodsInfoBinding((ConstraintLayout) rootView, additionInfoBg, btnAppeal,
          btnMakeUpTheDiff, btnRefund, btnReturnGoods, ctTv, diffInfoContainer, goodsNoInfo,
          idNewLevel, imeiInfo, priceInfo, saleTimeInfo, skuBg, tvAdditionInfoDesc,
          tvAdditionInfoDesc2, tvAdditionInfoTime, tvAdditionInfoTime2, tvLevelTag, tvName, tvSku);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into the qualified
    // package:id/entry form, so a missing btn_appeal yields a message ending in its full resource
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
