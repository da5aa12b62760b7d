/*
 * Holds typed references to the views of the fragment_news_main layout, including three nested
 * bindings for included sub-layouts. inflate creates the tree and delegates to bind. bind looks up
 * each required view by id, wraps each included root through that layout's own bind, and builds
 * the object only after every lookup has found a view. A missing view ends binding with a
 * NullPointerException naming the id. The root ConstraintLayout is exposed both as rootView and as
 * contentLayout, and both fields hold the same object.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class NewsMainBinding {

  public final ConstraintLayout rootView;

  /**
   * Nested binding whose own fields come from DefaultJoinBinding.bind, run on the included root
   * that was found under id i_join.
   */
  public final DefaultJoinBinding iJoin;

  public final TextView clearNewsButton;

  public final ImageView clearNewsIcon;

  public final BroadcastNewsBinding includeNewsBroadcastLayout;

  public final ProgressBar newsCenterWaitBar;

  /**
   * Never looked up by id: bind assigns the root itself here, so this field and rootView are the
   * same view.
   */
  public final ConstraintLayout contentLayout;

  public final RecyclerView newsMainRecyclerView;

  public final MySmartRefreshLayout newsMainRefreshLayout;

  public final ConstraintLayout newsMainTitleLayout;

  public final TextView newsMainTitleText;

  public final DefaultLoginBinding includeNewsCenterLoginLayout;

  @NonNull
  public final ConstraintLayout clAuthPrompt;

  @NonNull
  public final ImageView ivTabIndicator;

  public NewsMainBinding(
      ConstraintLayout rootView,
      DefaultJoinBinding iJoin,
      TextView clearNewsButton,
      ImageView clearNewsIcon,
      BroadcastNewsBinding includeNewsBroadcastLayout,
      ProgressBar newsCenterWaitBar,
      ConstraintLayout contentLayout,
      RecyclerView newsMainRecyclerView,
      MySmartRefreshLayout newsMainRefreshLayout,
      ConstraintLayout newsMainTitleLayout,
      TextView newsMainTitleText,
      DefaultLoginBinding includeNewsCenterLoginLayout
      , @NonNull ConstraintLayout clAuthPrompt, @NonNull ImageView ivTabIndicator) {
    this.rootView = rootView;
    this.iJoin = iJoin;
    this.clearNewsButton = clearNewsButton;
    this.clearNewsIcon = clearNewsIcon;
    this.includeNewsBroadcastLayout = includeNewsBroadcastLayout;
    this.newsCenterWaitBar = newsCenterWaitBar;
    this.contentLayout = contentLayout;
    this.newsMainRecyclerView = newsMainRecyclerView;
    this.newsMainRefreshLayout = newsMainRefreshLayout;
    this.newsMainTitleLayout = newsMainTitleLayout;
    this.newsMainTitleText = newsMainTitleText;
    this.includeNewsCenterLoginLayout = includeNewsCenterLoginLayout;
    this.clAuthPrompt = clAuthPrompt;
    this.ivTabIndicator = ivTabIndicator;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NewsMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root even when a parent
    // is given. The parent then only supplies layout params, and adding the root to it is left to
    // the flag below.
    View root = inflater.inflate(R.layout.fragment_news_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any ClassCastException from a lookup or from the root cast escapes unchanged; only absent
   * views are turned into the named NullPointerException.
   */
  public static NewsMainBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.i_join;
      View iJoin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iJoin == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Views inside
      // the included layout are resolved by that binding, not here.
      DefaultJoinBinding iJoinBinding = DefaultJoinBinding.bind(iJoin);

      id = R.id.id_clear_news_button;
      TextView clearNewsButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearNewsButton == null) {
        break missingId;
      }

      id = R.id.id_clear_news_icon;
      ImageView clearNewsIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearNewsIcon == null) {
        break missingId;
      }

      id = R.id.id_include_news_broadcast_layout;
      View broadcastLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (broadcastLayoutView == null) {
        break missingId;
      }
      BroadcastNewsBinding includeNewsBroadcastLayout = BroadcastNewsBinding.bind(broadcastLayoutView);

      id = R.id.id_news_center_wait_bar;
      ProgressBar newsCenterWaitBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newsCenterWaitBar == null) {
        break missingId;
      }

      // Needs no lookup and no null check, because the root is the view that was passed in; the
      // same cast is repeated in the constructor call below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_news_main_recycler_view;
      RecyclerView newsMainRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newsMainRecyclerView == null) {
        break missingId;
      }

      id = R.id.id_news_main_refresh_layout;
      MySmartRefreshLayout newsMainRefreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newsMainRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_news_main_title_layout;
      ConstraintLayout newsMainTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newsMainTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_news_main_title_text;
      TextView newsMainTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newsMainTitleText == null) {
        break missingId;
      }

      id = R.id.include_news_center_login_layout;
      View loginLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutView == null) {
        break missingId;
      }
      DefaultLoginBinding includeNewsCenterLoginLayout = DefaultLoginBinding.bind(loginLayoutView);

      // These two lookups use the generic form of findChildViewById, whose result type is inferred
      // from the variable, instead of an explicit cast. They throw directly, with the same
      // message, because id is not updated for them. A break here would report the previous id,
      // include_news_center_login_layout, instead of the view that is actually absent.
      ConstraintLayout clAuthPrompt = ViewBindings.findChildViewById(rootView, R.id.cl_auth_prompt);
      if (clAuthPrompt == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_auth_prompt)));
      }
      ImageView ivTabIndicator = ViewBindings.findChildViewById(rootView, R.id.iv_tab_indicator);
      if (ivTabIndicator == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_tab_indicator)));
      }
      // Argument order must match the constructor. clearNewsButton and newsMainTitleText are both
      // TextView, so swapping them still compiles but binds the wrong view.
      return new NewsMainBinding((ConstraintLayout) rootView, iJoinBinding, clearNewsButton,
          clearNewsIcon, includeNewsBroadcastLayout, newsCenterWaitBar, contentLayout,
          newsMainRecyclerView, newsMainRefreshLayout, newsMainTitleLayout, newsMainTitleText,
          includeNewsCenterLoginLayout, clAuthPrompt, ivTabIndicator);
    }
    // Reached only from a break among the earlier lookups. The last two views report their own ids
    // before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
