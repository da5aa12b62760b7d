/*
 * Wraps the legacy search-result layout. inflate creates the tree and passes the root to bind.
 * bind resolves eight children in a fixed order and returns a holder, or throws a
 * NullPointerException naming the first absent id. Three of the children are held only as plain
 * View, so any view class satisfies them. getRootLayout() returns the same root as getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Holds the views of layout_search_result_legacy. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgResultBack;

  @NonNull
  public final TextView tvSearchWord;

  @NonNull
  public final TextView tvRefreshTip;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * Typed as View, so no class check applies on assignment. Callers that need a specific class
   * must cast it themselves.
   */
  @NonNull
  public final View errorView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View emptyView;

  private SearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgResultBack, @NonNull TextView tvSearchWord, @NonNull TextView tvRefreshTip, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView rvResult, @NonNull View errorView, @NonNull View loadingView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.imgResultBack = imgResultBack;
    this.tvSearchWord = tvSearchWord;
    this.tvRefreshTip = tvRefreshTip;
    this.refreshLayout = refreshLayout;
    this.rvResult = rvResult;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * An alias of getRoot(); both return rootView.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params. Attaching with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_search_result_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so a break leaves it on the first missing child.
    // Example: if refresh_layout is absent, the three earlier lookups have passed and rv_result
    // and the rest are never searched. The message then names refresh_layout.
    int id;
    missingId: {
      id = R.id.img_result_back;
      // Typed lookups check the class on assignment. A view under img_result_back that is not an
      // ImageView throws ClassCastException, not the missing-view error.
      ImageView imgResultBack = ViewBindings.findChildViewById(rootView, id);
      if (imgResultBack == null) {
        break missingId;
      }

      id = R.id.tv_search_word;
      TextView tvSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWord == null) {
        break missingId;
      }

      id = R.id.tv_refresh_tip;
      TextView tvRefreshTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTip == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast once and kept only in the private field. It must be a ConstraintLayout.
      return new SearchResultBinding((ConstraintLayout) rootView, imgResultBack, tvSearchWord, tvRefreshTip, refreshLayout, rvResult, errorView, loadingView, emptyView);
    }
    // Only reached by a break. The message carries the full resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
