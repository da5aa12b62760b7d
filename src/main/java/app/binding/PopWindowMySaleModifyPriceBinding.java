/*
 * Holds typed references to the views of the pop_window_my_sale_modify_price layout, so callers
 * can reach its price inputs, labels, tips, buttons and checkbox without repeated lookups. inflate
 * builds the view tree from that layout and hands its root to bind. bind looks up each child by
 * resource id and stops at the first absent one with a NullPointerException that names that id. If
 * every lookup succeeds, bind passes the views in a fixed positional order to the constructor. The
 * object keeps no other state: every field is final and points into one inflated tree, whose top
 * getRoot returns.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.ModifyPriceInputView;

/**
 * bind checks every view for null before it calls the constructor. Calling the public constructor
 * directly skips those checks, so its fields are only as reliable as the arguments given.
 */
public final class PopWindowMySaleModifyPriceBinding {
  /**
   * This is the top of the bound tree and the value getRoot returns. bind passes the same
   * ConstraintLayout here and to rootLayout, so both fields name one object.
   */
  public final ConstraintLayout rootView;

  public final ImageView aIm;

  public final TextView aTip;

  public final ConstraintLayout aTipLt;

  /**
   * This field is bound to R.id.auction_input_lt, not to an id that matches its name. Search the
   * layout under that id when you edit it.
   */
  public final ConstraintLayout llAuctionInput;

  public final ImageView auctionLabelIm;

  public final ConstraintLayout auctionLayout;

  /**
   * This is one of three ModifyPriceInputView fields, with llFixedInputPrice and llToCInputPrice.
   * It is bound to R.id.auction_price_input.
   */
  public final ModifyPriceInputView llAuctionInputPrice;

  /**
   * A Barrier is a ConstraintLayout helper that takes its position from the views it references
   * and draws nothing itself. It is held here so code can read or adjust its constraints.
   */
  public final Barrier barrierPrice;

  public final View bg;

  public final TextView btnCancel;

  public final TextView btnConfirm;

  public final CheckBox checkbox;

  public final TextView checkboxHint;

  public final ConstraintLayout checkboxLayout;

  /**
   * This view is not looked up by id. bind casts the root view itself, so this field is the same
   * object as rootView.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView discussIm;

  /**
   * This field is bound to R.id.discuss_range_tv. The field name and the id are spelled
   * differently, so search by the id when you edit the layout.
   */
  public final TextView discuessRangeTv;

  public final TextView discussTip;

  /**
   * This field is bound to R.id.fixed_layout, and llFixedInputPrice below is bound to
   * R.id.fixed_price_input.
   */
  public final ConstraintLayout llFixedInput;

  public final ModifyPriceInputView llFixedInputPrice;

  /**
   * This field is bound to R.id.goods_info_layout.
   */
  public final ConstraintLayout itemGoodsInfo;

  public final ConstraintLayout llLowPriceContentInnerLayout;

  /**
   * This field is bound to R.id.id_modify_low_price_scroll. The ids for the next few fields also
   * carry an id_ prefix that their field names drop.
   */
  public final NestedScrollView llModifyLowPriceScroll;

  public final TextView tvNewLevel;

  public final ModifyPriceInputView llToCInputPrice;

  /**
   * This field is bound to R.id.inner_lt.
   */
  public final ConstraintLayout innerLayout;

  public final ImageView ivArrow;

  public final View lineAuction;

  public final View lineFixed;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references.
   * Toggling this field can therefore override visibility set directly on those views.
   */
  public final Group onSaleTipGroup;

  public final ImageView onSaleTipIm;

  public final TextView onSaleTipTv;

  public final ConstraintLayout priceInfoLayout;

  /**
   * bind attaches no adapter or layout manager. Callers must supply both before this list can show
   * items.
   */
  public final RecyclerView referRv;

  public final TextView saleReferContent;

  public final ConstraintLayout saleReferLt;

  public final TextView saleReferTitle;

  public final TextView stockTv;

  /**
   * This field is bound to R.id.to_c_layout, and llToCInputPrice is bound to
   * R.id.id_to_c_price_input.
   */
  public final ConstraintLayout llToCInput;

  public final TextView tvAuctionPriceHint;

  public final TextView tvAuctionPriceLabel;

  public final TextView tvFixedPriceHint;

  public final TextView tvFixedPriceLabel;

  public final TextView tvLevelTag;

  public final TextView tvName;

  public final TextView tvPriceFeedback;

  public final TextView tvReferencePrice;

  public final TextView tvReferencePriceHint;

  public final TextView tvReferencePriceLabel;

  public final TextView tvSalePriceHint;

  public final TextView tvSku;

  public final TextView tvTips;

  public final TextView tvTips2;

  public final TextView tvTitle;

  public final TextView tvToCPriceHint;

  public final TextView tvToCPriceLabel;

  /**
   * This field is bound to R.id.web_tips. Binding loads no content and sets no settings on the
   * WebView.
   */
  public final WebView wvTips;

  @NonNull
  public final TextView onSaleTipIcon;

  @NonNull
  public final ConstraintLayout extraPriceLayout;

  @NonNull
  public final TextView darkAuctionTag;

  /**
   * The constructor stores each argument in the field of the same name, by position, and checks
   * nothing. Many parameters share the type TextView, so swapping two arguments at the call in
   * bind still compiles but points fields at the wrong views. Keep this list and that call in the
   * same order.
   */
  public PopWindowMySaleModifyPriceBinding(ConstraintLayout rootView, ImageView aIm,
      TextView aTip, ConstraintLayout aTipLt, ConstraintLayout llAuctionInput,
      ImageView auctionLabelIm, ConstraintLayout auctionLayout,
      ModifyPriceInputView llAuctionInputPrice, Barrier barrierPrice, View bg,
      TextView btnCancel, TextView btnConfirm, CheckBox checkbox, TextView checkboxHint,
      ConstraintLayout checkboxLayout, ConstraintLayout rootLayout, ImageView discussIm,
      TextView discuessRangeTv, TextView discussTip, ConstraintLayout llFixedInput,
      ModifyPriceInputView llFixedInputPrice, ConstraintLayout itemGoodsInfo,
      ConstraintLayout llLowPriceContentInnerLayout, NestedScrollView llModifyLowPriceScroll,
      TextView tvNewLevel, ModifyPriceInputView llToCInputPrice, ConstraintLayout innerLayout,
      ImageView ivArrow, View lineAuction, View lineFixed, Group onSaleTipGroup,
      ImageView onSaleTipIm, TextView onSaleTipTv, ConstraintLayout priceInfoLayout,
      RecyclerView referRv, TextView saleReferContent, ConstraintLayout saleReferLt,
      TextView saleReferTitle, TextView stockTv, ConstraintLayout llToCInput,
      TextView tvAuctionPriceHint, TextView tvAuctionPriceLabel, TextView tvFixedPriceHint,
      TextView tvFixedPriceLabel, TextView tvLevelTag, TextView tvName, TextView tvPriceFeedback,
      TextView tvReferencePrice, TextView tvReferencePriceHint, TextView tvReferencePriceLabel,
      TextView tvSalePriceHint, TextView tvSku, TextView tvTips, TextView tvTips2,
      TextView tvTitle, TextView tvToCPriceHint, TextView tvToCPriceLabel, WebView wvTips, @NonNull TextView onSaleTipIcon, @NonNull ConstraintLayout extraPriceLayout, @NonNull TextView darkAuctionTag) {
    this.rootView = rootView;
    this.aIm = aIm;
    this.aTip = aTip;
    this.aTipLt = aTipLt;
    this.llAuctionInput = llAuctionInput;
    this.auctionLabelIm = auctionLabelIm;
    this.auctionLayout = auctionLayout;
    this.llAuctionInputPrice = llAuctionInputPrice;
    this.barrierPrice = barrierPrice;
    this.bg = bg;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.checkbox = checkbox;
    this.checkboxHint = checkboxHint;
    this.checkboxLayout = checkboxLayout;
    this.rootLayout = rootLayout;
    this.discussIm = discussIm;
    this.discuessRangeTv = discuessRangeTv;
    this.discussTip = discussTip;
    this.llFixedInput = llFixedInput;
    this.llFixedInputPrice = llFixedInputPrice;
    this.itemGoodsInfo = itemGoodsInfo;
    this.llLowPriceContentInnerLayout = llLowPriceContentInnerLayout;
    this.llModifyLowPriceScroll = llModifyLowPriceScroll;
    this.tvNewLevel = tvNewLevel;
    this.llToCInputPrice = llToCInputPrice;
    this.innerLayout = innerLayout;
    this.ivArrow = ivArrow;
    this.lineAuction = lineAuction;
    this.lineFixed = lineFixed;
    this.onSaleTipGroup = onSaleTipGroup;
    this.onSaleTipIm = onSaleTipIm;
    this.onSaleTipTv = onSaleTipTv;
    this.priceInfoLayout = priceInfoLayout;
    this.referRv = referRv;
    this.saleReferContent = saleReferContent;
    this.saleReferLt = saleReferLt;
    this.saleReferTitle = saleReferTitle;
    this.stockTv = stockTv;
    this.llToCInput = llToCInput;
    this.tvAuctionPriceHint = tvAuctionPriceHint;
    this.tvAuctionPriceLabel = tvAuctionPriceLabel;
    this.tvFixedPriceHint = tvFixedPriceHint;
    this.tvFixedPriceLabel = tvFixedPriceLabel;
    this.tvLevelTag = tvLevelTag;
    this.tvName = tvName;
    this.tvPriceFeedback = tvPriceFeedback;
    this.tvReferencePrice = tvReferencePrice;
    this.tvReferencePriceHint = tvReferencePriceHint;
    this.tvReferencePriceLabel = tvReferencePriceLabel;
    this.tvSalePriceHint = tvSalePriceHint;
    this.tvSku = tvSku;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
    this.tvToCPriceHint = tvToCPriceHint;
    this.tvToCPriceLabel = tvToCPriceLabel;
    this.wvTips = wvTips;
    this.onSaleTipIcon = onSaleTipIcon;
    this.extraPriceLayout = extraPriceLayout;
    this.darkAuctionTag = darkAuctionTag;
  }

  /**
   * rootView must be a tree inflated from this layout, with a ConstraintLayout at the top.
   * Otherwise the cast further down throws ClassCastException. The lookups run in a fixed order
   * and the first null ends the method, so each call reports only one missing view even when
   * several are absent.
   */
  public static PopWindowMySaleModifyPriceBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block gives one exit for failure. Each failed lookup breaks out with id still
    // holding the id just tried, skips the return and falls to the throw after the block. For
    // example, if a_im and a_tip are found but a_tip_lt is not, id equals R.id.a_tip_lt at the
    // break and the message names that resource.
    missingId: {
      id = R.id.a_im;
      // findChildViewById returns null rather than throwing when no child has this id. The result
      // is cast to the declared type when it is assigned, so a view of another class under this id
      // fails with ClassCastException, not with the missing-view message.
      ImageView aIm = ViewBindings.findChildViewById(rootView, id);
      if (aIm == null) {
        break missingId;
      }

      id = R.id.a_tip;
      TextView aTip = ViewBindings.findChildViewById(rootView, id);
      if (aTip == null) {
        break missingId;
      }

      id = R.id.a_tip_lt;
      ConstraintLayout aTipLt = ViewBindings.findChildViewById(rootView, id);
      if (aTipLt == null) {
        break missingId;
      }

      id = R.id.auction_input_lt;
      ConstraintLayout llAuctionInput = ViewBindings.findChildViewById(rootView, id);
      if (llAuctionInput == null) {
        break missingId;
      }

      id = R.id.auction_label_im;
      ImageView auctionLabelIm = ViewBindings.findChildViewById(rootView, id);
      if (auctionLabelIm == null) {
        break missingId;
      }

      id = R.id.auction_layout;
      ConstraintLayout auctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (auctionLayout == null) {
        break missingId;
      }

      id = R.id.auction_price_input;
      ModifyPriceInputView llAuctionInputPrice = ViewBindings.findChildViewById(rootView, id);
      if (llAuctionInputPrice == null) {
        break missingId;
      }

      id = R.id.barrier_price;
      Barrier barrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_hint;
      TextView checkboxHint = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHint == null) {
        break missingId;
      }

      id = R.id.checkbox_layout;
      ConstraintLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      // Because the root is cast and not looked up, it never triggers the missing-id path. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the lookups above
      // have already succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.discuss_im;
      ImageView discussIm = ViewBindings.findChildViewById(rootView, id);
      if (discussIm == null) {
        break missingId;
      }

      id = R.id.discuss_range_tv;
      TextView discuessRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (discuessRangeTv == null) {
        break missingId;
      }

      id = R.id.discuss_tip;
      TextView discussTip = ViewBindings.findChildViewById(rootView, id);
      if (discussTip == null) {
        break missingId;
      }

      id = R.id.fixed_layout;
      ConstraintLayout llFixedInput = ViewBindings.findChildViewById(rootView, id);
      if (llFixedInput == null) {
        break missingId;
      }

      id = R.id.fixed_price_input;
      ModifyPriceInputView llFixedInputPrice = ViewBindings.findChildViewById(rootView, id);
      if (llFixedInputPrice == null) {
        break missingId;
      }

      id = R.id.goods_info_layout;
      ConstraintLayout itemGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsInfo == null) {
        break missingId;
      }

      id = R.id.id_low_price_content_inner_layout;
      ConstraintLayout llLowPriceContentInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLowPriceContentInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_modify_low_price_scroll;
      NestedScrollView llModifyLowPriceScroll = ViewBindings.findChildViewById(rootView, id);
      if (llModifyLowPriceScroll == null) {
        break missingId;
      }

      id = R.id.id_new_level;
      TextView tvNewLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLevel == null) {
        break missingId;
      }

      id = R.id.id_to_c_price_input;
      ModifyPriceInputView llToCInputPrice = ViewBindings.findChildViewById(rootView, id);
      if (llToCInputPrice == null) {
        break missingId;
      }

      id = R.id.inner_lt;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.line_auction;
      View lineAuction = ViewBindings.findChildViewById(rootView, id);
      if (lineAuction == null) {
        break missingId;
      }

      id = R.id.line_fixed;
      View lineFixed = ViewBindings.findChildViewById(rootView, id);
      if (lineFixed == null) {
        break missingId;
      }

      id = R.id.on_sale_tip_group;
      Group onSaleTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (onSaleTipGroup == null) {
        break missingId;
      }

      id = R.id.on_sale_tip_im;
      ImageView onSaleTipIm = ViewBindings.findChildViewById(rootView, id);
      if (onSaleTipIm == null) {
        break missingId;
      }

      id = R.id.on_sale_tip_tv;
      TextView onSaleTipTv = ViewBindings.findChildViewById(rootView, id);
      if (onSaleTipTv == null) {
        break missingId;
      }

      id = R.id.price_info_layout;
      ConstraintLayout priceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoLayout == null) {
        break missingId;
      }

      id = R.id.refer_rv;
      RecyclerView referRv = ViewBindings.findChildViewById(rootView, id);
      if (referRv == null) {
        break missingId;
      }

      id = R.id.sale_refer_content;
      TextView saleReferContent = ViewBindings.findChildViewById(rootView, id);
      if (saleReferContent == null) {
        break missingId;
      }

      id = R.id.sale_refer_lt;
      ConstraintLayout saleReferLt = ViewBindings.findChildViewById(rootView, id);
      if (saleReferLt == null) {
        break missingId;
      }

      id = R.id.sale_refer_title;
      TextView saleReferTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleReferTitle == null) {
        break missingId;
      }

      id = R.id.stock_tv;
      TextView stockTv = ViewBindings.findChildViewById(rootView, id);
      if (stockTv == null) {
        break missingId;
      }

      id = R.id.to_c_layout;
      ConstraintLayout llToCInput = ViewBindings.findChildViewById(rootView, id);
      if (llToCInput == null) {
        break missingId;
      }

      id = R.id.tv_auction_price_hint;
      TextView tvAuctionPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_auction_price_label;
      TextView tvAuctionPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_fixed_price_hint;
      TextView tvFixedPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_fixed_price_label;
      TextView tvFixedPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedPriceLabel == null) {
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

      id = R.id.tv_price_feedback;
      TextView tvPriceFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFeedback == null) {
        break missingId;
      }

      id = R.id.tv_reference_price;
      TextView tvReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePrice == null) {
        break missingId;
      }

      id = R.id.tv_reference_price_hint;
      TextView tvReferencePriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePriceHint == null) {
        break missingId;
      }

      id = R.id.tv_reference_price_label;
      TextView tvReferencePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_sale_price_hint;
      TextView tvSalePriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePriceHint == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_c_price_hint;
      TextView tvToCPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvToCPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_to_c_price_label;
      TextView tvToCPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToCPriceLabel == null) {
        break missingId;
      }

      // This is the last lookup that reports failure through id and the labeled break.
      id = R.id.web_tips;
      WebView wvTips = ViewBindings.findChildViewById(rootView, id);
      if (wvTips == null) {
        break missingId;
      }

      // From here on, each lookup throws directly and passes its own id literal. id keeps
      // R.id.web_tips and is not read again on these paths.
      TextView onSaleTipIcon = ViewBindings.findChildViewById(rootView, R.id.on_sale_tip_icon);
      if (onSaleTipIcon == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.on_sale_tip_icon)));
      }
      ConstraintLayout extraPriceLayout = ViewBindings.findChildViewById(rootView, R.id.extra_price_layout);
      if (extraPriceLayout == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.extra_price_layout)));
      }
      TextView darkAuctionTag = ViewBindings.findChildViewById(rootView, R.id.dark_auction_tag);
      if (darkAuctionTag == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.dark_auction_tag)));
      }
      // rootLayout is passed twice: first as the rootView parameter and again as the rootLayout
      // parameter. The argument order must match the constructor's parameter list exactly.
      return new PopWindowMySaleModifyPriceBinding(rootLayout, aIm, aTip, aTipLt,
          llAuctionInput, auctionLabelIm, auctionLayout, llAuctionInputPrice, barrierPrice, bg,
          btnCancel, btnConfirm, checkbox, checkboxHint, checkboxLayout, rootLayout, discussIm,
          discuessRangeTv, discussTip, llFixedInput, llFixedInputPrice, itemGoodsInfo,
          llLowPriceContentInnerLayout, llModifyLowPriceScroll, tvNewLevel, llToCInputPrice,
          innerLayout, ivArrow, lineAuction, lineFixed, onSaleTipGroup, onSaleTipIm, onSaleTipTv,
          priceInfoLayout, referRv, saleReferContent, saleReferLt, saleReferTitle, stockTv,
          llToCInput, tvAuctionPriceHint, tvAuctionPriceLabel, tvFixedPriceHint,
          tvFixedPriceLabel, tvLevelTag, tvName, tvPriceFeedback, tvReferencePrice,
          tvReferencePriceHint, tvReferencePriceLabel, tvSalePriceHint, tvSku, tvTips, tvTips2,
          tvTitle, tvToCPriceHint, tvToCPriceLabel, wvTips, onSaleTipIcon, extraPriceLayout, darkAuctionTag);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated with attachToParent false. LayoutInflater then returns the layout's own
   * root and uses parent only to build that root's layout params. The root is added to parent by
   * hand when asked, so bind always receives the layout root. parent must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  public static PopWindowMySaleModifyPriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_my_sale_modify_price, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If a view turns out to be missing, the exception comes
      // after root has already been placed in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * getRoot returns the same object as rootLayout when the instance was built by bind.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
