/*
 * Gives typed, non-null references to the child views of the layout
 * R.layout.activity_after_sale_manage. inflate builds that layout and hands its root to bind. bind
 * looks up each child by id in a fixed order, wraps the included loading layout in its own
 * LoadingLayoutBinding, and passes everything to the constructor. A binding is returned only when
 * every required view was found; the first id that is not found stops the lookups and throws a
 * NullPointerException naming that id. All fields are final, so a binding stays tied to the one
 * view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class AfterSaleManageBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout when it
   * builds the binding, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final View emptyBg;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivEmptyResult;

  /**
   * Not a plain view: the child found under R.id.loading_layout is wrapped by
   * LoadingLayoutBinding.bind, so its own children are reached through this nested binding.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAfterSale;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ImageView serviceIm;

  @NonNull
  public final TextView tvEmptyResult;

  @NonNull
  public final TextView tvTitle;

  public AfterSaleManageBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBack,
      @NonNull View emptyBg, @NonNull Group groupEmpty, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivEmptyResult, @NonNull LoadingLayoutBinding loadingLayout,
      @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAfterSale,
      @NonNull RecyclerView rvFilter, @NonNull ImageView scanImage, @NonNull ImageView searchImage,
      @NonNull ImageView serviceIm, @NonNull TextView tvEmptyResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyBg = emptyBg;
    this.groupEmpty = groupEmpty;
    this.indicator = indicator;
    this.ivEmptyResult = ivEmptyResult;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.rvAfterSale = rvAfterSale;
    this.rvFilter = rvFilter;
    this.scanImage = scanImage;
    this.searchImage = searchImage;
    this.serviceIm = serviceIm;
    this.tvEmptyResult = tvEmptyResult;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout held in rootView, which is the top of the tree the other
   * fields point into.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that inflate returns the layout's own root rather than
    // parent; attaching is then done by hand, so bind still receives that root. A non-null parent
    // still supplies the layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_after_sale_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleManageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still set to the
    // failing id. The lookups therefore run in field order and only the first missing view is
    // reported. Reaching the return means all fourteen lookups succeeded.
    missingId: {
      id = R.id.btn_back;
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_bg;
      View emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_empty_result;
      ImageView ivEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyResult == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The included layout is bound right after it is found; if R.id.loading_layout is missing,
      // the break comes first and LoadingLayoutBinding.bind is never called.
      LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_after_sale;
      RecyclerView rvAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (rvAfterSale == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.service_im;
      ImageView serviceIm = ViewBindings.findChildViewById(rootView, id);
      if (serviceIm == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView tvEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AfterSaleManageBinding((ConstraintLayout) rootView, btnBack, emptyBg, groupEmpty,
          indicator, ivEmptyResult, binding_loadingLayout, refreshLayout, rvAfterSale, rvFilter,
          scanImage, searchImage, serviceIm, tvEmptyResult, tvTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // the layout lacks instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
