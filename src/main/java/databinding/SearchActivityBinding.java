/*
 * Wraps the legacy search screen. Its tree holds two text inputs with clear icons, several
 * RecyclerViews, a refresh layout, an embedded empty-state section, two progress indicators and a
 * row of text actions. The inflate overloads create the tree and hand its root to bind. bind
 * resolves twenty-one children in a fixed order and passes the empty-state section to
 * SearchEmptyBinding.bind. The first absent child stops the process with a NullPointerException
 * naming it. On success, getRoot() and getRootLayout() both return the same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dh.auction.view.HotWordEditText;
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Holds the views of activity_search_legacy. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * A custom EditText subclass, assigned through a typed lookup. A plain EditText under et_search
   * therefore throws ClassCastException.
   */
  @NonNull
  public final HotWordEditText etSearch;

  @NonNull
  public final ImageView ibClearText;

  @NonNull
  public final LinearLayout llPlatformRules;

  @NonNull
  public final TextView tvManyQuestions;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvSearchWords;

  @NonNull
  public final FrameLayout flResultContainer;

  /**
   * A second text input, separate from etSearch. Both are required and are bound independently.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView clearIcon;

  /**
   * A ConstraintLayout found by id below the root. It is not an alias of the root, unlike the
   * contentLayout field in PayStatusBinding.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  /**
   * A nested holder built from the view under empty_include, so its fields point into this tree
   * rather than into a separate inflation.
   */
  @NonNull
  public final SearchEmptyBinding emptyInclude;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AnnularProgressBar loadingBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView rulesButton;

  @NonNull
  public final TextView questionButton;

  /**
   * The parameters follow the lookup order in bind, and only bind calls this.
   */
  private SearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull HotWordEditText etSearch, @NonNull ImageView ibClearText, @NonNull LinearLayout llPlatformRules, @NonNull TextView tvManyQuestions, @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvSearchWords, @NonNull FrameLayout flResultContainer, @NonNull EditText searchEdit, @NonNull ImageView clearIcon, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recycler, @NonNull MySmartRefreshLayout refreshLayout, @NonNull SearchEmptyBinding emptyInclude, @NonNull ProgressBar progressBar, @NonNull AnnularProgressBar loadingBar, @NonNull TextView hintText, @NonNull ConstraintLayout bottomLayout, @NonNull TextView cancelButton, @NonNull TextView rulesButton, @NonNull TextView questionButton) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.etSearch = etSearch;
    this.ibClearText = ibClearText;
    this.llPlatformRules = llPlatformRules;
    this.tvManyQuestions = tvManyQuestions;
    this.rvHistory = rvHistory;
    this.rvSearchWords = rvSearchWords;
    this.flResultContainer = flResultContainer;
    this.searchEdit = searchEdit;
    this.clearIcon = clearIcon;
    this.contentLayout = contentLayout;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.emptyInclude = emptyInclude;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.hintText = hintText;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.rulesButton = rulesButton;
    this.questionButton = questionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot().
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only supplies layout params. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Every break leaves it on the first child not found, and
    // the code after the block turns it into a resource name.
    int id;
    missingId: {
      // Children are searched in the order written here. Example: if img_back exists but et_search
      // does not, the exception names et_search and none of the later nineteen ids is checked.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.et_search;
      HotWordEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_clear_text;
      ImageView ibClearText = ViewBindings.findChildViewById(rootView, id);
      if (ibClearText == null) {
        break missingId;
      }

      id = R.id.ll_platform_rules;
      LinearLayout llPlatformRules = ViewBindings.findChildViewById(rootView, id);
      if (llPlatformRules == null) {
        break missingId;
      }

      id = R.id.tv_many_questions;
      TextView tvManyQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvManyQuestions == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_words;
      RecyclerView rvSearchWords = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchWords == null) {
        break missingId;
      }

      id = R.id.fl_result_container;
      FrameLayout flResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (flResultContainer == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Found as a plain View because the include is handed to SearchEmptyBinding.bind, which does
      // its own lookups.
      id = R.id.empty_include;
      View emptyIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (emptyIncludeView == null) {
        break missingId;
      }
      // This nested bind can throw its own NullPointerException naming empty_text or
      // empty_sub_text. It can also throw ClassCastException if the included root is not a
      // ConstraintLayout. Either happens before progress_bar is checked.
      SearchEmptyBinding emptyInclude = SearchEmptyBinding.bind(emptyIncludeView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      AnnularProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.rules_button;
      TextView rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.question_button;
      TextView questionButton = ViewBindings.findChildViewById(rootView, id);
      if (questionButton == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The root is not copied into a public
      // field, and it must be a ConstraintLayout for this cast.
      return new SearchActivityBinding((ConstraintLayout) rootView, imgBack, etSearch, ibClearText, llPlatformRules, tvManyQuestions, rvHistory, rvSearchWords, flResultContainer, searchEdit, clearIcon, contentLayout, recycler, refreshLayout, emptyInclude, progressBar, loadingBar, hintText, bottomLayout, cancelButton, rulesButton, questionButton);
    }
    // Runs only after a break. The message names the id left in id, for example the full resource
    // name of et_search in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
