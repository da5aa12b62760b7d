/*
 * Gives typed access to the views of the R.layout.pop_lq layout: three RecyclerViews, a
 * NestedScrollView, four TextViews, three nested ConstraintLayouts and a plain View. The
 * one-argument inflate forwards to the three-argument form with no parent, which inflates the
 * layout and passes the root to bind. bind resolves twelve child ids in a fixed order and stops at
 * the first absent one with a NullPointerException carrying its resource name. The root itself
 * fills both rootView and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class FilterPopupBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final RecyclerView rvOne;

  @NonNull
  public final RecyclerView rvTitleTwo;

  @NonNull
  public final RecyclerView rvTwo;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final View twoLine;

  /**
   * Arguments run bottomLayout, confirmButton, contentLayout, innerLayout, container and then the
   * rest, unlike the field order. bind supplies the same root first and sixth.
   */
  public FilterPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView confirmButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout innerLayout,
      @NonNull ConstraintLayout container, @NonNull TextView resetButton,
      @NonNull RecyclerView rvOne, @NonNull RecyclerView rvTitleTwo, @NonNull RecyclerView rvTwo,
      @NonNull NestedScrollView scrollLayout, @NonNull TextView titleOne, @NonNull TextView titleTwo,
      @NonNull View twoLine) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.container = container;
    this.innerLayout = innerLayout;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.resetButton = resetButton;
    this.rvOne = rvOne;
    this.rvTitleTwo = rvTitleTwo;
    this.rvTwo = rvTwo;
    this.scrollLayout = scrollLayout;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.twoLine = twoLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent when it is inflated.
    // attachToParent must stay false here, since there is nothing to add the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters. The addView below is the single step
    // that attaches the view.
    View root = inflater.inflate(R.layout.pop_lq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_lt;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_lt;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The root is reused as container rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException before reset_bt is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.reset_bt;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.rv_one;
      RecyclerView rvOne = ViewBindings.findChildViewById(rootView, id);
      if (rvOne == null) {
        break missingId;
      }

      id = R.id.rv_title_two;
      RecyclerView rvTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (rvTitleTwo == null) {
        break missingId;
      }

      id = R.id.rv_two;
      RecyclerView rvTwo = ViewBindings.findChildViewById(rootView, id);
      if (rvTwo == null) {
        break missingId;
      }

      id = R.id.sc_lt;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.two_line;
      // Typed as a plain View, so a widget of any type with this id satisfies the lookup.
      View twoLine = ViewBindings.findChildViewById(rootView, id);
      if (twoLine == null) {
        break missingId;
      }

      return new FilterPopupBinding(container, bottomLayout, confirmButton,
          contentLayout, innerLayout, container, resetButton, rvOne, rvTitleTwo, rvTwo,
          scrollLayout, titleOne, titleTwo, twoLine);
    }
    // The successful path returns inside the block, so only a break reaches here. For example, if
    // every lookup through rv_two succeeds but sc_lt is absent, id is R.id.sc_lt and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
