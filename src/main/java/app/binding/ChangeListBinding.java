/*
 * Gives typed access to the views of the ac_change_list layout, including a title bar that is
 * wrapped in its own nested binding. inflate builds the tree from the layout and passes the root
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up every
 * required child in a fixed order and breaks out at the first absent ID, throwing with that ID's
 * name. Otherwise it returns an instance whose final fields never change, and contentLayout and
 * rootView refer to the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.DefaultLayout;
import com.dh.auction.view.LoadingView;
import com.dh.auction.view.MySmartRefreshLayout;

public final class ChangeListBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultLayout defaultLayout;

  /**
   * A nested binding over the included title view rather than a raw view, so callers reach the
   * title bar's children through it.
   */
  @NonNull
  public final BaseTitleBarBinding titleBar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView selectArrow;

  @NonNull
  public final ConstraintLayout selectLayout;

  @NonNull
  public final TextView selectText;

  public ChangeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultLayout defaultLayout, @NonNull BaseTitleBarBinding titleBar,
      @NonNull LoadingView loadingView, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recordList, @NonNull MySmartRefreshLayout refreshLayout,
      @NonNull ImageView selectArrow, @NonNull ConstraintLayout selectLayout,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.defaultLayout = defaultLayout;
    this.titleBar = titleBar;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.recordList = recordList;
    this.refreshLayout = refreshLayout;
    this.selectArrow = selectArrow;
    this.selectLayout = selectLayout;
    this.selectText = selectText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root rather than
    // parent. parent only supplies layout params.
    View root = inflater.inflate(R.layout.ac_change_list, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_default;
      DefaultLayout defaultLayout = (DefaultLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.i_title;
      // The included title is first checked as a plain View. A missing include is then reported by
      // its i_title ID through the same path as every other view.
      View iTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iTitle == null) {
        break missingId;
      }
      // Runs only after i_title is confirmed present and before loading_view is looked up, so any
      // failure inside the nested bind surfaces ahead of the later checks.
      BaseTitleBarBinding titleBar = BaseTitleBarBinding.bind(iTitle);

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first three checks pass.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.record_rv;
      RecyclerView recordList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.select_arrow;
      ImageView selectArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectArrow == null) {
        break missingId;
      }

      id = R.id.select_lt;
      ConstraintLayout selectLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      return new ChangeListBinding((ConstraintLayout) rootView, defaultLayout, titleBar,
          loadingView, contentLayout, recordList, refreshLayout, selectArrow, selectLayout,
          selectText);
    }
    // Only reached via a break, with id holding the last ID attempted, which is the missing one.
    // That ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
