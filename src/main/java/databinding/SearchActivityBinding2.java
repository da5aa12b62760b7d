/*
 * Wraps the home device-search screen. The inflate overloads build the tree and pass its root to
 * bind. bind resolves ten children in a fixed order, handing the empty-state section to
 * SearchEmptyBinding.bind. It returns a holder, or throws a NullPointerException naming the first
 * absent id. The root is exposed both through getRoot() and as rootLayout.
 */
package databinding;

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
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Holds the views of activity_home_device_search. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class SearchActivityBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private root; bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Unlike rootLayout, this is found by id below the root, so it is a separate ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView backView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultList;

  /**
   * A nested holder whose views come from the subtree under empty_state in this same tree.
   */
  @NonNull
  public final SearchEmptyBinding emptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rulesView;

  @NonNull
  public final TextView questionView;

  private SearchActivityBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout headerLayout, @NonNull TextView backView, @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView resultList, @NonNull SearchEmptyBinding emptyState, @NonNull ProgressBar progressBar, @NonNull TextView rulesView, @NonNull TextView questionView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.backView = backView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.refreshLayout = refreshLayout;
    this.resultList = resultList;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.rulesView = rulesView;
    this.questionView = questionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params, since attach is false here. The optional add
    // comes next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_device_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding2 bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so a break leaves it on the missing view. Example: if
    // header_layout and back_view are found but search_input is absent, the message names
    // search_input and the remaining seven ids go unchecked.
    int id;
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.back_view;
      TextView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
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

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // Kept as a plain View so that its inner lookups are left to SearchEmptyBinding.bind.
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // May throw for a missing empty_text or empty_sub_text, or for an include root that is not a
      // ConstraintLayout. This happens before progress_bar is looked up.
      SearchEmptyBinding emptyState = SearchEmptyBinding.bind(emptyStateView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rules_view;
      TextView rulesView = ViewBindings.findChildViewById(rootView, id);
      if (rulesView == null) {
        break missingId;
      }

      id = R.id.question_view;
      TextView questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      // rootView appears twice, once for the private root and once for rootLayout, and it must be
      // a ConstraintLayout.
      return new SearchActivityBinding2((ConstraintLayout) rootView, (ConstraintLayout) rootView, headerLayout, backView, searchInput, clearButton, refreshLayout, resultList, emptyState, progressBar, rulesView, questionView);
    }
    // Only a break gets here. getResourceName expands the saved id into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
