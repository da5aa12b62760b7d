/*
 * Keeps typed references to the views of the activity_transaction_detail layout, so screen code
 * can reach each view without its own id lookups. Callers either pass an already built tree to
 * bind, or call inflate, which builds the tree, optionally attaches it to a parent, and then calls
 * bind. bind looks up every required view by id and casts it to its field type. It wraps each
 * included sub-layout in that sub-layout's own binding class, then passes all the results to the
 * constructor in one positional call. The first view that cannot be found stops binding with a
 * NullPointerException that names the missing id, so bind never returns a partly filled binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MyCustomerServiceView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and are set once by the constructor, so a binding keeps pointing at the
 * tree it was bound to. Binding a second tree needs a new instance. bind checks each lookup before
 * it calls the constructor, so bindings made by bind have no null fields.
 */
public final class TransactionDetailBinding {
  /**
   * Top of the bound tree. It is also what getRoot returns, and bind casts its argument to
   * ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  /**
   * Barrier is a ConstraintLayout helper and not a drawn widget. bind finds it by id (barrier_a)
   * like any other child so that it can be stored here.
   */
  @NonNull
  public final Barrier barrierA;

  @NonNull
  public final Barrier barrierEp;

  @NonNull
  public final ImageView bundleImage;

  @NonNull
  public final ConstraintLayout bundleInnerLayout;

  @NonNull
  public final ConstraintLayout bundleLayout;

  @NonNull
  public final View bundleLine;

  @NonNull
  public final CheckBox bundleNumCheck;

  @NonNull
  public final TextView bundlePrice;

  @NonNull
  public final RecyclerView bundleRecycler;

  @NonNull
  public final TextView bundleStock;

  @NonNull
  public final TextView bundleTitle;

  @NonNull
  public final TextView convenientCheck;

  @NonNull
  public final ConstraintLayout convenientLayout;

  @NonNull
  public final View convenientLine;

  @NonNull
  public final RecyclerView convenientRecycler;

  @NonNull
  public final ImageView convenientlyTitle;

  @NonNull
  public final View emptyBg;

  /**
   * A ConstraintLayout Group helper. Setting its visibility applies that visibility to every view
   * it references, so code can show or hide one set of views with a single call.
   */
  @NonNull
  public final Group emptyResultGroup;

  @NonNull
  public final ConstraintLayout epContainer;

  @NonNull
  public final RecyclerView floatingBundleRecycler;

  @NonNull
  public final ConstraintLayout goodsRatingLayout;

  /**
   * Holds the nested SaleTitleBinding built from the included view with id i_delivery, not that
   * view itself. Views inside the include are reached through this object.
   */
  @NonNull
  public final SaleTitleBinding iDelivery;

  /**
   * Nested HomeProgressBinding made from the view with id id_auction_detail_progress_layout. As
   * with the other included layouts, the wrapper is stored instead of the raw view.
   */
  @NonNull
  public final HomeProgressBinding idAuctionDetailProgressLayout;

  @NonNull
  public final ImageView idAuctionMarginTipIconImage;

  @NonNull
  public final TextView idAuctionMarginValueText;

  @NonNull
  public final ConstraintLayout idAuctionMarginValueTipLayout;

  @NonNull
  public final TextView idAuctionPriceOrderTipText;

  @NonNull
  public final TextView idDeviceDetailBackArray;

  @NonNull
  public final TextView idDeviceDetailBackText;

  @NonNull
  public final ConstraintLayout idDeviceDetailButtonLayout;

  @NonNull
  public final ConstraintLayout idDeviceDetailHeadLayout;

  @NonNull
  public final NestedScrollView idDeviceDetailLayoutScroll;

  @NonNull
  public final TextView idDeviceDetailLevelDescText;

  /**
   * Not a child lookup. bind assigns rootView cast to ConstraintLayout, so after bind this field
   * and rootView refer to the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout idDeviceDetailMainLayoutForScroll;

  @NonNull
  public final Button idDeviceDetailNextButton;

  @NonNull
  public final ImageView idDeviceDetailNextOneArrowImage;

  @NonNull
  public final TextView idDeviceDetailNextOneButton;

  @NonNull
  public final ImageView idDeviceDetailPreOneArrowImage;

  @NonNull
  public final TextView idDeviceDetailPreOneButton;

  @NonNull
  public final NestedScrollView idGoodsDetailDefaultScrollLayout;

  @NonNull
  public final ImageView idGoodsDetailLoadingImage;

  /**
   * Field name and layout id differ: this is bound from id id_include_device_detail_one. Code that
   * searches by the field name will not find the id, and the same holds for the four include
   * fields that follow.
   */
  @NonNull
  public final DeviceDetailBinding2 includeDeviceDetailOne;

  @NonNull
  public final DeviceSpecDescBinding includeDeviceDetailSpec;

  @NonNull
  public final IncludeDeviceDetailTwoBinding includeDeviceDetailTwo;

  @NonNull
  public final GoodsDetailGuaranteeBinding includeGuaranteeQaLayout;

  @NonNull
  public final IncludeGoodsDetailNewQaBinding includeNewQaLayout;

  @NonNull
  public final ConstraintLayout idQaReportTotalLayout;

  @NonNull
  public final ImageView idTopImage;

  @NonNull
  public final RecyclerView imageVideoRv;

  @NonNull
  public final ConstraintLayout inLayout;

  /**
   * Nested EmptyListBinding built from the include with id
   * include_without_goods_detail_default_layout.
   */
  @NonNull
  public final EmptyListBinding includeWithoutGoodsDetailDefaultLayout;

  @NonNull
  public final ImageView ivEmptyResult;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View line;

  /**
   * Typed as the app's own MyCustomerServiceView. If the layout puts a view of another class under
   * this id, the cast in bind throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public final MyCustomerServiceView myCustomerServiceView;

  @NonNull
  public final TextView picTip;

  @NonNull
  public final ImageView reduceImage;

  @NonNull
  public final TextView reducePrice;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final View rightLine;

  @NonNull
  public final RecyclerView selectTab;

  @NonNull
  public final ImageView sendIm;

  @NonNull
  public final View sendLine;

  @NonNull
  public final ConstraintLayout sendLt;

  @NonNull
  public final ImageView serviceIm;

  @NonNull
  public final TextView skuTip;

  @NonNull
  public final ImageView suitNullImage;

  @NonNull
  public final ConstraintLayout suitNullLayout;

  @NonNull
  public final TextView suitNullTv;

  @NonNull
  public final TextView tvEmptyResult;

  /**
   * Filled by a separate lookup at the end of bind that has its own throw, outside the shared
   * missing-id path.
   */
  @NonNull
  public final TextView chargingNoticeText;

  public TransactionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressTv,
      @NonNull Barrier barrierA, @NonNull Barrier barrierEp, @NonNull ImageView bundleImage,
      @NonNull ConstraintLayout bundleInnerLayout, @NonNull ConstraintLayout bundleLayout,
      @NonNull View bundleLine, @NonNull CheckBox bundleNumCheck, @NonNull TextView bundlePrice,
      @NonNull RecyclerView bundleRecycler, @NonNull TextView bundleStock,
      @NonNull TextView bundleTitle, @NonNull TextView convenientCheck,
      @NonNull ConstraintLayout convenientLayout, @NonNull View convenientLine,
      @NonNull RecyclerView convenientRecycler, @NonNull ImageView convenientlyTitle,
      @NonNull View emptyBg, @NonNull Group emptyResultGroup, @NonNull ConstraintLayout epContainer,
      @NonNull RecyclerView floatingBundleRecycler, @NonNull ConstraintLayout goodsRatingLayout,
      @NonNull SaleTitleBinding iDelivery, @NonNull HomeProgressBinding idAuctionDetailProgressLayout,
      @NonNull ImageView idAuctionMarginTipIconImage, @NonNull TextView idAuctionMarginValueText,
      @NonNull ConstraintLayout idAuctionMarginValueTipLayout,
      @NonNull TextView idAuctionPriceOrderTipText, @NonNull TextView idDeviceDetailBackArray,
      @NonNull TextView idDeviceDetailBackText, @NonNull ConstraintLayout idDeviceDetailButtonLayout,
      @NonNull ConstraintLayout idDeviceDetailHeadLayout,
      @NonNull NestedScrollView idDeviceDetailLayoutScroll,
      @NonNull TextView idDeviceDetailLevelDescText, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout idDeviceDetailMainLayoutForScroll,
      @NonNull Button idDeviceDetailNextButton, @NonNull ImageView idDeviceDetailNextOneArrowImage,
      @NonNull TextView idDeviceDetailNextOneButton,
      @NonNull ImageView idDeviceDetailPreOneArrowImage,
      @NonNull TextView idDeviceDetailPreOneButton,
      @NonNull NestedScrollView idGoodsDetailDefaultScrollLayout,
      @NonNull ImageView idGoodsDetailLoadingImage,
      @NonNull DeviceDetailBinding2 includeDeviceDetailOne,
      @NonNull DeviceSpecDescBinding includeDeviceDetailSpec,
      @NonNull IncludeDeviceDetailTwoBinding includeDeviceDetailTwo,
      @NonNull GoodsDetailGuaranteeBinding includeGuaranteeQaLayout,
      @NonNull IncludeGoodsDetailNewQaBinding includeNewQaLayout,
      @NonNull ConstraintLayout idQaReportTotalLayout, @NonNull ImageView idTopImage,
      @NonNull RecyclerView imageVideoRv, @NonNull ConstraintLayout inLayout,
      @NonNull EmptyListBinding includeWithoutGoodsDetailDefaultLayout,
      @NonNull ImageView ivEmptyResult, @NonNull ImageView leftArrow, @NonNull TextView leftButton,
      @NonNull View leftLine, @NonNull View line,
      @NonNull MyCustomerServiceView myCustomerServiceView, @NonNull TextView picTip,
      @NonNull ImageView reduceImage, @NonNull TextView reducePrice, @NonNull ImageView rightArrow,
      @NonNull TextView rightButton, @NonNull View rightLine, @NonNull RecyclerView selectTab,
      @NonNull ImageView sendIm, @NonNull View sendLine, @NonNull ConstraintLayout sendLt,
      @NonNull ImageView serviceIm, @NonNull TextView skuTip, @NonNull ImageView suitNullImage,
      @NonNull ConstraintLayout suitNullLayout, @NonNull TextView suitNullTv,
      @NonNull TextView tvEmptyResult, @NonNull TextView chargingNoticeText) {
    // Assignments follow the parameter order one to one. A new view needs a field, a parameter, an
    // assignment here and an argument in bind's constructor call.
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.barrierA = barrierA;
    this.barrierEp = barrierEp;
    this.bundleImage = bundleImage;
    this.bundleInnerLayout = bundleInnerLayout;
    this.bundleLayout = bundleLayout;
    this.bundleLine = bundleLine;
    this.bundleNumCheck = bundleNumCheck;
    this.bundlePrice = bundlePrice;
    this.bundleRecycler = bundleRecycler;
    this.bundleStock = bundleStock;
    this.bundleTitle = bundleTitle;
    this.convenientCheck = convenientCheck;
    this.convenientLayout = convenientLayout;
    this.convenientLine = convenientLine;
    this.convenientRecycler = convenientRecycler;
    this.convenientlyTitle = convenientlyTitle;
    this.emptyBg = emptyBg;
    this.emptyResultGroup = emptyResultGroup;
    this.epContainer = epContainer;
    this.floatingBundleRecycler = floatingBundleRecycler;
    this.goodsRatingLayout = goodsRatingLayout;
    this.iDelivery = iDelivery;
    this.idAuctionDetailProgressLayout = idAuctionDetailProgressLayout;
    this.idAuctionMarginTipIconImage = idAuctionMarginTipIconImage;
    this.idAuctionMarginValueText = idAuctionMarginValueText;
    this.idAuctionMarginValueTipLayout = idAuctionMarginValueTipLayout;
    this.idAuctionPriceOrderTipText = idAuctionPriceOrderTipText;
    this.idDeviceDetailBackArray = idDeviceDetailBackArray;
    this.idDeviceDetailBackText = idDeviceDetailBackText;
    this.idDeviceDetailButtonLayout = idDeviceDetailButtonLayout;
    this.idDeviceDetailHeadLayout = idDeviceDetailHeadLayout;
    this.idDeviceDetailLayoutScroll = idDeviceDetailLayoutScroll;
    this.idDeviceDetailLevelDescText = idDeviceDetailLevelDescText;
    // Receives the value bind computed by casting the root itself, so it is the same object as
    // rootView and not a separate layout inside it.
    this.rootLayout = rootLayout;
    this.idDeviceDetailMainLayoutForScroll = idDeviceDetailMainLayoutForScroll;
    this.idDeviceDetailNextButton = idDeviceDetailNextButton;
    this.idDeviceDetailNextOneArrowImage = idDeviceDetailNextOneArrowImage;
    this.idDeviceDetailNextOneButton = idDeviceDetailNextOneButton;
    this.idDeviceDetailPreOneArrowImage = idDeviceDetailPreOneArrowImage;
    this.idDeviceDetailPreOneButton = idDeviceDetailPreOneButton;
    this.idGoodsDetailDefaultScrollLayout = idGoodsDetailDefaultScrollLayout;
    this.idGoodsDetailLoadingImage = idGoodsDetailLoadingImage;
    this.includeDeviceDetailOne = includeDeviceDetailOne;
    this.includeDeviceDetailSpec = includeDeviceDetailSpec;
    this.includeDeviceDetailTwo = includeDeviceDetailTwo;
    this.includeGuaranteeQaLayout = includeGuaranteeQaLayout;
    this.includeNewQaLayout = includeNewQaLayout;
    this.idQaReportTotalLayout = idQaReportTotalLayout;
    this.idTopImage = idTopImage;
    this.imageVideoRv = imageVideoRv;
    this.inLayout = inLayout;
    this.includeWithoutGoodsDetailDefaultLayout = includeWithoutGoodsDetailDefaultLayout;
    this.ivEmptyResult = ivEmptyResult;
    this.leftArrow = leftArrow;
    this.leftButton = leftButton;
    this.leftLine = leftLine;
    this.line = line;
    this.myCustomerServiceView = myCustomerServiceView;
    this.picTip = picTip;
    this.reduceImage = reduceImage;
    this.reducePrice = reducePrice;
    this.rightArrow = rightArrow;
    this.rightButton = rightButton;
    this.rightLine = rightLine;
    this.selectTab = selectTab;
    this.sendIm = sendIm;
    this.sendLine = sendLine;
    this.sendLt = sendLt;
    this.serviceIm = serviceIm;
    this.skuTip = skuTip;
    this.suitNullImage = suitNullImage;
    this.suitNullLayout = suitNullLayout;
    this.suitNullTv = suitNullTv;
    this.tvEmptyResult = tvEmptyResult;
    this.chargingNoticeText = chargingNoticeText;
  }

  /**
   * Returns the ConstraintLayout that was given to bind, which is the top of the inflated tree. It
   * does not return any of the child layouts such as rootLayout's children.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With a null parent, LayoutInflater has
   * no parent to build layout params from, so the layout_ attributes on the layout's root element
   * are not turned into layout params.
   */
  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form so that both entry points share one inflate-then-bind
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. If
   * attachToParent is false, parent may be null and serves only to build layout params for the
   * root.
   */
  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. With attach
    // true, LayoutInflater would return the parent instead of the layout's root, and bind needs
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating gives the same final tree as attaching during inflate,
      // while root still refers to the layout's root element.
      parent.addView(root);
    }
    // Binding happens after any attach, but the lookups search only below root, so the parent's
    // other children never match.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and casts each hit to its field
   * type. A view found with the wrong class throws ClassCastException at the cast. rootView must
   * itself be a ConstraintLayout, because it is cast both for rootLayout and for the constructor
   * call. When two views are missing, only the first one in this order is reported.
   */
  @NonNull
  public static TransactionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // A labeled block stands in for the usual early return. Any break jumps straight past the
    // return to the code after the block, and id still holds the id that failed.
    missingId: {
      // The first lookup in the fixed order. If address_tv and barrier_a are both missing, the
      // error names address_tv, because the block stops at the first missing id.
      id = R.id.address_tv;
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.barrier_a;
      Barrier barrierA = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierA == null) {
        break missingId;
      }

      id = R.id.barrier_ep;
      Barrier barrierEp = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEp == null) {
        break missingId;
      }

      id = R.id.bundle_image;
      ImageView bundleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bundleImage == null) {
        break missingId;
      }

      id = R.id.bundle_inner_layout;
      ConstraintLayout bundleInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bundleInnerLayout == null) {
        break missingId;
      }

      id = R.id.bundle_layout;
      ConstraintLayout bundleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bundleLayout == null) {
        break missingId;
      }

      id = R.id.bundle_line;
      // No cast is needed because the field is a plain View. findChildViewById is generic, so any
      // class of view found under bundle_line is accepted.
      View bundleLine = ViewBindings.findChildViewById(rootView, id);
      if (bundleLine == null) {
        break missingId;
      }

      id = R.id.bundle_num_check;
      CheckBox bundleNumCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (bundleNumCheck == null) {
        break missingId;
      }

      id = R.id.bundle_price;
      TextView bundlePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bundlePrice == null) {
        break missingId;
      }

      id = R.id.bundle_recycler;
      RecyclerView bundleRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bundleRecycler == null) {
        break missingId;
      }

      id = R.id.bundle_stock;
      TextView bundleStock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bundleStock == null) {
        break missingId;
      }

      id = R.id.bundle_title;
      TextView bundleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bundleTitle == null) {
        break missingId;
      }

      id = R.id.convenient_check;
      TextView convenientCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (convenientCheck == null) {
        break missingId;
      }

      id = R.id.convenient_layout;
      ConstraintLayout convenientLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (convenientLayout == null) {
        break missingId;
      }

      id = R.id.convenient_line;
      View convenientLine = ViewBindings.findChildViewById(rootView, id);
      if (convenientLine == null) {
        break missingId;
      }

      id = R.id.convenient_recycler;
      RecyclerView convenientRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (convenientRecycler == null) {
        break missingId;
      }

      id = R.id.conveniently_title;
      ImageView convenientlyTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (convenientlyTitle == null) {
        break missingId;
      }

      id = R.id.empty_bg;
      View emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper that is a View subclass, so it is found under its id
      // like an ordinary widget.
      id = R.id.empty_result_group;
      Group emptyResultGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyResultGroup == null) {
        break missingId;
      }

      id = R.id.ep_container;
      ConstraintLayout epContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (epContainer == null) {
        break missingId;
      }

      id = R.id.floating_bundle_recycler;
      RecyclerView floatingBundleRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (floatingBundleRecycler == null) {
        break missingId;
      }

      id = R.id.goods_rating_layout;
      ConstraintLayout goodsRatingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsRatingLayout == null) {
        break missingId;
      }

      // Included layouts are found as plain Views first, so that the missing-id check is the same
      // as for every other view.
      id = R.id.i_delivery;
      View iDelivery = ViewBindings.findChildViewById(rootView, id);
      if (iDelivery == null) {
        break missingId;
      }
      // The found include root is handed to SaleTitleBinding.bind, and the resulting binding, not
      // the raw view, is what goes into the constructor.
      SaleTitleBinding binditDelivery = SaleTitleBinding.bind(iDelivery);

      id = R.id.id_auction_detail_progress_layout;
      View idAuctionDetailProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionDetailProgressLayout == null) {
        break missingId;
      }
      // Same pattern as the delivery include: look up the include root, null-check it, then wrap
      // it in its own binding class.
      HomeProgressBinding binditIdAuctionDetailProgressLayout = HomeProgressBinding.bind(idAuctionDetailProgressLayout);

      id = R.id.id_auction_margin_tip_icon_image;
      ImageView idAuctionMarginTipIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idAuctionMarginTipIconImage == null) {
        break missingId;
      }

      id = R.id.id_auction_margin_value_text;
      TextView idAuctionMarginValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idAuctionMarginValueText == null) {
        break missingId;
      }

      id = R.id.id_auction_margin_value_tip_layout;
      ConstraintLayout idAuctionMarginValueTipLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idAuctionMarginValueTipLayout == null) {
        break missingId;
      }

      id = R.id.id_auction_price_order_tip_text;
      TextView idAuctionPriceOrderTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idAuctionPriceOrderTipText == null) {
        break missingId;
      }

      id = R.id.id_device_detail_back_array;
      TextView idDeviceDetailBackArray = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailBackArray == null) {
        break missingId;
      }

      id = R.id.id_device_detail_back_text;
      TextView idDeviceDetailBackText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailBackText == null) {
        break missingId;
      }

      id = R.id.id_device_detail_button_layout;
      ConstraintLayout idDeviceDetailButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailButtonLayout == null) {
        break missingId;
      }

      id = R.id.id_device_detail_head_layout;
      ConstraintLayout idDeviceDetailHeadLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailHeadLayout == null) {
        break missingId;
      }

      id = R.id.id_device_detail_layout_scroll;
      NestedScrollView idDeviceDetailLayoutScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailLayoutScroll == null) {
        break missingId;
      }

      id = R.id.id_device_detail_level_desc_text;
      TextView idDeviceDetailLevelDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailLevelDescText == null) {
        break missingId;
      }

      // Sets no id and does no lookup, so this line can never trigger the missing-id path. If
      // rootView is not a ConstraintLayout, the cast throws ClassCastException here. That only
      // happens if every earlier lookup succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.id_device_detail_main_layout_for_scroll;
      ConstraintLayout idDeviceDetailMainLayoutForScroll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailMainLayoutForScroll == null) {
        break missingId;
      }

      id = R.id.id_device_detail_next_button;
      Button idDeviceDetailNextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailNextButton == null) {
        break missingId;
      }

      id = R.id.id_device_detail_next_one_arrow_image;
      ImageView idDeviceDetailNextOneArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailNextOneArrowImage == null) {
        break missingId;
      }

      id = R.id.id_device_detail_next_one_button;
      TextView idDeviceDetailNextOneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailNextOneButton == null) {
        break missingId;
      }

      id = R.id.id_device_detail_pre_one_arrow_image;
      ImageView idDeviceDetailPreOneArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailPreOneArrowImage == null) {
        break missingId;
      }

      id = R.id.id_device_detail_pre_one_button;
      TextView idDeviceDetailPreOneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailPreOneButton == null) {
        break missingId;
      }

      id = R.id.id_goods_detail_default_scroll_layout;
      NestedScrollView idGoodsDetailDefaultScrollLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (idGoodsDetailDefaultScrollLayout == null) {
        break missingId;
      }

      id = R.id.id_goods_detail_loading_image;
      ImageView idGoodsDetailLoadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idGoodsDetailLoadingImage == null) {
        break missingId;
      }

      // The id carries an id_ prefix that the resulting field name, includeDeviceDetailOne, drops.
      // Keep the two in step when renaming either one.
      id = R.id.id_include_device_detail_one;
      View idIncludeDeviceDetailOne = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeDeviceDetailOne == null) {
        break missingId;
      }
      // The nested binding is built right after its include is found, before the remaining
      // lookups. If a later id is missing, the nested binding built here is simply discarded.
      DeviceDetailBinding2 binditIdIncludeDeviceDetailOne = DeviceDetailBinding2.bind(idIncludeDeviceDetailOne);

      id = R.id.id_include_device_detail_spec;
      View idIncludeDeviceDetailSpec = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeDeviceDetailSpec == null) {
        break missingId;
      }
      DeviceSpecDescBinding binditIdIncludeDeviceDetailSpec = DeviceSpecDescBinding.bind(idIncludeDeviceDetailSpec);

      id = R.id.id_include_device_detail_two;
      View idIncludeDeviceDetailTwo = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeDeviceDetailTwo == null) {
        break missingId;
      }
      IncludeDeviceDetailTwoBinding binditIdIncludeDeviceDetailTwo = IncludeDeviceDetailTwoBinding.bind(idIncludeDeviceDetailTwo);

      id = R.id.id_include_guarantee_qa_layout;
      View idIncludeGuaranteeQaLayout = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeGuaranteeQaLayout == null) {
        break missingId;
      }
      GoodsDetailGuaranteeBinding binditIdIncludeGuaranteeQaLayout = GoodsDetailGuaranteeBinding.bind(idIncludeGuaranteeQaLayout);

      id = R.id.id_include_new_qa_layout;
      View idIncludeNewQaLayout = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeNewQaLayout == null) {
        break missingId;
      }
      IncludeGoodsDetailNewQaBinding binditIdIncludeNewQaLayout = IncludeGoodsDetailNewQaBinding.bind(idIncludeNewQaLayout);

      id = R.id.id_qa_report_total_layout;
      ConstraintLayout idQaReportTotalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idQaReportTotalLayout == null) {
        break missingId;
      }

      id = R.id.id_top_image;
      ImageView idTopImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idTopImage == null) {
        break missingId;
      }

      id = R.id.image_video_rv;
      RecyclerView imageVideoRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageVideoRv == null) {
        break missingId;
      }

      id = R.id.in_layout;
      ConstraintLayout inLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inLayout == null) {
        break missingId;
      }

      id = R.id.include_without_goods_detail_default_layout;
      View includeWithoutGoodsDetailDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeWithoutGoodsDetailDefaultLayout == null) {
        break missingId;
      }
      // The last include wrapped in this method. Every other view after this point is a direct
      // typed lookup.
      EmptyListBinding binditIncludeWithoutGoodsDetailDefaultLayout = EmptyListBinding.bind(includeWithoutGoodsDetailDefaultLayout);

      id = R.id.iv_empty_result;
      ImageView ivEmptyResult = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyResult == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      // The id is just line, and the result is kept as a plain View with no cast, like the other
      // dividers here.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.my_customer_service_view;
      // A custom view class is cast the same way as the platform widgets. Only the class of the
      // view registered under this id in the layout decides whether the cast succeeds.
      MyCustomerServiceView myCustomerServiceView = (MyCustomerServiceView) ViewBindings.findChildViewById(rootView, id);
      if (myCustomerServiceView == null) {
        break missingId;
      }

      id = R.id.pic_tip;
      TextView picTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (picTip == null) {
        break missingId;
      }

      id = R.id.reduce_image;
      ImageView reduceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reduceImage == null) {
        break missingId;
      }

      id = R.id.reduce_price;
      TextView reducePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reducePrice == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.select_tab;
      RecyclerView selectTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectTab == null) {
        break missingId;
      }

      id = R.id.send_im;
      ImageView sendIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendIm == null) {
        break missingId;
      }

      id = R.id.send_line;
      View sendLine = ViewBindings.findChildViewById(rootView, id);
      if (sendLine == null) {
        break missingId;
      }

      id = R.id.send_lt;
      ConstraintLayout sendLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendLt == null) {
        break missingId;
      }

      id = R.id.service_im;
      ImageView serviceIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceIm == null) {
        break missingId;
      }

      id = R.id.sku_tip;
      TextView skuTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuTip == null) {
        break missingId;
      }

      id = R.id.suit_null_image;
      ImageView suitNullImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (suitNullImage == null) {
        break missingId;
      }

      id = R.id.suit_null_layout;
      ConstraintLayout suitNullLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (suitNullLayout == null) {
        break missingId;
      }

      id = R.id.suit_null_tv;
      TextView suitNullTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suitNullTv == null) {
        break missingId;
      }

      // The last lookup that records its id in id. After this check the shared missing-id path can
      // no longer be reached.
      id = R.id.tv_empty_result;
      TextView tvEmptyResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      // Unlike every earlier lookup, this one passes the id directly and never stores it in id.
      // Generic inference makes the result a TextView without a cast.
      TextView chargingNoticeText = ViewBindings.findChildViewById(rootView, R.id.charging_notice_text);
      if (chargingNoticeText == null) {
          // Builds the same message text as the shared path after the block. Callers therefore see
          // one format, for example "Missing required view with ID:
          // <package>:id/charging_notice_text", whichever path fails.
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.charging_notice_text)));
      }
      // Hands everything to the constructor in its exact parameter order. Included layouts go in
      // as their nested bindings, and rootView is cast again for the first argument. Because no
      // lookup returned null, every argument here is non-null.
      return new TransactionDetailBinding((ConstraintLayout) rootView, addressTv, barrierA,
          barrierEp, bundleImage, bundleInnerLayout, bundleLayout, bundleLine, bundleNumCheck,
          bundlePrice, bundleRecycler, bundleStock, bundleTitle, convenientCheck, convenientLayout,
          convenientLine, convenientRecycler, convenientlyTitle, emptyBg, emptyResultGroup,
          epContainer, floatingBundleRecycler, goodsRatingLayout, binditDelivery,
          binditIdAuctionDetailProgressLayout, idAuctionMarginTipIconImage, idAuctionMarginValueText,
          idAuctionMarginValueTipLayout, idAuctionPriceOrderTipText, idDeviceDetailBackArray,
          idDeviceDetailBackText, idDeviceDetailButtonLayout, idDeviceDetailHeadLayout,
          idDeviceDetailLayoutScroll, idDeviceDetailLevelDescText, rootLayout,
          idDeviceDetailMainLayoutForScroll, idDeviceDetailNextButton,
          idDeviceDetailNextOneArrowImage, idDeviceDetailNextOneButton,
          idDeviceDetailPreOneArrowImage, idDeviceDetailPreOneButton,
          idGoodsDetailDefaultScrollLayout, idGoodsDetailLoadingImage,
          binditIdIncludeDeviceDetailOne, binditIdIncludeDeviceDetailSpec,
          binditIdIncludeDeviceDetailTwo, binditIdIncludeGuaranteeQaLayout,
          binditIdIncludeNewQaLayout, idQaReportTotalLayout, idTopImage, imageVideoRv, inLayout,
          binditIncludeWithoutGoodsDetailDefaultLayout, ivEmptyResult, leftArrow, leftButton,
          leftLine, line, myCustomerServiceView, picTip, reduceImage, reducePrice, rightArrow,
          rightButton, rightLine, selectTab, sendIm, sendLine, sendLt, serviceIm, skuTip,
          suitNullImage, suitNullLayout, suitNullTv, tvEmptyResult, chargingNoticeText);
    }
    // Reached only through a break, because the block otherwise returns or throws. id then holds
    // the failing id. For example, if bundle_price is missing, getResourceName turns its id into a
    // "package:id/bundle_price" style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException and not as a checked exception. Callers
    // that want to recover from a layout mismatch must catch that unchecked type around bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
