/*
 * Holds the views of a web-page screen: a title layout with back images, a back text and a title
 * text, plus a FrameLayout container, all under a ConstraintLayout root. Both inflate overloads
 * inflate R.layout.activity_title_web_view and pass the root to bind. bind resolves the six
 * children in order and throws a NullPointerException naming the first missing id, so only a fully
 * resolved holder is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ActivityTitleWebViewBinding {

  @NonNull

  public final ConstraintLayout rootView;

  /**
   * Distinct from webBackImage: this one is found by R.id.back_im, the other by
   * id_web_view_back_image.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView webBackImage;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final ConstraintLayout titleLayout;

  public ActivityTitleWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView backText, @NonNull TextView titleText,
      @NonNull ImageView webBackImage, @NonNull FrameLayout webViewContainer,
      @NonNull ConstraintLayout titleLayout) {
    // Only stores references; presence and type checks happen in bind.
    this.rootView = rootView;
    this.backImage = backImage;
    this.backText = backText;
    this.titleText = titleText;
    this.webBackImage = webBackImage;
    this.webViewContainer = webViewContainer;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_title_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleWebViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of the block with id still naming it. Example: if id_web_title_text
    // is missing, back_im and id_web_back_text resolve first, then the third lookup breaks and the
    // message names id_web_title_text.
    missingId: {
      id = R.id.back_im;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_web_back_text;
      TextView backText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.id_web_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.id_web_view_back_image;
      ImageView webBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webBackImage == null) {
        break missingId;
      }

      id = R.id.id_web_view_container;
      FrameLayout webViewContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.id_web_view_title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast only after all six lookups, so a wrong root type surfaces as
      // ClassCastException here.
      return new ActivityTitleWebViewBinding((ConstraintLayout) rootView, backImage, backText,
          titleText, webBackImage, webViewContainer, titleLayout);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
