/*
 * Holds typed references to the views of a bid-price layout so callers reach each one without
 * repeated lookups. The static bind method walks the given root's children in a fixed order,
 * fetching each required view by its resource id and casting it to its expected class. It then
 * passes all of them to the constructor in one call. The root itself fills two slots, and the
 * child under include_loading is wrapped in its own HomeProgressBinding. A missing view stops
 * binding with a NullPointerException naming that id, so no partly filled binding is ever
 * returned.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.BidPriceNumNewView;

/**
 * Every field is final and set once in the constructor, so the object reflects the view tree as it
 * stood when bind ran; views swapped in later are not seen through these fields.
 */
public final class AuctionBidPriceBinding {
  /**
   * The root view given to bind, which callers read directly through this field; in bind the same
   * object is also stored in idBidPricePopLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView auctionOrderTip;

  @NonNull
  public final ImageView auctionTipIcon;

  @NonNull
  public final ConstraintLayout auctionTipLayout;

  /**
   * Barrier comes from the ConstraintLayout library but is still a View, so it is found and stored
   * like any other child.
   */
  @NonNull
  public final Barrier btBarrier;

  @NonNull
  public final TextView btPriceFb;

  @NonNull
  public final ImageView discussArrow;

  /**
   * Declared as plain View because bind stores the found child without casting, so any view class
   * under this id is accepted; the same holds for the other guide-line fields and loadingCover.
   */
  @NonNull
  public final View discussGuideLine;

  @NonNull
  public final ConstraintLayout discussLt;

  @NonNull
  public final TextView discussRmbIcon;

  @NonNull
  public final ConstraintLayout discussRmbLt;

  @NonNull
  public final TextView discussTipTv;

  @NonNull
  public final TextView discussTitleTv;

  @NonNull
  public final TextView discussValueTv;

  @NonNull
  public final TextView idAuctionPriceTitle;

  @NonNull
  public final ConstraintLayout idBidPriceBLayout;

  @NonNull
  public final TextView idBidPriceBLowReferencePrice;

  @NonNull
  public final TextView idBidPriceBPopRmbIconText;

  @NonNull
  public final ImageView idBidPriceCancelImage;

  @NonNull
  public final Button idBidPriceConfirmButton;

  @NonNull
  public final EditText idBidPriceInputEdit;

  @NonNull
  public final ConstraintLayout idBidPriceLayout;

  @NonNull
  public final TextView idBidPriceLowReferencePrice;

  @NonNull
  public final ConstraintLayout idBidPricePopInnerLayout;

  /**
   * Not looked up by id: bind fills this slot with the root view itself, so it is the same object
   * as rootLayout.
   */
  @NonNull
  public final ConstraintLayout idBidPricePopLayout;

  @NonNull
  public final TextView idBidPricePopRmbIconText;

  @NonNull
  public final TextView idBuyCountRemindIcon;

  @NonNull
  public final TextView idBuyCountRemindTv;

  @NonNull
  public final TextView idBuyRemindContentTv;

  @NonNull
  public final ImageView idCanBargainPop;

  @NonNull
  public final ConstraintLayout idOrderServiceInfoLayout;

  @NonNull
  public final View idPriceBLayoutGuideLine;

  @NonNull
  public final TextView idPriceBPreTitle;

  @NonNull
  public final ImageView idPriceChartImage;

  @NonNull
  public final View idPriceLayoutGuideLine;

  @NonNull
  public final TextView idPricePreTitle;

  @NonNull
  public final ConstraintLayout idServiceFeeLayout;

  @NonNull
  public final TextView idServiceIcon;

  @NonNull
  public final TextView idServicePriceTv;

  @NonNull
  public final TextView idServiceReductionPriceTv;

  @NonNull
  public final TextView idServiceTxtTv;

  /**
   * A nested binding rather than a view; bind builds it by calling HomeProgressBinding.bind on the
   * child found under include_loading, so that child's contents are reached through this object.
   */
  @NonNull
  public final HomeProgressBinding includeLoading;

  @NonNull
  public final ConstraintLayout loadingLt;

  /**
   * Typed as the app's BidPriceNumNewView; bind casts the found child to this class, so the layout
   * must declare that class or a subclass under num_change_view.
   */
  @NonNull
  public final BidPriceNumNewView numChangeView;

  @NonNull
  public final ConstraintLayout numLayout;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView numTextOneLine;

  @NonNull
  public final ImageView prePriceArrow;

  @NonNull
  public final ConstraintLayout prePriceInner;

  @NonNull
  public final ConstraintLayout referInner;

  @NonNull
  public final ImageView referPriceArrow;

  @NonNull
  public final TextView rmbIcon;

  @NonNull
  public final View tipGuideLine;

  @NonNull
  public final TextView totalRmbIcon;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView valueTitle;

  /**
   * Looked up last in bind and outside the labelled block there, but when absent it fails with the
   * same kind of exception and message as the other views.
   */
  @NonNull
  public final View loadingCover;

  /**
   * Only stores its arguments and does no lookup or checking, so any caller other than bind must
   * supply views that belong to the same tree. Parameter order follows field order, which is also
   * the order bind looks the views up, with loadingCover appended at the end.
   */
  public AuctionBidPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView auctionOrderTip, @NonNull ImageView auctionTipIcon,
      @NonNull ConstraintLayout auctionTipLayout, @NonNull Barrier btBarrier,
      @NonNull TextView btPriceFb, @NonNull ImageView discussArrow, @NonNull View discussGuideLine,
      @NonNull ConstraintLayout discussLt, @NonNull TextView discussRmbIcon,
      @NonNull ConstraintLayout discussRmbLt, @NonNull TextView discussTipTv,
      @NonNull TextView discussTitleTv, @NonNull TextView discussValueTv,
      @NonNull TextView idAuctionPriceTitle, @NonNull ConstraintLayout idBidPriceBLayout,
      @NonNull TextView idBidPriceBLowReferencePrice, @NonNull TextView idBidPriceBPopRmbIconText,
      @NonNull ImageView idBidPriceCancelImage, @NonNull Button idBidPriceConfirmButton,
      @NonNull EditText idBidPriceInputEdit, @NonNull ConstraintLayout idBidPriceLayout,
      @NonNull TextView idBidPriceLowReferencePrice,
      @NonNull ConstraintLayout idBidPricePopInnerLayout, @NonNull ConstraintLayout idBidPricePopLayout,
      @NonNull TextView idBidPricePopRmbIconText, @NonNull TextView idBuyCountRemindIcon,
      @NonNull TextView idBuyCountRemindTv, @NonNull TextView idBuyRemindContentTv,
      @NonNull ImageView idCanBargainPop, @NonNull ConstraintLayout idOrderServiceInfoLayout,
      @NonNull View idPriceBLayoutGuideLine, @NonNull TextView idPriceBPreTitle,
      @NonNull ImageView idPriceChartImage, @NonNull View idPriceLayoutGuideLine,
      @NonNull TextView idPricePreTitle, @NonNull ConstraintLayout idServiceFeeLayout,
      @NonNull TextView idServiceIcon, @NonNull TextView idServicePriceTv,
      @NonNull TextView idServiceReductionPriceTv, @NonNull TextView idServiceTxtTv,
      @NonNull HomeProgressBinding includeLoading, @NonNull ConstraintLayout loadingLt,
      @NonNull BidPriceNumNewView numChangeView, @NonNull ConstraintLayout numLayout,
      @NonNull TextView numText, @NonNull TextView numTextOneLine, @NonNull ImageView prePriceArrow,
      @NonNull ConstraintLayout prePriceInner, @NonNull ConstraintLayout referInner,
      @NonNull ImageView referPriceArrow, @NonNull TextView rmbIcon, @NonNull View tipGuideLine,
      @NonNull TextView totalRmbIcon, @NonNull TextView totalValue, @NonNull TextView valueTitle, @NonNull View loadingCover) {
    // The parameter named rootView lands in rootLayout; bind passes the same object again as
    // idBidPricePopLayout.
    this.rootLayout = rootView;
    this.auctionOrderTip = auctionOrderTip;
    this.auctionTipIcon = auctionTipIcon;
    this.auctionTipLayout = auctionTipLayout;
    this.btBarrier = btBarrier;
    this.btPriceFb = btPriceFb;
    this.discussArrow = discussArrow;
    this.discussGuideLine = discussGuideLine;
    this.discussLt = discussLt;
    this.discussRmbIcon = discussRmbIcon;
    this.discussRmbLt = discussRmbLt;
    this.discussTipTv = discussTipTv;
    this.discussTitleTv = discussTitleTv;
    this.discussValueTv = discussValueTv;
    this.idAuctionPriceTitle = idAuctionPriceTitle;
    this.idBidPriceBLayout = idBidPriceBLayout;
    this.idBidPriceBLowReferencePrice = idBidPriceBLowReferencePrice;
    this.idBidPriceBPopRmbIconText = idBidPriceBPopRmbIconText;
    this.idBidPriceCancelImage = idBidPriceCancelImage;
    this.idBidPriceConfirmButton = idBidPriceConfirmButton;
    this.idBidPriceInputEdit = idBidPriceInputEdit;
    this.idBidPriceLayout = idBidPriceLayout;
    this.idBidPriceLowReferencePrice = idBidPriceLowReferencePrice;
    this.idBidPricePopInnerLayout = idBidPricePopInnerLayout;
    this.idBidPricePopLayout = idBidPricePopLayout;
    this.idBidPricePopRmbIconText = idBidPricePopRmbIconText;
    this.idBuyCountRemindIcon = idBuyCountRemindIcon;
    this.idBuyCountRemindTv = idBuyCountRemindTv;
    this.idBuyRemindContentTv = idBuyRemindContentTv;
    this.idCanBargainPop = idCanBargainPop;
    this.idOrderServiceInfoLayout = idOrderServiceInfoLayout;
    this.idPriceBLayoutGuideLine = idPriceBLayoutGuideLine;
    this.idPriceBPreTitle = idPriceBPreTitle;
    this.idPriceChartImage = idPriceChartImage;
    this.idPriceLayoutGuideLine = idPriceLayoutGuideLine;
    this.idPricePreTitle = idPricePreTitle;
    this.idServiceFeeLayout = idServiceFeeLayout;
    this.idServiceIcon = idServiceIcon;
    this.idServicePriceTv = idServicePriceTv;
    this.idServiceReductionPriceTv = idServiceReductionPriceTv;
    this.idServiceTxtTv = idServiceTxtTv;
    this.includeLoading = includeLoading;
    this.loadingLt = loadingLt;
    this.numChangeView = numChangeView;
    this.numLayout = numLayout;
    this.numText = numText;
    this.numTextOneLine = numTextOneLine;
    this.prePriceArrow = prePriceArrow;
    this.prePriceInner = prePriceInner;
    this.referInner = referInner;
    this.referPriceArrow = referPriceArrow;
    this.rmbIcon = rmbIcon;
    this.tipGuideLine = tipGuideLine;
    this.totalRmbIcon = totalRmbIcon;
    this.totalValue = totalValue;
    this.valueTitle = valueTitle;
    this.loadingCover = loadingCover;
  }

  /**
   * Binds to a view that is already inflated and inflates nothing itself. rootView must be a
   * ConstraintLayout, because it is cast to one for the root slots; otherwise a ClassCastException
   * is thrown once the lookups reach the idBidPricePopLayout step.
   */
  @NonNull
  public static AuctionBidPriceBinding bind(@NonNull View rootView) {
    // Holds the id most recently requested; when a lookup fails, control leaves the block with id
    // still set to that failed id, and the code after the block turns it into the error message.
    int id;
    // Labelled block used as a single exit for failures: each null result breaks out, skipping the
    // constructor call, and execution falls through to the throw below. Lookups run in the fixed
    // order shown, so with several views absent only the first one in this order is reported.
    // Example: if bt_barrier and discuss_arrow are both missing, id equals R.id.bt_barrier when
    // the break happens, and the message names that id.
    missingId: {
      id = R.id.auction_order_tip;
      // Each cast checks the found view's class; a view that is present under this id but has
      // another type raises ClassCastException instead of the missing-view error.
      TextView auctionOrderTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (auctionOrderTip == null) {
        break missingId;
      }

      id = R.id.auction_tip_icon;
      ImageView auctionTipIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (auctionTipIcon == null) {
        break missingId;
      }

      id = R.id.auction_tip_layout;
      ConstraintLayout auctionTipLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (auctionTipLayout == null) {
        break missingId;
      }

      id = R.id.bt_barrier;
      Barrier btBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btBarrier == null) {
        break missingId;
      }

      id = R.id.bt_price_fb;
      TextView btPriceFb = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btPriceFb == null) {
        break missingId;
      }

      id = R.id.discuss_arrow;
      ImageView discussArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discussArrow == null) {
        break missingId;
      }

      id = R.id.discuss_guide_line;
      // No cast is needed because the target is a plain View; only a null result counts as a
      // failure here.
      View discussGuideLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discussGuideLine == null) {
        break missingId;
      }

      id = R.id.discuss_lt;
      ConstraintLayout discussLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discussLt == null) {
        break missingId;
      }

      id = R.id.discuss_rmb_icon;
      TextView discussRmbIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discussRmbIcon == null) {
        break missingId;
      }

      id = R.id.discuss_rmb_lt;
      ConstraintLayout discussRmbLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discussRmbLt == null) {
        break missingId;
      }

      id = R.id.discuss_tip_tv;
      TextView discussTipTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discussTipTv == null) {
        break missingId;
      }

      id = R.id.discuss_title_tv;
      TextView discussTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discussTitleTv == null) {
        break missingId;
      }

      id = R.id.discuss_value_tv;
      TextView discussValueTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discussValueTv == null) {
        break missingId;
      }

      id = R.id.id_auction_price_title;
      TextView idAuctionPriceTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idAuctionPriceTitle == null) {
        break missingId;
      }

      id = R.id.id_bid_price_b_layout;
      ConstraintLayout idBidPriceBLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceBLayout == null) {
        break missingId;
      }

      id = R.id.id_bid_price_b_low_reference_price;
      TextView idBidPriceBLowReferencePrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceBLowReferencePrice == null) {
        break missingId;
      }

      id = R.id.id_bid_price_b_pop_rmb_icon_text;
      TextView idBidPriceBPopRmbIconText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceBPopRmbIconText == null) {
        break missingId;
      }

      id = R.id.id_bid_price_cancel_image;
      ImageView idBidPriceCancelImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceCancelImage == null) {
        break missingId;
      }

      id = R.id.id_bid_price_confirm_button;
      Button idBidPriceConfirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceConfirmButton == null) {
        break missingId;
      }

      id = R.id.id_bid_price_input_edit;
      EditText idBidPriceInputEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceInputEdit == null) {
        break missingId;
      }

      id = R.id.id_bid_price_layout;
      ConstraintLayout idBidPriceLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceLayout == null) {
        break missingId;
      }

      id = R.id.id_bid_price_low_reference_price;
      TextView idBidPriceLowReferencePrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceLowReferencePrice == null) {
        break missingId;
      }

      id = R.id.id_bid_price_pop_inner_layout;
      ConstraintLayout idBidPricePopInnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPricePopInnerLayout == null) {
        break missingId;
      }

      // The root is not searched for; it is reused directly for this slot, and the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout idBidPricePopLayout = (ConstraintLayout) rootView;

      id = R.id.id_bid_price_pop_rmb_icon_text;
      TextView idBidPricePopRmbIconText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBidPricePopRmbIconText == null) {
        break missingId;
      }

      id = R.id.id_buy_count_remind_icon;
      TextView idBuyCountRemindIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBuyCountRemindIcon == null) {
        break missingId;
      }

      id = R.id.id_buy_count_remind_tv;
      TextView idBuyCountRemindTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBuyCountRemindTv == null) {
        break missingId;
      }

      id = R.id.id_buy_remind_content_tv;
      TextView idBuyRemindContentTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBuyRemindContentTv == null) {
        break missingId;
      }

      id = R.id.id_can_bargain_pop;
      ImageView idCanBargainPop = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idCanBargainPop == null) {
        break missingId;
      }

      id = R.id.id_order_service_info_layout;
      ConstraintLayout idOrderServiceInfoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idOrderServiceInfoLayout == null) {
        break missingId;
      }

      id = R.id.id_price_b_layout_guide_line;
      View idPriceBLayoutGuideLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idPriceBLayoutGuideLine == null) {
        break missingId;
      }

      id = R.id.id_price_b_pre_title;
      TextView idPriceBPreTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idPriceBPreTitle == null) {
        break missingId;
      }

      id = R.id.id_price_chart_image;
      ImageView idPriceChartImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idPriceChartImage == null) {
        break missingId;
      }

      id = R.id.id_price_layout_guide_line;
      View idPriceLayoutGuideLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idPriceLayoutGuideLine == null) {
        break missingId;
      }

      id = R.id.id_price_pre_title;
      TextView idPricePreTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idPricePreTitle == null) {
        break missingId;
      }

      id = R.id.id_service_fee_layout;
      ConstraintLayout idServiceFeeLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idServiceFeeLayout == null) {
        break missingId;
      }

      id = R.id.id_service_icon;
      TextView idServiceIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idServiceIcon == null) {
        break missingId;
      }

      id = R.id.id_service_price_tv;
      TextView idServicePriceTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idServicePriceTv == null) {
        break missingId;
      }

      id = R.id.id_service_reduction_price_tv;
      TextView idServiceReductionPriceTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idServiceReductionPriceTv == null) {
        break missingId;
      }

      id = R.id.id_service_txt_tv;
      TextView idServiceTxtTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idServiceTxtTv == null) {
        break missingId;
      }

      id = R.id.include_loading;
      View includeLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found and before the later
      // lookups, so any exception from HomeProgressBinding.bind stops binding at this point even
      // when every view after it is present.
      HomeProgressBinding binding_includeLoading = HomeProgressBinding.bind(includeLoading);

      id = R.id.loading_lt;
      ConstraintLayout loadingLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLt == null) {
        break missingId;
      }

      id = R.id.num_change_view;
      // The cast to the custom view class succeeds only if the inflated layout declares that exact
      // class or a subclass of it under this id.
      BidPriceNumNewView numChangeView = (BidPriceNumNewView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numChangeView == null) {
        break missingId;
      }

      id = R.id.num_layout;
      ConstraintLayout numLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.num_text_one_line;
      TextView numTextOneLine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numTextOneLine == null) {
        break missingId;
      }

      id = R.id.pre_price_arrow;
      ImageView prePriceArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prePriceArrow == null) {
        break missingId;
      }

      id = R.id.pre_price_inner;
      ConstraintLayout prePriceInner = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prePriceInner == null) {
        break missingId;
      }

      id = R.id.refer_inner;
      ConstraintLayout referInner = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referInner == null) {
        break missingId;
      }

      id = R.id.refer_price_arrow;
      ImageView referPriceArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referPriceArrow == null) {
        break missingId;
      }

      id = R.id.rmb_icon;
      TextView rmbIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rmbIcon == null) {
        break missingId;
      }

      id = R.id.tip_guide_line;
      View tipGuideLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipGuideLine == null) {
        break missingId;
      }

      id = R.id.total_rmb_icon;
      TextView totalRmbIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalRmbIcon == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.value_title;
      TextView valueTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      // Handled outside the id/break pattern: it passes R.id.loading_cover directly and throws on
      // its own, so the shared id variable is not updated for this view. The imported ViewBindings
      // is the same class named in full elsewhere in this method.
      View loadingCover = ViewBindings.findChildViewById(rootView, R.id.loading_cover);
      if (loadingCover == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loading_cover)));
      }
      // Reached only when every lookup above returned a view; the cast of rootView here yields the
      // same object already held in idBidPricePopLayout, so both fields point to one view.
      return new AuctionBidPriceBinding((ConstraintLayout) rootView, auctionOrderTip,
          auctionTipIcon, auctionTipLayout, btBarrier, btPriceFb, discussArrow, discussGuideLine,
          discussLt, discussRmbIcon, discussRmbLt, discussTipTv, discussTitleTv, discussValueTv,
          idAuctionPriceTitle, idBidPriceBLayout, idBidPriceBLowReferencePrice,
          idBidPriceBPopRmbIconText, idBidPriceCancelImage, idBidPriceConfirmButton,
          idBidPriceInputEdit, idBidPriceLayout, idBidPriceLowReferencePrice,
          idBidPricePopInnerLayout, idBidPricePopLayout, idBidPricePopRmbIconText,
          idBuyCountRemindIcon, idBuyCountRemindTv, idBuyRemindContentTv, idCanBargainPop,
          idOrderServiceInfoLayout, idPriceBLayoutGuideLine, idPriceBPreTitle, idPriceChartImage,
          idPriceLayoutGuideLine, idPricePreTitle, idServiceFeeLayout, idServiceIcon,
          idServicePriceTv, idServiceReductionPriceTv, idServiceTxtTv, binding_includeLoading,
          loadingLt, numChangeView, numLayout, numText, numTextOneLine, prePriceArrow,
          prePriceInner, referInner, referPriceArrow, rmbIcon, tipGuideLine, totalRmbIcon,
          totalValue, valueTitle, loadingCover);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and it throws Resources.NotFoundException instead if the id is not known to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
