/*
 * Bundles the views of the ac_join_business_form layout: a nested JoinBusinessBinding for the
 * include_toolbar view, a NestedScrollView, a LinearLayout container, a submit TextView, and the
 * loading and default views. inflate creates the tree and forwards its root to bind. bind looks
 * each required id up beneath that root in id-name order, wraps the toolbar include, and
 * constructs the object only after every lookup succeeds. Otherwise it throws naming the first
 * missing id, checked in that same order; for example, if both loading_view and btn_submit are
 * absent, btn_submit is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.dh.auction.view.DefaultLayout;
import com.dh.auction.view.LoadingView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * 企业主体填写页：
 * - 对应布局 ac_join_business_form；
 * - 由标题栏（include_toolbar）+ 表单区域（form_scroll / sections_container）+ 提交按钮 + loading/default 组成。
 */
public final class JoinBusinessFormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout defaultLt;

  @NonNull
  public final DefaultLayout defaultView;

  @NonNull
  public final NestedScrollView formScroll;

  /**
   * A nested binding, not a view. The include_toolbar view is found and wrapped, so views inside
   * it are reached through this field.
   */
  @NonNull
  public final JoinBusinessBinding includeToolbar;

  @NonNull
  public final ConstraintLayout loadingLt;

  @NonNull
  public final LoadingView loadingView;

  /**
   * bind checks only that this container exists; whatever children it holds are not bound to any
   * field.
   */
  @NonNull
  public final LinearLayout sectionsContainer;

  public JoinBusinessFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ConstraintLayout defaultLt,
      @NonNull DefaultLayout defaultView, @NonNull NestedScrollView formScroll,
      @NonNull JoinBusinessBinding includeToolbar, @NonNull ConstraintLayout loadingLt,
      @NonNull LoadingView loadingView, @NonNull LinearLayout sectionsContainer) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.defaultLt = defaultLt;
    this.defaultView = defaultView;
    this.formScroll = formScroll;
    this.includeToolbar = includeToolbar;
    this.loadingLt = loadingLt;
    this.loadingView = loadingView;
    this.sectionsContainer = sectionsContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinBusinessFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinBusinessFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's own root, which bind needs; parent
    // only lends layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.ac_join_business_form, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinBusinessFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.default_lt;
      ConstraintLayout defaultLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultLt == null) {
        break missingId;
      }

      id = R.id.default_view;
      DefaultLayout defaultView = (DefaultLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.form_scroll;
      NestedScrollView formScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (formScroll == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Wrapping runs right after the null check, before the later lookups. If loading_lt or a
      // later id then turns out missing, this nested binding is discarded along with everything
      // else.
      JoinBusinessBinding binding_includeToolbar = JoinBusinessBinding.bind(includeToolbar);

      id = R.id.loading_lt;
      ConstraintLayout loadingLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLt == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sections_container;
      LinearLayout sectionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      // No field here names the root by its own id, so this cast is the only point where bind
      // requires the root to be a ConstraintLayout. Any other root class fails here with
      // ClassCastException, after all the lookups have succeeded.
      return new JoinBusinessFormBinding((ConstraintLayout) rootView, btnSubmit, defaultLt,
          defaultView, formScroll, binding_includeToolbar, loadingLt, loadingView,
          sectionsContainer);
    }
    // Reached only through a break; id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
