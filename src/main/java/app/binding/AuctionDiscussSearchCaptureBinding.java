/*
 * Wraps the view tree of the activity_auction_discuss_search_capture layout in one object whose
 * final fields give typed access to its views, so callers avoid repeated id lookups and casts. An
 * instance comes from inflate, which builds the tree and hands its root to bind, or from calling
 * bind directly on a root inflated elsewhere. bind finds each required child by id, casts it to
 * its declared type and passes all of them to the constructor. If any lookup returns null it
 * throws rather than returning a partial binding, so a binding that exists holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;
import com.yzq.zxinglibrary.view.ViewfinderView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class AuctionDiscussSearchCaptureBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind fills rootLayout with this same
   * object, so both fields name one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout inputAndLightLayout;

  @NonNull
  public final View lightMiddleLine;

  @NonNull
  public final View maskTitleView;

  @NonNull
  public final CircleImageView openLightImage;

  @NonNull
  public final ConstraintLayout openLightLayout;

  @NonNull
  public final TextView openLightText;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView scanContentText;

  /**
   * Not looked up by id: bind gets it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView scanPageCloseImage;

  @NonNull
  public final TextView scanTypeText;

  @NonNull
  public final ConstraintLayout scrollInnerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewfinderView viewfinderView;

  public AuctionDiscussSearchCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout inputAndLightLayout,
      @NonNull View lightMiddleLine, @NonNull View maskTitleView,
      @NonNull CircleImageView openLightImage, @NonNull ConstraintLayout openLightLayout,
      @NonNull TextView openLightText, @NonNull SurfaceView previewView,
      @NonNull TextView scanContentText, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView scanPageCloseImage, @NonNull TextView scanTypeText,
      @NonNull ConstraintLayout scrollInnerLayout, @NonNull NestedScrollView scrollView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.inputAndLightLayout = inputAndLightLayout;
    this.lightMiddleLine = lightMiddleLine;
    this.maskTitleView = maskTitleView;
    this.openLightImage = openLightImage;
    this.openLightLayout = openLightLayout;
    this.openLightText = openLightText;
    this.previewView = previewView;
    this.scanContentText = scanContentText;
    this.rootLayout = rootLayout;
    this.scanPageCloseImage = scanPageCloseImage;
    this.scanTypeText = scanTypeText;
    this.scrollInnerLayout = scrollInnerLayout;
    this.scrollView = scrollView;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionDiscussSearchCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent, and the
    // caller must place the returned root in the window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionDiscussSearchCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes inflate return the layout's own root rather than the parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_auction_discuss_search_capture, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView runs on null and
    // throws NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionDiscussSearchCaptureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw below with id still holding the failing id; success returns from inside the block.
    missingId: {
      id = R.id.id_identify_bottom_view;
      // findChildViewById searches the views beneath rootView; null means no view in the tree
      // carries this id.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.id_identify_input_and_light_layout;
      // If the view with this id is not a ConstraintLayout, the cast throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout inputAndLightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputAndLightLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_light_middle_line;
      View lightMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (lightMiddleLine == null) {
        break missingId;
      }

      id = R.id.id_identify_mask_title_view;
      View maskTitleView = ViewBindings.findChildViewById(rootView, id);
      if (maskTitleView == null) {
        break missingId;
      }

      id = R.id.id_identify_open_light_image;
      CircleImageView openLightImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (openLightImage == null) {
        break missingId;
      }

      id = R.id.id_identify_open_light_layout;
      ConstraintLayout openLightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (openLightLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_open_light_text;
      TextView openLightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openLightText == null) {
        break missingId;
      }

      id = R.id.id_identify_preview_view;
      SurfaceView previewView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.id_identify_scan_content_text;
      TextView scanContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanContentText == null) {
        break missingId;
      }

      // This cast runs only after the nine earlier lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException only when those views exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.id_identify_scan_page_close_image;
      ImageView scanPageCloseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanPageCloseImage == null) {
        break missingId;
      }

      id = R.id.id_identify_scan_type_text;
      TextView scanTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanTypeText == null) {
        break missingId;
      }

      id = R.id.id_identify_scroll_inner_layout;
      ConstraintLayout scrollInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.id_identify_viewfinder_view;
      ViewfinderView viewfinderView = (ViewfinderView) ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object as rootLayout.
      return new AuctionDiscussSearchCaptureBinding((ConstraintLayout) rootView, bottomView,
          inputAndLightLayout, lightMiddleLine, maskTitleView, openLightImage, openLightLayout,
          openLightText, previewView, scanContentText, rootLayout, scanPageCloseImage, scanTypeText,
          scrollInnerLayout, scrollView, viewfinderView);
    }
    // Reached only by a break. getResourceName turns the int into the package:id/name form; for
    // example, if the scan type text lookup fails, id equals R.id.id_identify_scan_type_text and
    // the message ends in id/id_identify_scan_type_text. Lookups run top to bottom, so when
    // several views are absent, only the first in this order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
