/*
 * Holds typed references to the guide screen's views: a bottom bar with a join button, a
 * default-state layout, a title bar and a web container. Both inflate methods create the layout
 * and hand its root to bind. bind looks up each required child in a fixed order and throws on the
 * first one it cannot find. The title bar comes from an included layout, so it is exposed as a
 * nested BaseTitleBarBinding rather than as a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.DefaultLayout;

/** ViewBinding for {@code R.layout.ac_guide}. */
public final class GuideActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLt;

  @NonNull
  public final ConstraintLayout defaultLt;

  @NonNull
  public final DefaultLayout defaultView;

  @NonNull
  public final BaseTitleBarBinding iTitle;

  @NonNull
  public final ImageView joinBt;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout webContainer;

  public GuideActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLt, @NonNull ConstraintLayout defaultLt,
      @NonNull DefaultLayout defaultView, @NonNull BaseTitleBarBinding iTitle,
      @NonNull ImageView joinBt, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout webContainer) {
    this.rootView = rootView;
    this.bottomLt = bottomLt;
    this.defaultLt = defaultLt;
    this.defaultView = defaultView;
    this.iTitle = iTitle;
    this.joinBt = joinBt;
    this.container = container;
    this.webContainer = webContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. Attachment happens by hand below, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ac_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, carrying the id that failed in id. The
    // return inside the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.bottom_lt;
      ConstraintLayout bottomLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLt == null) {
        break missingId;
      }

      id = R.id.default_lt;
      ConstraintLayout defaultLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultLt == null) {
        break missingId;
      }

      id = R.id.default_view;
      DefaultLayout defaultView = (DefaultLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.i_title;
      View iTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iTitle == null) {
        break missingId;
      }
      // The included title bar's root is found by its include id and then passed to its own
      // binding, which resolves the views inside it.
      BaseTitleBarBinding iTitleBinding = BaseTitleBarBinding.bind(iTitle);

      id = R.id.join_bt;
      ImageView joinBt = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (joinBt == null) {
        break missingId;
      }

      // container is the root view itself rather than a looked-up child, so it shares the
      // ConstraintLayout cast with rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.web_container;
      ConstraintLayout webContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new GuideActivityBinding((ConstraintLayout) rootView, bottomLt, defaultLt, defaultView,
          iTitleBinding, joinBt, container, webContainer);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
