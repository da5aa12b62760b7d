/*
 * Binds the views of the legacy goods search screen to typed fields, so the screen reaches each
 * view without its own lookups. inflate builds the layout and hands its root to bind. bind looks
 * up each required child by id in a fixed order and wraps the empty-state child in its own
 * binding. It builds the holder only when every lookup succeeds; the first view not found stops
 * the search and raises an error that names that view's id.
 */
package e4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.AnnularProgressBar;
import com.dh.auction.view.MySmartRefreshLayout;
import databinding.SearchEmptyBinding;

/**
 * Holds the views of activity_search_goods_legacy. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class SearchActivityBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the other fields, this is a nested binding over the empty-state part of the layout, so
   * its views are reached through it rather than as plain fields here.
   */
  @NonNull
  public final SearchEmptyBinding emptyState;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AnnularProgressBar annularProgress;

  @NonNull
  public final ImageView scrollTopButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final TextView questionsText;

  /**
   * The argument order must match the single call in bind exactly, because several neighbouring
   * parameters share a type, such as the ConstraintLayouts, the TextViews and the ImageViews. A
   * swap would still compile.
   */
  private SearchActivityBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout headerLayout, @NonNull TextView backButton, @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull SearchEmptyBinding emptyState, @NonNull ProgressBar loadingBar, @NonNull AnnularProgressBar annularProgress, @NonNull ImageView scrollTopButton, @NonNull ConstraintLayout bottomLayout, @NonNull TextView rulesText, @NonNull TextView questionsText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.loadingBar = loadingBar;
    this.annularProgress = annularProgress;
    this.scrollTopButton = scrollTopButton;
    this.bottomLayout = bottomLayout;
    this.rulesText = rulesText;
    this.questionsText = questionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root that need a parent are not resolved here; the
    // caller attaches the root itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added separately, so that the root
    // itself, not the parent, reaches bind while the parent still supplies layout parameters. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_goods_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding2 bind(@NonNull View rootView) {
    // id always holds the id last looked up, so after a break the error message names exactly the
    // view that was not found.
    int id;
    // Each break leaves this labelled block and skips the return, landing on the throw below.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // The empty-state child is fetched as a plain View and then bound. Any child missing from
      // inside it is reported by SearchEmptyBinding.bind, not by this method.
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      SearchEmptyBinding emptyState = SearchEmptyBinding.bind(emptyStateView);

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.annular_progress;
      AnnularProgressBar annularProgress = ViewBindings.findChildViewById(rootView, id);
      if (annularProgress == null) {
        break missingId;
      }

      id = R.id.scroll_top_button;
      ImageView scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rules_text;
      TextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }

      id = R.id.questions_text;
      TextView questionsText = ViewBindings.findChildViewById(rootView, id);
      if (questionsText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // would throw ClassCastException here.
      return new SearchActivityBinding2((ConstraintLayout) rootView, contentLayout, headerLayout, backButton, searchInput, clearButton, refreshLayout, recyclerView, emptyState, loadingBar, annularProgress, scrollTopButton, bottomLayout, rulesText, questionsText);
    }
    // getResourceName returns the "package:type/name" form, e.g. "com.dh.auction:id/search_input",
    // which is readable where the raw integer id is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
