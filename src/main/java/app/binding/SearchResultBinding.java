/*
 * Gives typed access to the views of the search result page. inflate() creates the page from its
 * layout resource and hands the root to bind(). bind() finds eighteen child views by id, one after
 * another in a fixed order, and builds the binding from them; the root itself fills both root and
 * contentLayout. The first lookup that returns null ends binding with a NullPointerException
 * naming that id, so a caller gets either a fully populated binding or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.ParamsViewLanding;

/**
 * 查询结果页
 */
public final class SearchResultBinding {
  /**
   * The root view of the page; contentLayout points at this same instance.
   */
  public final ConstraintLayout root;

  /**
   * 后退按钮
   */
  public final View btnArrowBack;

  /**
   * 置顶按钮
   */
  public final ImageView btnToTop;

  /**
   * 刷新控件
   */
  public final MySmartRefreshLayout dragLoadMoreLayout;

  /**
   * 查询结果为空
   */
  public final Group emptyResultGroup;

  /**
   * 返回
   */
  public final ImageView ivBack;

  /**
   * 查询无结果图标
   */
  public final ImageView ivEmptyResult;

  /**
   * 网络失败图标
   */
  public final ImageView ivNetworkError;

  /**
   * 标签图标
   */
  public final ImageView ivSearchTag;

  /**
   * 加载进度条
   */
  public final ContentLoadingProgressBar loadingBar;

  /**
   * A ConstraintLayout Group, so setting its visibility changes all of its referenced views
   * together. bind() only requires that it exists.
   */
  public final Group loadingGroup;

  public final ConstraintLayout contentLayout;

  /**
   * 网络失败
   */
  public final Group networkErrorGroup;

  /**
   * A custom view type; bind() only checks that a view with id params_view exists and has this
   * class.
   */
  public final ParamsViewLanding paramsView;

  /**
   * 查询结果展示
   */
  public final RecyclerView rvSearchResult;

  /**
   * 标签列表
   */
  public final RecyclerView tagRv;

  /**
   * 查询无结果文案
   */
  public final TextView tvEmptyResult;

  /**
   * 搜索的文字
   */
  public final TextView tvKeyword;

  /**
   * 加载提示
   */
  public final TextView tvLoadingHint;

  /**
   * 网络错误
   */
  public final TextView tvNetworkError;

  public SearchResultBinding(ConstraintLayout root, View btnArrowBack, ImageView btnToTop,
      MySmartRefreshLayout dragLoadMoreLayout, Group emptyResultGroup, ImageView ivBack,
      ImageView ivEmptyResult, ImageView ivNetworkError, ImageView ivSearchTag,
      ContentLoadingProgressBar loadingBar, Group loadingGroup, ConstraintLayout contentLayout,
      Group networkErrorGroup, ParamsViewLanding paramsView, RecyclerView rvSearchResult,
      RecyclerView tagRv, TextView tvEmptyResult, TextView tvKeyword, TextView tvLoadingHint,
      TextView tvNetworkError) {
    this.root = root;
    this.btnArrowBack = btnArrowBack;
    this.btnToTop = btnToTop;
    this.dragLoadMoreLayout = dragLoadMoreLayout;
    this.emptyResultGroup = emptyResultGroup;
    this.ivBack = ivBack;
    this.ivEmptyResult = ivEmptyResult;
    this.ivNetworkError = ivNetworkError;
    this.ivSearchTag = ivSearchTag;
    this.loadingBar = loadingBar;
    this.loadingGroup = loadingGroup;
    this.contentLayout = contentLayout;
    this.networkErrorGroup = networkErrorGroup;
    this.paramsView = paramsView;
    this.rvSearchResult = rvSearchResult;
    this.tagRv = tagRv;
    this.tvEmptyResult = tvEmptyResult;
    this.tvKeyword = tvKeyword;
    this.tvLoadingHint = tvLoadingHint;
    this.tvNetworkError = tvNetworkError;
  }

  /**
   * Returns the page's root, which is the same instance as contentLayout.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates page_search_result with parent used only for layout params. false is passed to
   * inflate() and attaching is done by addView afterwards, so the view is added before bind()
   * runs. parent must be non-null when attachToParent is true, or addView throws a
   * NullPointerException.
   */
  public static SearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a lookup fails here, the exception is thrown after the view may already have been added
    // to parent.
    return bind(root);
  }

  public static SearchResultBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null. id then names the failed child,
    // so the error path needs no per-view branch. For example, if the layout has no
    // rv_search_result child, the twelve earlier lookups succeed and id is left as
    // R.id.rv_search_result. The message then ends with that resource name.
    missingId: {
      id = R.id.btn_arrow_back;
      View btnArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowBack == null) {
        break missingId;
      }

      id = R.id.btn_to_top;
      ImageView btnToTop = ViewBindings.findChildViewById(rootView, id);
      if (btnToTop == null) {
        break missingId;
      }

      id = R.id.drag_load_more_layout;
      MySmartRefreshLayout dragLoadMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLoadMoreLayout == null) {
        break missingId;
      }

      id = R.id.empty_result_group;
      Group emptyResultGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty_result;
      ImageView ivEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyResult == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.iv_search_tag;
      ImageView ivSearchTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTag == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      // The root serves as contentLayout directly. If the layout's root is not a ConstraintLayout,
      // this cast throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.network_error_group;
      Group networkErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorGroup == null) {
        break missingId;
      }

      id = R.id.params_view;
      ParamsViewLanding paramsView = ViewBindings.findChildViewById(rootView, id);
      if (paramsView == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tag_rv;
      RecyclerView tagRv = ViewBindings.findChildViewById(rootView, id);
      if (tagRv == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView tvEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_loading_hint;
      TextView tvLoadingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingHint == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      return new SearchResultBinding((ConstraintLayout) rootView, btnArrowBack, btnToTop,
          dragLoadMoreLayout, emptyResultGroup, ivBack, ivEmptyResult, ivNetworkError, ivSearchTag,
          loadingBar, loadingGroup, contentLayout, networkErrorGroup, paramsView, rvSearchResult,
          tagRv, tvEmptyResult, tvKeyword, tvLoadingHint, tvNetworkError);
    }
    // Resolves the int id to its entry name through the root's Resources, so the exception
    // identifies the layout child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
