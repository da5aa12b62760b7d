/*
 * Holds typed references to the views of the include_device_detail_three layout: a recycler, a
 * text view, an image and a divider inside a root ConstraintLayout, which is also exposed as
 * idPriceHistoryLayout. The inflate overloads build the tree and hand its root to bind. bind
 * checks the four children by id, in order, and only then calls the private constructor, so a
 * returned binding has no null fields.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludeDeviceDetailThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind sets it by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout idPriceHistoryLayout;

  @NonNull
  public final ImageView idPriceHistoryListOpenText;

  @NonNull
  public final View idPriceHistoryRecordOpenDivider;

  /**
   * Only the view reference is held; nothing in this class sets a layout manager or adapter on it.
   */
  @NonNull
  public final RecyclerView idPriceHistoryRecordRecycler;

  @NonNull
  public final TextView idPriceHistoryRecordText;

  private IncludeDeviceDetailThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idPriceHistoryLayout, @NonNull ImageView idPriceHistoryListOpenText,
      @NonNull View idPriceHistoryRecordOpenDivider,
      @NonNull RecyclerView idPriceHistoryRecordRecycler,
      @NonNull TextView idPriceHistoryRecordText) {
    this.rootView = rootView;
    this.idPriceHistoryLayout = idPriceHistoryLayout;
    this.idPriceHistoryListOpenText = idPriceHistoryListOpenText;
    this.idPriceHistoryRecordOpenDivider = idPriceHistoryRecordOpenDivider;
    this.idPriceHistoryRecordRecycler = idPriceHistoryRecordRecycler;
    this.idPriceHistoryRecordText = idPriceHistoryRecordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceDetailThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceDetailThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params, since attaching happens below; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.include_device_detail_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceDetailThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is taken first and without a null check, so the only way this step can fail is a
      // ClassCastException for a non-ConstraintLayout root. id stays unassigned until the next
      // line sets it.
      ConstraintLayout idPriceHistoryLayout = (ConstraintLayout) rootView;

      id = R.id.id_price_history_list_open_text;
      ImageView idPriceHistoryListOpenText = ViewBindings.findChildViewById(rootView, id);
      if (idPriceHistoryListOpenText == null) {
        break missingId;
      }

      id = R.id.id_price_history_record_open_divider;
      View idPriceHistoryRecordOpenDivider = ViewBindings.findChildViewById(rootView, id);
      if (idPriceHistoryRecordOpenDivider == null) {
        break missingId;
      }

      id = R.id.id_price_history_record_recycler;
      RecyclerView idPriceHistoryRecordRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idPriceHistoryRecordRecycler == null) {
        break missingId;
      }

      id = R.id.id_price_history_record_text;
      TextView idPriceHistoryRecordText = ViewBindings.findChildViewById(rootView, id);
      if (idPriceHistoryRecordText == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as idPriceHistoryLayout, so both fields refer to
      // one object.
      return new IncludeDeviceDetailThreeBinding((ConstraintLayout) rootView, idPriceHistoryLayout,
          idPriceHistoryListOpenText, idPriceHistoryRecordOpenDivider,
          idPriceHistoryRecordRecycler, idPriceHistoryRecordText);
    }
    // Runs only after a break, with id naming the failed lookup; for example,
    // id_price_history_record_recycler if the recycler is absent while the two earlier children
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
