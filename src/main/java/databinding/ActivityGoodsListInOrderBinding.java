/*
 * Binds the activity_goods_list_in_order layout. inflate produces the view tree, and bind resolves
 * eight children in a fixed order, including the view with id loading_layout, which is wrapped by
 * LoadingBinding. bind returns a populated instance only if every view is present. Otherwise it
 * throws a NullPointerException naming the first missing id. The root is cast to ConstraintLayout,
 * so the layout's root element must be one.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Holds the views of activity_goods_list_in_order. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityGoodsListInOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView goodsRecycler;

  @NonNull
  public final NestedScrollView emptyScroll;

  /**
   * Nested binding over the view with id loading_layout, exposing that include's inner views.
   */
  @NonNull
  public final LoadingBinding loadingLayout;

  private ActivityGoodsListInOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerLayout, @NonNull ImageView backImage, @NonNull TextView titleText, @NonNull TextView countText, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView goodsRecycler, @NonNull NestedScrollView emptyScroll, @NonNull LoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.backImage = backImage;
    this.titleText = titleText;
    this.countText = countText;
    this.refreshLayout = refreshLayout;
    this.goodsRecycler = goodsRecycler;
    this.emptyScroll = emptyScroll;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsListInOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsListInOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens separately so the view is added once
    // at most.
    View root = inflater.inflate(R.layout.activity_goods_list_in_order, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsListInOrderBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the message after the block names the missing view.
    int id;
    // A break skips the constructor and continues at the throw after this block.
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.goods_recycler;
      RecyclerView goodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecycler == null) {
        break missingId;
      }

      id = R.id.empty_scroll;
      NestedScrollView emptyScroll = ViewBindings.findChildViewById(rootView, id);
      if (emptyScroll == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Fetched as a plain View because it is an include; LoadingBinding.bind then resolves its
      // children.
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LoadingBinding loadingLayout = LoadingBinding.bind(loadingLayoutView);

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityGoodsListInOrderBinding((ConstraintLayout) rootView, headerLayout, backImage, titleText, countText, refreshLayout, goodsRecycler, emptyScroll, loadingLayout);
    }
    // Yields the full package:type/entry resource name. For example, if count_text is missing, the
    // block breaks after title_text and the message ends with id/count_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
