/*
 * Wraps a title/content layout. bind() finds the content and title TextViews in an inflated root
 * and treats the root itself as the content layout. It throws a NullPointerException naming the
 * first id that is not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ContentTitleBinding {
  public final ConstraintLayout root;

  /**
   * 展示文本
   */
  public final TextView contentTv;

  public final ConstraintLayout contentLayout;

  /**
   * 标题文本
   */
  public final TextView titleTv;

  public ContentTitleBinding(ConstraintLayout root, TextView contentTv,
      ConstraintLayout contentLayout, TextView titleTv) {
    this.root = root;
    this.contentTv = contentTv;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same ConstraintLayout instance as contentLayout, since bind() passes rootView for
   * both.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ContentTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ContentTitleBinding((ConstraintLayout) rootView, contentTv, contentLayout,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
