/*
 * Binds the views of the activity_trade_news_list layout, including one nested binding for an
 * included loading layout, to typed final fields. Either inflate overload builds the tree and
 * delegates to bind. bind checks fourteen children by id in order, wraps the included loading root
 * with ProgressPopBinding.bind, and constructs the object only when all are present. The first
 * absent id produces a NullPointerException with that id's resource name. contentLayout is not
 * looked up; it is the root itself, shared with rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;

public final class TradeNewsListBinding {

  public final ConstraintLayout rootView;

  public final TextView clearNewsButton;

  public final ImageView clearTradeNewsIcon;

  public final TextView defaultContentTextTwo;

  public final NestedScrollView defaultScrollLayoutTwo;

  public final TextView defaultTitleTextTwo;

  /**
   * Nested binding built by ProgressPopBinding.bind from the view under
   * id_include_news_list_loading_layout, after that view was found.
   */
  public final ProgressPopBinding newsListLoadingLayout;

  public final ImageView listDefaultImageTwo;

  public final TextView resultTipText;

  public final ImageView tradeListBackImage;

  /**
   * Holds the same ConstraintLayout as rootView, because bind assigns the root here instead of
   * searching for a child.
   */
  public final ConstraintLayout contentLayout;

  public final RecyclerView tradeNewsRecycler;

  public final MySmartRefreshLayout tradeNewsRefreshLayout;

  public final ConstraintLayout tradeNewsTitleLayout;

  public final TextView tradeNewsTitleText;

  /**
   * Typed as the project's AuctionOrderTabLayout, so the view under this id must be that class for
   * the cast in bind to succeed.
   */
  public final AuctionOrderTabLayout tradeNewsTypeLayout;

  /**
   * Takes arguments by position. Several share a type, for example five TextView parameters, so a
   * reordered call compiles but wires the wrong view; keep it in step with the call in bind.
   */
  public TradeNewsListBinding(
      ConstraintLayout rootView,
      TextView clearNewsButton,
      ImageView clearTradeNewsIcon,
      TextView defaultContentTextTwo,
      NestedScrollView defaultScrollLayoutTwo,
      TextView defaultTitleTextTwo,
      ProgressPopBinding newsListLoadingLayout,
      ImageView listDefaultImageTwo,
      TextView resultTipText,
      ImageView tradeListBackImage,
      ConstraintLayout contentLayout,
      RecyclerView tradeNewsRecycler,
      MySmartRefreshLayout tradeNewsRefreshLayout,
      ConstraintLayout tradeNewsTitleLayout,
      TextView tradeNewsTitleText,
      AuctionOrderTabLayout tradeNewsTypeLayout
      ) {
    this.rootView = rootView;
    this.clearNewsButton = clearNewsButton;
    this.clearTradeNewsIcon = clearTradeNewsIcon;
    this.defaultContentTextTwo = defaultContentTextTwo;
    this.defaultScrollLayoutTwo = defaultScrollLayoutTwo;
    this.defaultTitleTextTwo = defaultTitleTextTwo;
    this.newsListLoadingLayout = newsListLoadingLayout;
    this.listDefaultImageTwo = listDefaultImageTwo;
    this.resultTipText = resultTipText;
    this.tradeListBackImage = tradeListBackImage;
    this.contentLayout = contentLayout;
    this.tradeNewsRecycler = tradeNewsRecycler;
    this.tradeNewsRefreshLayout = tradeNewsRefreshLayout;
    this.tradeNewsTitleLayout = tradeNewsTitleLayout;
    this.tradeNewsTitleText = tradeNewsTitleText;
    this.tradeNewsTypeLayout = tradeNewsTypeLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no container layout
   * params.
   */
  public static TradeNewsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TradeNewsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root; a supplied parent
    // only provides layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_trade_news_list, parent, false);
    // parent.addView is called with no null check, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. Views of an unexpected class fail their
   * cast with ClassCastException rather than the named error.
   */
  public static TradeNewsListBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Checks run in this order, so with several views absent the error names the first one
      // reached; for instance, if both the result tip text and the recycler are missing, id still
      // holds the tip text's id.
      id = R.id.id_clear_news_button;
      TextView clearNewsButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearNewsButton == null) {
        break missingId;
      }

      id = R.id.id_clear_trade_news_icon;
      ImageView clearTradeNewsIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearTradeNewsIcon == null) {
        break missingId;
      }

      id = R.id.id_default_content_text_two;
      TextView defaultContentTextTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultContentTextTwo == null) {
        break missingId;
      }

      id = R.id.id_default_scroll_layout_two;
      NestedScrollView defaultScrollLayoutTwo = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultScrollLayoutTwo == null) {
        break missingId;
      }

      id = R.id.id_default_title_text_two;
      TextView defaultTitleTextTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultTitleTextTwo == null) {
        break missingId;
      }

      id = R.id.id_include_news_list_loading_layout;
      View loadingLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Runs only once the included root is known to be non-null; views inside the loading layout
      // are resolved by ProgressPopBinding.bind.
      ProgressPopBinding newsListLoadingLayout = ProgressPopBinding.bind(loadingLayoutView);

      id = R.id.id_list_default_image_two;
      ImageView listDefaultImageTwo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listDefaultImageTwo == null) {
        break missingId;
      }

      id = R.id.id_result_tip_text;
      TextView resultTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultTipText == null) {
        break missingId;
      }

      id = R.id.id_trade_list_back_image;
      ImageView tradeListBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tradeListBackImage == null) {
        break missingId;
      }

      // No lookup and no id update happen here, so this step can never trigger the missing-view
      // error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_trade_news_recycler;
      RecyclerView tradeNewsRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tradeNewsRecycler == null) {
        break missingId;
      }

      id = R.id.id_trade_news_refresh_layout;
      MySmartRefreshLayout tradeNewsRefreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tradeNewsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_trade_news_title_layout;
      ConstraintLayout tradeNewsTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tradeNewsTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_trade_news_title_text;
      TextView tradeNewsTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tradeNewsTitleText == null) {
        break missingId;
      }

      id = R.id.id_trade_news_type_layout;
      // Final lookup; once it succeeds, every required view has been found.
      AuctionOrderTabLayout tradeNewsTypeLayout = (AuctionOrderTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tradeNewsTypeLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters one for one; rootView is cast again
      // here, in addition to contentLayout.
      return new TradeNewsListBinding((ConstraintLayout) rootView, clearNewsButton,
          clearTradeNewsIcon, defaultContentTextTwo, defaultScrollLayoutTwo, defaultTitleTextTwo,
          newsListLoadingLayout, listDefaultImageTwo, resultTipText, tradeListBackImage,
          contentLayout, tradeNewsRecycler, tradeNewsRefreshLayout, tradeNewsTitleLayout,
          tradeNewsTitleText, tradeNewsTypeLayout);
    }
    // Reached only through a break; id was set just before the lookup that returned null, so the
    // resource name identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
