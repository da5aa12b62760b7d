/*
 * Wraps the activity_web_view layout in typed references. inflate builds the view tree and passes
 * it to bind. bind looks up five ids under the root and throws at the first one missing, and the
 * private constructor stores the results. getRoot returns the root ConstraintLayout, which callers
 * attach themselves unless attachToParent was true.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idWebBackText;

  @NonNull
  public final TextView idWebTitleText;

  @NonNull
  public final ImageView idWebViewBackImage;

  /**
   * This field is typed as FrameLayout, so the view at id_web_view_container must be a FrameLayout
   * or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout idWebViewContainer;

  @NonNull
  public final ConstraintLayout idWebViewTitleLayout;

  /**
   * The constructor is reachable only from bind, which supplies a non-null view for each argument.
   */
  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idWebBackText, @NonNull TextView idWebTitleText,
      @NonNull ImageView idWebViewBackImage, @NonNull FrameLayout idWebViewContainer,
      @NonNull ConstraintLayout idWebViewTitleLayout) {
    this.rootView = rootView;
    this.idWebBackText = idWebBackText;
    this.idWebTitleText = idWebTitleText;
    this.idWebViewBackImage = idWebViewBackImage;
    this.idWebViewContainer = idWebViewContainer;
    this.idWebViewTitleLayout = idWebViewTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so the returned view is the layout root. A non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup in progress, so a break leaves it naming the first missing view for the
    // message after the block.
    missingId: {
      id = R.id.id_web_back_text;
      TextView idWebBackText = ViewBindings.findChildViewById(rootView, id);
      if (idWebBackText == null) {
        break missingId;
      }

      id = R.id.id_web_title_text;
      TextView idWebTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idWebTitleText == null) {
        break missingId;
      }

      id = R.id.id_web_view_back_image;
      ImageView idWebViewBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idWebViewBackImage == null) {
        break missingId;
      }

      id = R.id.id_web_view_container;
      FrameLayout idWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (idWebViewContainer == null) {
        break missingId;
      }

      id = R.id.id_web_view_title_layout;
      ConstraintLayout idWebViewTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWebViewTitleLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. It runs only after all five
      // lookups have succeeded.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, idWebBackText, idWebTitleText,
          idWebViewBackImage, idWebViewContainer, idWebViewTitleLayout);
    }
    // Only the first missing id is named. Views after it in the lookup order are not checked once
    // one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
