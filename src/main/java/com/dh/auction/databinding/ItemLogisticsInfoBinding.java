/*
 * Binds R.layout.item_logistics_info: a ConstraintLayout root with a CheckedPointView, a
 * connecting View and three TextViews. inflate creates the tree and calls bind, which checks each
 * required ID in turn. bind constructs the binding only when every lookup succeeds. The
 * main-layout field is the root itself rather than a separate child, so getRoot and that field
 * share one object.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CheckedPointView;

public final class ItemLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedPointView idLogCheckPoint;

  /**
   * Same instance as rootView, set in bind from the root without an ID lookup.
   */
  @NonNull
  public final ConstraintLayout idLogMainLayout;

  @NonNull
  public final TextView idLogProgressTwo;

  @NonNull
  public final TextView idLogStatusText;

  @NonNull
  public final TextView idLogTimeHourText;

  /**
   * Declared as plain View, so this field accepts whatever view class carries the ID.
   */
  @NonNull
  public final View idLogisticsLinkLine;

  private ItemLogisticsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedPointView idLogCheckPoint, @NonNull ConstraintLayout idLogMainLayout,
      @NonNull TextView idLogProgressTwo, @NonNull TextView idLogStatusText,
      @NonNull TextView idLogTimeHourText, @NonNull View idLogisticsLinkLine) {
    this.rootView = rootView;
    this.idLogCheckPoint = idLogCheckPoint;
    this.idLogMainLayout = idLogMainLayout;
    this.idLogProgressTwo = idLogProgressTwo;
    this.idLogStatusText = idLogStatusText;
    this.idLogTimeHourText = idLogTimeHourText;
    this.idLogisticsLinkLine = idLogisticsLinkLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a non-null parent only yields layout parameters.
    // Attaching is left to the check below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_logistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each search, id is set to that search's ID. This way the ID of the first missing view
    // survives the break and reaches the error message.
    missingId: {
      id = R.id.id_log_check_point;
      CheckedPointView idLogCheckPoint = ViewBindings.findChildViewById(rootView, id);
      if (idLogCheckPoint == null) {
        break missingId;
      }

      // Casting the root here, after only the check point has been found, means a root of another
      // type throws ClassCastException before the later IDs are checked.
      ConstraintLayout idLogMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_log_progress_two;
      TextView idLogProgressTwo = ViewBindings.findChildViewById(rootView, id);
      if (idLogProgressTwo == null) {
        break missingId;
      }

      id = R.id.id_log_status_text;
      TextView idLogStatusText = ViewBindings.findChildViewById(rootView, id);
      if (idLogStatusText == null) {
        break missingId;
      }

      id = R.id.id_log_time_hour_text;
      TextView idLogTimeHourText = ViewBindings.findChildViewById(rootView, id);
      if (idLogTimeHourText == null) {
        break missingId;
      }

      // This is the last lookup: reaching the constructor means all five searched views exist.
      id = R.id.id_logistics_link_line;
      View idLogisticsLinkLine = ViewBindings.findChildViewById(rootView, id);
      if (idLogisticsLinkLine == null) {
        break missingId;
      }

      return new ItemLogisticsInfoBinding((ConstraintLayout) rootView, idLogCheckPoint,
          idLogMainLayout, idLogProgressTwo, idLogStatusText, idLogTimeHourText, idLogisticsLinkLine);
    }
    // For example, if the status text is absent, the search stops there and the message names
    // R.id.id_log_status_text, even if the hour text and link line are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
