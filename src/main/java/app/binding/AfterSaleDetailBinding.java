/*
 * Holds typed references to the views of the activity_after_sale_detail layout, so callers can
 * reach them without looking each one up. Either inflate overload creates the layout and then
 * calls bind. bind can also be called directly on a view tree that was inflated elsewhere. It
 * resolves every required child by ID in a fixed order and passes them all to the constructor. A
 * binding returned by bind always has every field non-null, because any absent view stops
 * construction with an exception that names that view's ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.OrderManageCountDownView;
import com.dh.auction.view.UnionAfterSaleDetailAppealInfoCard;
import com.dh.auction.view.UnionAfterSaleDetailCheckReportCard;
import com.dh.auction.view.UnionAfterSaleDetailGoodsInfoCard;
import com.dh.auction.view.UnionAfterSaleDetailHandleRecordCard;
import com.dh.auction.view.UnionAfterSaleDetailPlatformReviewInfoCard;
import com.dh.auction.view.UnionAfterSaleDetailSellerAppealCard;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * The fields are final and public and are set exactly once in the constructor, so a binding keeps
 * pointing at the same views for its whole life.
 */
public final class AfterSaleDetailBinding {
  /**
   * bind casts the passed root to ConstraintLayout while building the constructor call, so a root
   * of any other type fails with ClassCastException before the constructor runs.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout bottomLayout;

  public final View btnBack;

  public final TextView btnConfirm;

  public final UnionAfterSaleDetailAppealInfoCard buyerAppealInfo;

  public final OrderManageCountDownView countDownView;

  public final UnionAfterSaleDetailGoodsInfoCard goodsInfoCard;

  public final UnionAfterSaleDetailHandleRecordCard handleRecord;

  /**
   * newCheckReport and originCheckReport share one card type and are told apart only by their IDs,
   * new_check_report and origin_check_report, so swapping those IDs in the layout would silently
   * swap the two fields.
   */
  public final UnionAfterSaleDetailCheckReportCard newCheckReport;

  public final UnionAfterSaleDetailCheckReportCard originCheckReport;

  public final UnionAfterSaleDetailPlatformReviewInfoCard platformReviewInfo;

  public final ProgressBar progressBar;

  public final MySmartRefreshLayout refreshLayout;

  public final NestedScrollView scrollView;

  public final UnionAfterSaleDetailSellerAppealCard sellerAppealInfo;

  public final ImageView serviceIm;

  public final TextView timeOutTv;

  public final ConstraintLayout tiyanjiaContainer;

  public final TextView tvTitle;

  /**
   * Stores the views as given and checks none of them; only bind guarantees they are non-null, so
   * code that calls this constructor directly must make that check itself.
   */
  public AfterSaleDetailBinding(ConstraintLayout rootView, ConstraintLayout bottomLayout,
      View btnBack, TextView btnConfirm, UnionAfterSaleDetailAppealInfoCard buyerAppealInfo,
      OrderManageCountDownView countDownView, UnionAfterSaleDetailGoodsInfoCard goodsInfoCard,
      UnionAfterSaleDetailHandleRecordCard handleRecord,
      UnionAfterSaleDetailCheckReportCard newCheckReport,
      UnionAfterSaleDetailCheckReportCard originCheckReport,
      UnionAfterSaleDetailPlatformReviewInfoCard platformReviewInfo, ProgressBar progressBar,
      MySmartRefreshLayout refreshLayout, NestedScrollView scrollView,
      UnionAfterSaleDetailSellerAppealCard sellerAppealInfo, ImageView serviceIm,
      TextView timeOutTv, ConstraintLayout tiyanjiaContainer, TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.buyerAppealInfo = buyerAppealInfo;
    this.countDownView = countDownView;
    this.goodsInfoCard = goodsInfoCard;
    this.handleRecord = handleRecord;
    this.newCheckReport = newCheckReport;
    this.originCheckReport = originCheckReport;
    this.platformReviewInfo = platformReviewInfo;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.sellerAppealInfo = sellerAppealInfo;
    this.serviceIm = serviceIm;
    this.timeOutTv = timeOutTv;
    this.tiyanjiaContainer = tiyanjiaContainer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was inflated or passed to bind, already typed as ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes from the XML are not resolved
   * against any container, and the view is returned detached.
   */
  public static AfterSaleDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AfterSaleDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attaching, so the call returns the inflated root rather
    // than the parent. Attaching is then done with addView, which throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_after_sale_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AfterSaleDetailBinding bind(View rootView) {
    // The first view that is not found breaks out of the block and its ID is reported.
    int id;
    // id is reassigned before each lookup, so its value at any break still matches the lookup that
    // failed. The order of these checks decides which ID is reported when several views are
    // absent: with both btn_back and tv_title missing, only btn_back is named.
    missingId: {
      id = R.id.bottom_lt;
      // The result type comes from the variable it is assigned to. A view that exists but has a
      // different class therefore fails with ClassCastException, not with the missing-view error.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_lt);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      View btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.buyer_appeal_info;
      UnionAfterSaleDetailAppealInfoCard buyerAppealInfo = ViewBindings.findChildViewById(rootView, R.id.buyer_appeal_info);
      if (buyerAppealInfo == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      OrderManageCountDownView countDownView = ViewBindings.findChildViewById(rootView, R.id.count_down_view);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.goods_info_card;
      UnionAfterSaleDetailGoodsInfoCard goodsInfoCard = ViewBindings.findChildViewById(rootView, R.id.goods_info_card);
      if (goodsInfoCard == null) {
        break missingId;
      }

      id = R.id.handleRecord;
      UnionAfterSaleDetailHandleRecordCard handleRecord = ViewBindings.findChildViewById(rootView, R.id.handleRecord);
      if (handleRecord == null) {
        break missingId;
      }

      id = R.id.new_check_report;
      UnionAfterSaleDetailCheckReportCard newCheckReport = ViewBindings.findChildViewById(rootView, R.id.new_check_report);
      if (newCheckReport == null) {
        break missingId;
      }

      id = R.id.origin_check_report;
      UnionAfterSaleDetailCheckReportCard originCheckReport = ViewBindings.findChildViewById(rootView, R.id.origin_check_report);
      if (originCheckReport == null) {
        break missingId;
      }

      id = R.id.platform_review_info;
      UnionAfterSaleDetailPlatformReviewInfoCard platformReviewInfo = ViewBindings.findChildViewById(rootView, R.id.platform_review_info);
      if (platformReviewInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seller_appeal_info;
      UnionAfterSaleDetailSellerAppealCard sellerAppealInfo = ViewBindings.findChildViewById(rootView, R.id.seller_appeal_info);
      if (sellerAppealInfo == null) {
        break missingId;
      }

      id = R.id.service_im;
      ImageView serviceIm = ViewBindings.findChildViewById(rootView, R.id.service_im);
      if (serviceIm == null) {
        break missingId;
      }

      id = R.id.time_out_tv;
      TextView timeOutTv = ViewBindings.findChildViewById(rootView, R.id.time_out_tv);
      if (timeOutTv == null) {
        break missingId;
      }

      id = R.id.tiyanjia_container;
      ConstraintLayout tiyanjiaContainer = ViewBindings.findChildViewById(rootView, R.id.tiyanjia_container);
      if (tiyanjiaContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have succeeded, so every argument passed here is
      // non-null.
      return new AfterSaleDetailBinding((ConstraintLayout) rootView, bottomLayout, btnBack,
          btnConfirm, buyerAppealInfo, countDownView, goodsInfoCard, handleRecord, newCheckReport,
          originCheckReport, platformReviewInfo, progressBar, refreshLayout, scrollView,
          sellerAppealInfo, serviceIm, timeOutTv, tiyanjiaContainer, tvTitle);
    }
    // getResourceName turns the numeric ID into its readable package:id/name form; a missing title
    // view, for example, gives a name ending in id/tv_title. Throwing here makes a layout mismatch
    // fail at bind time rather than later on a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
