/*
 * Gives typed access to a picture-browsing layout: a ViewPager2, a RecyclerView, a back ImageView
 * and two TextViews, all under a ConstraintLayout root. No inflate is offered, so the caller
 * inflates the layout and passes its root to bind. bind resolves each of five ids beneath that
 * root and returns an instance only when all five lookups succeed. Otherwise it throws with the
 * name of the first missing id, in the order the lookups run.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * 图片浏览布局绑定：
 * - 内含 ViewPager2（idPictureScrollerPager）、标题（idPictureTitleText）、返回按钮（idPicBackImage）、页码（idPictureIndexText）；
 * - RecyclerView（indexRecycler）。
 */
public final class PictureScrollerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView idPicBackImage;

  @NonNull
  public final TextView idPictureIndexText;

  /**
   * Same object as rootView. The root carries this id, and findChildViewById examines only
   * descendants, so bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout idPictureScroller;

  @NonNull
  public final ViewPager2 idPictureScrollerPager;

  @NonNull
  public final TextView idPictureTitleText;

  @NonNull
  public final RecyclerView indexRecycler;

  public PictureScrollerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idPicBackImage, @NonNull TextView idPictureIndexText,
      @NonNull ConstraintLayout idPictureScroller, @NonNull ViewPager2 idPictureScrollerPager,
      @NonNull TextView idPictureTitleText, @NonNull RecyclerView indexRecycler) {
    this.rootView = rootView;
    this.idPicBackImage = idPicBackImage;
    this.idPictureIndexText = idPictureIndexText;
    this.idPictureScroller = idPictureScroller;
    this.idPictureScrollerPager = idPictureScrollerPager;
    this.idPictureTitleText = idPictureTitleText;
    this.indexRecycler = indexRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureScrollerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.id_pic_back_image;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root is
      // rejected here, reported under id_pic_back_image.
      ImageView idPicBackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idPicBackImage == null) {
        break missingId;
      }

      id = R.id.id_picture_index_text;
      TextView idPictureIndexText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idPictureIndexText == null) {
        break missingId;
      }

      // No id assignment here, because nothing is looked up. If the pager lookup that follows
      // fails, id is reassigned first and so names the pager.
      ConstraintLayout idPictureScroller = (ConstraintLayout) rootView;

      id = R.id.id_picture_scroller_pager;
      ViewPager2 idPictureScrollerPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (idPictureScrollerPager == null) {
        break missingId;
      }

      id = R.id.id_picture_title_text;
      TextView idPictureTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idPictureTitleText == null) {
        break missingId;
      }

      id = R.id.index_recycler;
      RecyclerView indexRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (indexRecycler == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and idPictureScroller receive the same
      // instance.
      return new PictureScrollerBinding((ConstraintLayout) rootView, idPicBackImage,
          idPictureIndexText, idPictureScroller, idPictureScrollerPager, idPictureTitleText,
          indexRecycler);
    }
    // Reached only after a break; id holds the lookup that returned null, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
