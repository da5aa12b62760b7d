/*
 * Holds typed references to the views of the precise search result screen layout. These cover its
 * lists, its loading, empty-result and network-error groups, a refresh container and a type
 * selector. Both inflate overloads build the tree from R.layout.activity_precise_search_result and
 * hand the root to bind. bind looks up every child by id in a fixed order and passes them to the
 * constructor; the first id not found ends in a NullPointerException naming it. getRoot returns
 * the top ConstraintLayout, also held in rootLayout, and all fields are final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.ParamsViewHome;
import com.dh.auction.view.TransformRadioGroup;

public final class PreciseSearchResultBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from btn_arrow_back and typed only as View, so any view class there is accepted. It is
   * a separate view from backImage, which comes from iv_back.
   */
  @NonNull
  public final View backArrow;

  @NonNull
  public final ImageView toTopButton;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerTwo;

  /**
   * The Group fields (empty result, auction price, loading and network error) are ConstraintLayout
   * helpers found by id like any child. The views under those ids must be Groups or the casts in
   * bind fail.
   */
  @NonNull
  public final Group emptyResultGroup;

  @NonNull
  public final Group auctionPriceGroup;

  @NonNull
  public final View shadowTop;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView emptyResultImage;

  @NonNull
  public final ImageView networkErrorImage;

  @NonNull
  public final ImageView searchTagImage;

  /**
   * Typed as ContentLoadingProgressBar, so the view under loading_bar must be that class or a
   * subclass for bind's cast to pass.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final ImageView loadingSkeleton;

  /**
   * The same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group networkErrorGroup;

  @NonNull
  public final ParamsViewHome paramsView;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  /**
   * Filled from rv_auction_session; likewise searchResultList comes from rv_search_result and
   * tagList from tag_rv. The three share a type, so only the id decides which list lands in which
   * field.
   */
  @NonNull
  public final RecyclerView auctionSessionList;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView emptyResultText;

  @NonNull
  public final TextView keywordText;

  @NonNull
  public final TextView loadingHintText;

  @NonNull
  public final TextView networkErrorText;

  @NonNull
  public final TransformRadioGroup typeSelector;

  /**
   * Assigns each argument to its field and checks nothing. Many parameters share a type (View,
   * ImageView, Group, RecyclerView, TextView), so a reordered argument in bind's call would
   * compile but bind the wrong view; keep that call in step with this parameter list.
   */
  public PreciseSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backArrow, @NonNull ImageView toTopButton, @NonNull View divider,
      @NonNull View dividerTwo, @NonNull Group emptyResultGroup,
      @NonNull Group auctionPriceGroup, @NonNull View shadowTop, @NonNull ImageView backImage,
      @NonNull ImageView emptyResultImage, @NonNull ImageView networkErrorImage,
      @NonNull ImageView searchTagImage, @NonNull ContentLoadingProgressBar loadingBar,
      @NonNull Group loadingGroup, @NonNull View loadingMask, @NonNull ImageView loadingSkeleton,
      @NonNull ConstraintLayout rootLayout, @NonNull Group networkErrorGroup,
      @NonNull ParamsViewHome paramsView, @NonNull MySmartRefreshLayout refreshLayout,
      @NonNull RecyclerView auctionSessionList, @NonNull RecyclerView searchResultList,
      @NonNull RecyclerView tagList, @NonNull TextView countDownText,
      @NonNull TextView emptyResultText, @NonNull TextView keywordText,
      @NonNull TextView loadingHintText, @NonNull TextView networkErrorText,
      @NonNull TransformRadioGroup typeSelector) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.toTopButton = toTopButton;
    this.divider = divider;
    this.dividerTwo = dividerTwo;
    this.emptyResultGroup = emptyResultGroup;
    this.auctionPriceGroup = auctionPriceGroup;
    this.shadowTop = shadowTop;
    this.backImage = backImage;
    this.emptyResultImage = emptyResultImage;
    this.networkErrorImage = networkErrorImage;
    this.searchTagImage = searchTagImage;
    this.loadingBar = loadingBar;
    this.loadingGroup = loadingGroup;
    this.loadingMask = loadingMask;
    this.loadingSkeleton = loadingSkeleton;
    this.rootLayout = rootLayout;
    this.networkErrorGroup = networkErrorGroup;
    this.paramsView = paramsView;
    this.refreshLayout = refreshLayout;
    this.auctionSessionList = auctionSessionList;
    this.searchResultList = searchResultList;
    this.tagList = tagList;
    this.countDownText = countDownText;
    this.emptyResultText = emptyResultText;
    this.keywordText = keywordText;
    this.loadingHintText = loadingHintText;
    this.networkErrorText = networkErrorText;
    this.typeSelector = typeSelector;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreciseSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreciseSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root rather than the
    // parent; attaching, when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_precise_search_result, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreciseSearchResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block. The throw
    // after it then names exactly the view that failed, and views later in the order are not
    // checked.
    missingId: {
      id = R.id.btn_arrow_back;
      // findChildViewById returns null when no descendant has the id. Where a cast follows, a view
      // of the wrong class under a valid id throws ClassCastException instead of reaching the
      // throw below.
      View backArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btn_to_top;
      ImageView toTopButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toTopButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.empty_result_group;
      Group emptyResultGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyResultGroup == null) {
        break missingId;
      }

      id = R.id.group_auction_price;
      Group auctionPriceGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (auctionPriceGroup == null) {
        break missingId;
      }

      id = R.id.horizontal_shadow_top;
      View shadowTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_empty_result;
      ImageView emptyResultImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyResultImage == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView networkErrorImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (networkErrorImage == null) {
        break missingId;
      }

      id = R.id.iv_search_tag;
      ImageView searchTagImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchTagImage == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loading_mask;
      View loadingMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.loading_skeleton;
      ImageView loadingSkeleton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }

      // The root needs no lookup, so this sits between lookups without touching id; the cast
      // requires the top view to be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.network_error_group;
      Group networkErrorGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (networkErrorGroup == null) {
        break missingId;
      }

      // ParamsViewHome and TransformRadioGroup below are app view classes, so the views under
      // params_view and type_selector in the layout must be those classes for the casts to pass.
      id = R.id.params_view;
      ParamsViewHome paramsView = (ParamsViewHome) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paramsView == null) {
        break missingId;
      }

      // refresh_layout is searched among the root's descendants, so a refresh container nested
      // deeper in the tree is still found.
      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_auction_session;
      RecyclerView auctionSessionList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (auctionSessionList == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView searchResultList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.tag_rv;
      RecyclerView tagList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView countDownText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView emptyResultText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyResultText == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView keywordText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      id = R.id.tv_loading_hint;
      TextView loadingHintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingHintText == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView networkErrorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (networkErrorText == null) {
        break missingId;
      }

      id = R.id.type_selector;
      TransformRadioGroup typeSelector = (TransformRadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      // Runs only when every lookup above returned non-null, so the constructor receives no null
      // view from this path.
      return new PreciseSearchResultBinding((ConstraintLayout) rootView, backArrow, toTopButton,
          divider, dividerTwo, emptyResultGroup, auctionPriceGroup, shadowTop, backImage,
          emptyResultImage, networkErrorImage, searchTagImage, loadingBar, loadingGroup, loadingMask,
          loadingSkeleton, rootLayout, networkErrorGroup, paramsView, refreshLayout,
          auctionSessionList, searchResultList, tagList, countDownText, emptyResultText, keywordText,
          loadingHintText, networkErrorText, typeSelector);
    }
    // Reached only through a break. For example, if tv_keyword is missing, id still holds
    // R.id.tv_keyword, getResourceName gives a name of the form package:id/tv_keyword, and the
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
