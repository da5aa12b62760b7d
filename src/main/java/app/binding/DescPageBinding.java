/*
 * Holds typed references to the views of a page built from a close image, a list, loading and
 * default views, a learn-more row and a title. bind is the only factory here: it takes an already
 * inflated root and looks up twelve required children by ID in a fixed order. It then either
 * builds the binding or throws a NullPointerException naming the first ID it could not find. The
 * root is stored twice, as rootLayout and rootContainer.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.DefaultLayout;
import com.dh.auction.view.LoadingView;

public final class DescPageBinding {
  /**
   * The root passed to bind, which is the same object as rootContainer; getRootLayout returns it.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView closeImage;

  public final ConstraintLayout contentLayout;

  public final DefaultLayout defaultView;

  public final RecyclerView descRecycler;

  /**
   * Kept as a plain View, so any view type with this ID is accepted.
   */
  public final View footerDivider;

  public final ConstraintLayout innerLayout;

  /**
   * A Guideline is a real child view, so it is required like the others. A layout without it fails
   * in bind.
   */
  public final Guideline innerMaxTopGuide;

  public final ImageView learnMoreArrow;

  public final LinearLayout learnMoreLayout;

  public final TextView learnMoreText;

  public final LoadingView loadingView;

  public final ConstraintLayout rootContainer;

  public final TextView titleText;

  public DescPageBinding(ConstraintLayout rootLayout, ImageView closeImage,
      ConstraintLayout contentLayout, DefaultLayout defaultView,
      RecyclerView descRecycler, View footerDivider,
      ConstraintLayout innerLayout, Guideline innerMaxTopGuide,
      ImageView learnMoreArrow, LinearLayout learnMoreLayout,
      TextView learnMoreText, LoadingView loadingView,
      ConstraintLayout rootContainer, TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.defaultView = defaultView;
    this.descRecycler = descRecycler;
    this.footerDivider = footerDivider;
    this.innerLayout = innerLayout;
    this.innerMaxTopGuide = innerMaxTopGuide;
    this.learnMoreArrow = learnMoreArrow;
    this.learnMoreLayout = learnMoreLayout;
    this.learnMoreText = learnMoreText;
    this.loadingView = loadingView;
    this.rootContainer = rootContainer;
    this.titleText = titleText;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * rootView must already be inflated and must be a ConstraintLayout. No parent handling or
   * inflation happens here.
   */
  public static DescPageBinding bind(View rootView) {
    int id;
    // The order of the checks decides which ID is reported. For example, if both default_view and
    // title_tv are absent, the message names default_view because it is looked up first.
    missingId: {
      // id is updated before each lookup so that a break leaves the failing ID in it.
      id = R.id.close_im;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.close_im);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.default_view;
      DefaultLayout defaultView = (DefaultLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.default_view);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.desc_rv;
      RecyclerView descRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.desc_rv);
      if (descRecycler == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footer_divider);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.inner_lt;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.inner_lt);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.inner_max_top_guide;
      Guideline innerMaxTopGuide = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.inner_max_top_guide);
      if (innerMaxTopGuide == null) {
        break missingId;
      }

      id = R.id.learn_more_arrow;
      ImageView learnMoreArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.learn_more_arrow);
      if (learnMoreArrow == null) {
        break missingId;
      }

      id = R.id.learn_more_lt;
      LinearLayout learnMoreLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.learn_more_lt);
      if (learnMoreLayout == null) {
        break missingId;
      }

      id = R.id.learn_more_tv;
      TextView learnMoreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.learn_more_tv);
      if (learnMoreText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      // Cast rather than looked up, so it has no null check and never breaks. A root of another
      // type throws ClassCastException instead of the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleText == null) {
        break missingId;
      }

      // All twelve looked-up views are non-null at this point.
      return new DescPageBinding((ConstraintLayout) rootView, closeImage, contentLayout,
          defaultView, descRecycler, footerDivider, innerLayout, innerMaxTopGuide, learnMoreArrow,
          learnMoreLayout, learnMoreText, loadingView, rootContainer, titleText);
    }
    // Reached only through a break. The resource name of the recorded ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
