/*
 * Holds typed references to the views of the activity_system_news_list layout, including two
 * included sub-layouts that get bindings of their own. The inflate overloads build the layout and
 * pass its root to bind. bind finds each child by id, in order, and wraps the two included roots
 * with HomeProgressBinding.bind and EmptyListBinding.bind. A missing view ends bind with a
 * NullPointerException naming its id. Once every view is found, bind builds the object, so no
 * field is left null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class SystemNewsListBinding {
  /**
   * The layout's top view. It is the same object as root, since bind casts the one passed view for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView clearSystemNewsButton;

  @NonNull
  public final ImageView clearSystemNewsIcon;

  @NonNull
  public final NestedScrollView systemDefaultScrollLayout;

  @NonNull
  public final ImageView systemListBackImage;

  /**
   * Identical to rootView. Both fields refer to the view given to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MySmartRefreshLayout newsListRefreshLayout;

  /**
   * A nested binding, not a view. Its own root is the view bind found under
   * id_system_news_progress_layout.
   */
  @NonNull
  public final HomeProgressBinding progressLayout;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final ConstraintLayout newsTitleLayout;

  @NonNull
  public final TextView newsTitleText;

  /**
   * A nested binding over the view with id include_system_news_default_layout, produced by
   * EmptyListBinding.bind.
   */
  @NonNull
  public final EmptyListBinding defaultLayout;

  public SystemNewsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearSystemNewsButton, @NonNull ImageView clearSystemNewsIcon,
      @NonNull NestedScrollView systemDefaultScrollLayout,
      @NonNull ImageView systemListBackImage, @NonNull ConstraintLayout root,
      @NonNull MySmartRefreshLayout newsListRefreshLayout,
      @NonNull HomeProgressBinding progressLayout, @NonNull RecyclerView newsRecycler,
      @NonNull ConstraintLayout newsTitleLayout, @NonNull TextView newsTitleText,
      @NonNull EmptyListBinding defaultLayout) {
    this.rootView = rootView;
    this.clearSystemNewsButton = clearSystemNewsButton;
    this.clearSystemNewsIcon = clearSystemNewsIcon;
    this.systemDefaultScrollLayout = systemDefaultScrollLayout;
    this.systemListBackImage = systemListBackImage;
    this.root = root;
    this.newsListRefreshLayout = newsListRefreshLayout;
    this.progressLayout = progressLayout;
    this.newsRecycler = newsRecycler;
    this.newsTitleLayout = newsTitleLayout;
    this.newsTitleText = newsTitleText;
    this.defaultLayout = defaultLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens next, so bind receives the layout
    // root. When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_system_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNewsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // id tracks the lookup in progress, so the throw after this block names the view that was
    // missing. A view of the wrong type fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.id_clear_system_news_button;
      TextView clearSystemNewsButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.id_clear_system_news_button);
      if (clearSystemNewsButton == null) {
        break missingId;
      }

      id = R.id.id_clear_system_news_icon;
      ImageView clearSystemNewsIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.id_clear_system_news_icon);
      if (clearSystemNewsIcon == null) {
        break missingId;
      }

      id = R.id.id_system_default_scroll_layout;
      NestedScrollView systemDefaultScrollLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.id_system_default_scroll_layout);
      if (systemDefaultScrollLayout == null) {
        break missingId;
      }

      id = R.id.id_system_list_back_image;
      ImageView systemListBackImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.id_system_list_back_image);
      if (systemListBackImage == null) {
        break missingId;
      }

      // Needs the passed view to be a ConstraintLayout. This runs after four lookups, so a missing
      // earlier view is reported before a wrong root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.id_system_news_list_refresh_layout;
      MySmartRefreshLayout newsListRefreshLayout = (MySmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.id_system_news_list_refresh_layout);
      if (newsListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_system_news_progress_layout;
      // Found as a plain View, because it is wrapped by another binding rather than used directly.
      View progressLayout = ViewBindings.findChildViewById(rootView, R.id.id_system_news_progress_layout);
      if (progressLayout == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups. Any exception it throws passes straight
      // out of this method, ahead of a check for a view further down.
      HomeProgressBinding binding_progressLayout = HomeProgressBinding.bind(progressLayout);

      id = R.id.id_system_news_recycler;
      RecyclerView newsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.id_system_news_recycler);
      if (newsRecycler == null) {
        break missingId;
      }

      id = R.id.id_system_news_title_layout;
      ConstraintLayout newsTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.id_system_news_title_layout);
      if (newsTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_system_news_title_text;
      TextView newsTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.id_system_news_title_text);
      if (newsTitleText == null) {
        break missingId;
      }

      id = R.id.include_system_news_default_layout;
      // The second included layout, again fetched as a plain View so it can be wrapped.
      View defaultLayout = ViewBindings.findChildViewById(rootView, R.id.include_system_news_default_layout);
      if (defaultLayout == null) {
        break missingId;
      }
      // This is the last step that can fail. An exception from EmptyListBinding.bind propagates
      // unchanged, since nothing here catches it.
      EmptyListBinding binding_defaultLayout = EmptyListBinding.bind(defaultLayout);

      // The nested bindings are passed where the constructor expects them, in place of the raw
      // views that were found.
      return new SystemNewsListBinding((ConstraintLayout) rootView, clearSystemNewsButton,
          clearSystemNewsIcon, systemDefaultScrollLayout, systemListBackImage, root,
          newsListRefreshLayout, binding_progressLayout, newsRecycler, newsTitleLayout,
          newsTitleText, binding_defaultLayout);
    }
    // Reached only through a break. For example, if id_system_news_recycler is the first absent
    // id, the message ends with id/id_system_news_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
