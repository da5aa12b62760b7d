/*
 * Wraps the inflated activity_adjust_price layout in an object whose fields point straight at its
 * views, so callers skip repeated id lookups. Both inflate overloads lead into bind. bind resolves
 * every required child in a fixed order, wraps the included loading layout in its own binding, and
 * only then calls the private constructor. The first missing view ends the lookups and raises a
 * NullPointerException naming that id, so no partly filled object is returned. The root must be a
 * ConstraintLayout, because bind casts it.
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
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_adjust_price. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityAdjustPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout layoutTips;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Binding for the view with id loading_layout, so the views inside that include are reached
   * through this field rather than looked up again.
   */
  @NonNull
  public final IncludeLoadingBinding loadingLayout;

  private ActivityAdjustPriceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivService, @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout layoutTips, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout layoutEmpty, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty, @NonNull IncludeLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivService = ivService;
    this.magicIndicator = magicIndicator;
    this.layoutTips = layoutTips;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.layoutEmpty = layoutEmpty;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdjustPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_adjust_price, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustPriceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break leaves this labeled block and falls through to the throw below; reaching the
    // return means every lookup found its view.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches beneath rootView and returns null when no view there carries
      // the id.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      ConstraintLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // The include is fetched as a plain View and handed to the nested bind, which resolves the
      // views inside it.
      IncludeLoadingBinding loadingLayout = IncludeLoadingBinding.bind(loadingLayoutView);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAdjustPriceBinding((ConstraintLayout) rootView, ivBack, tvTitle, ivService, magicIndicator, layoutTips, refreshLayout, recyclerView, layoutEmpty, ivEmpty, tvEmpty, loadingLayout);
    }
    // getResourceName gives the full package:type/entry name. For example, if tv_title is absent,
    // the block stops there, id still equals R.id.tv_title, and the message ends with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
