/*
 * Wraps the views of the base web-view activity layout so callers reach them as typed fields
 * instead of repeated lookups. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind resolves each required child by id and binds the nested title bar through
 * BaseTitleBarBinding. It then either returns a fully populated instance or throws, naming the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ActivityBaseWebViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  public final ConstraintLayout contentLayout;

  public final FrameLayout webViewContainer;

  public final BaseTitleBarBinding titleLayout;

  public ActivityBaseWebViewBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, FrameLayout webViewContainer,
      BaseTitleBarBinding titleLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.webViewContainer = webViewContainer;
    this.titleLayout = titleLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBaseWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBaseWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters and is never attached there;
    // attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBaseWebViewBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.id_base_web_view_container;
      FrameLayout webViewContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.include_web_title_layout;
      View titleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_titleLayout = BaseTitleBarBinding.bind(titleLayout);

      return new ActivityBaseWebViewBinding((ConstraintLayout) rootView, contentLayout,
          webViewContainer, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
