/*
 * Collects typed references to the discussion filter's controls from a view tree the caller has
 * already inflated. These are three check boxes, a selector layout, a second-level list and two
 * count labels. bind searches for each by ID in a fixed order. It either constructs the instance
 * or throws a NullPointerException naming the first ID it could not find. Instances are immutable
 * holders, and with no inflate method here the tree must come from elsewhere and the root is
 * reached through the rootView field.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.discuss.ValdeNorFilter;

/**
 * Binds the discussion filter, whose root is a ValdeNorFilter rather than a ConstraintLayout.
 * filter and rootView refer to the same object.
 */
public final class DiscussFilterBinding {
  public final ValdeNorFilter rootView;

  @NonNull
  public final CheckBox branchPopButton;

  @NonNull
  public final CheckBox levelButton;

  @NonNull
  public final CheckBox timeButton;

  @NonNull
  public final ConstraintLayout paramsSelector;

  @NonNull
  public final ValdeNorFilter filter;

  @NonNull
  public final RecyclerView secondFilterList;

  @NonNull
  public final TextView levelCountText;

  @NonNull
  public final TextView modelCountText;

  /**
   * Arguments are positional. The three CheckBox parameters share one type, as do the two TextView
   * ones, so their order must match the field meanings. bind passes them in declaration order.
   */
  public DiscussFilterBinding(@NonNull ValdeNorFilter rootView,
      @NonNull CheckBox branchPopButton, @NonNull CheckBox levelButton,
      @NonNull CheckBox timeButton, @NonNull ConstraintLayout paramsSelector,
      @NonNull ValdeNorFilter filter, @NonNull RecyclerView secondFilterList,
      @NonNull TextView levelCountText, @NonNull TextView modelCountText) {
    this.rootView = rootView;
    this.branchPopButton = branchPopButton;
    this.levelButton = levelButton;
    this.timeButton = timeButton;
    this.paramsSelector = paramsSelector;
    this.filter = filter;
    this.secondFilterList = secondFilterList;
    this.levelCountText = levelCountText;
    this.modelCountText = modelCountText;
  }

  /**
   * If the root is not a ValdeNorFilter, the cast below throws ClassCastException. That only
   * happens after the first four lookups succeed; a missing view among those four is reported
   * first instead.
   */
  @NonNull
  public static DiscussFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before the search, so a break carries the failing ID out of
    // the block to the exception code below.
    missingId: {
      id = R.id.id_auction_branch_pop_button;
      // The cast assumes the view with this ID is a CheckBox. A different widget type fails with
      // ClassCastException rather than with the missing-view exception.
      CheckBox branchPopButton = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (branchPopButton == null) {
        break missingId;
      }

      id = R.id.id_auction_level_button;
      CheckBox levelButton = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelButton == null) {
        break missingId;
      }

      id = R.id.id_auction_time_button;
      CheckBox timeButton = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.id_params_selector;
      ConstraintLayout paramsSelector = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paramsSelector == null) {
        break missingId;
      }

      ValdeNorFilter filter = (ValdeNorFilter) rootView;

      id = R.id.second_filter_rv;
      RecyclerView secondFilterList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondFilterList == null) {
        break missingId;
      }

      id = R.id.tv_level_count;
      TextView levelCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelCountText == null) {
        break missingId;
      }

      id = R.id.tv_model_count;
      TextView modelCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (modelCountText == null) {
        break missingId;
      }

      return new DiscussFilterBinding((ValdeNorFilter) rootView, branchPopButton, levelButton,
          timeButton, paramsSelector, filter, secondFilterList, levelCountText, modelCountText);
    }
    // getResourceName converts the numeric ID to its full resource name for the message. For
    // example, a tree lacking tv_model_count passes every earlier check and names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
