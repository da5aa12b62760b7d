/*
 * Binds an already inflated goods list panel: a close icon, a pull-to-refresh wrapper around a
 * RecyclerView, an included auction card header, and a progress area with an image and a text.
 * bind looks up eight children by id in a fixed order, stops at the first one missing and throws a
 * NullPointerException naming it. The class has no inflate method, so the caller inflates the
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class GoodsListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView goodsRecycler;

  /**
   * Custom refresh layout type. findChildViewById returns it through a generic cast, so a view of
   * another type under goods_refresh throws ClassCastException at the assignment.
   */
  @NonNull
  public final MySmartRefreshLayout goodsRefresh;

  /**
   * Binding of the included i_head layout, built by AuctionCardBinding.bind from the included root
   * view.
   */
  @NonNull
  public final AuctionCardBinding headBar;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout progressLayout;

  public GoodsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull RecyclerView goodsRecycler, @NonNull MySmartRefreshLayout goodsRefresh,
      @NonNull AuctionCardBinding headBar, @NonNull ImageView progressImage,
      @NonNull TextView progressText, @NonNull ConstraintLayout innerLayout,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout progressLayout) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.goodsRecycler = goodsRecycler;
    this.goodsRefresh = goodsRefresh;
    this.headBar = headBar;
    this.progressImage = progressImage;
    this.progressText = progressText;
    this.innerLayout = innerLayout;
    this.root = root;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static GoodsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.goods_recycler;
      RecyclerView goodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecycler == null) {
        break missingId;
      }

      id = R.id.goods_refresh;
      MySmartRefreshLayout goodsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (goodsRefresh == null) {
        break missingId;
      }

      id = R.id.i_head;
      View iHead = ViewBindings.findChildViewById(rootView, id);
      if (iHead == null) {
        break missingId;
      }
      // If any view is missing inside the header, AuctionCardBinding.bind throws with its own id
      // before the lookups below run.
      AuctionCardBinding headBar = AuctionCardBinding.bind(iHead);

      id = R.id.id_for_image_progress;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.id_home_progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // root repeats rootView; the cast assumes the panel's root is a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      return new GoodsListBinding((ConstraintLayout) rootView, closeImage, goodsRecycler,
          goodsRefresh, headBar, progressImage, progressText, innerLayout, root, progressLayout);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
