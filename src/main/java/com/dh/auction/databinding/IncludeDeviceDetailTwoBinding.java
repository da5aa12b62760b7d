/*
 * Holds typed references to the views of the include_device_detail_two layout under a root
 * ConstraintLayout: two recyclers, a checkbox, two text views, an image and an inner
 * ConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * all seven children by id in a fixed order and calls the private constructor only when none is
 * missing. The inner layout is a separate child found by lookup, not the root, so it can itself
 * cause a failed bind.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludeDeviceDetailTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id, so it is a different object from getRoot().
   */
  @NonNull
  public final ConstraintLayout idDeviceDetailParamsListLayout;

  /**
   * Only the reference is held; nothing here reads or listens to its checked state.
   */
  @NonNull
  public final CheckBox idDeviceDetailQaParamsOpenListCheck;

  /**
   * One of two separate RecyclerView fields under different ids; nothing in this class sets an
   * adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView idDeviceDetailQaParamsOpenRecycler;

  @NonNull
  public final RecyclerView idDeviceDetailQaParamsRecycler;

  @NonNull
  public final TextView idDeviceDetailQaParamsText;

  @NonNull
  public final TextView idDeviceDetailQaReportText;

  @NonNull
  public final ImageView idDeviceQaSignet;

  private IncludeDeviceDetailTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idDeviceDetailParamsListLayout,
      @NonNull CheckBox idDeviceDetailQaParamsOpenListCheck,
      @NonNull RecyclerView idDeviceDetailQaParamsOpenRecycler,
      @NonNull RecyclerView idDeviceDetailQaParamsRecycler,
      @NonNull TextView idDeviceDetailQaParamsText, @NonNull TextView idDeviceDetailQaReportText,
      @NonNull ImageView idDeviceQaSignet) {
    this.rootView = rootView;
    this.idDeviceDetailParamsListLayout = idDeviceDetailParamsListLayout;
    this.idDeviceDetailQaParamsOpenListCheck = idDeviceDetailQaParamsOpenListCheck;
    this.idDeviceDetailQaParamsOpenRecycler = idDeviceDetailQaParamsOpenRecycler;
    this.idDeviceDetailQaParamsRecycler = idDeviceDetailQaParamsRecycler;
    this.idDeviceDetailQaParamsText = idDeviceDetailQaParamsText;
    this.idDeviceDetailQaReportText = idDeviceDetailQaReportText;
    this.idDeviceQaSignet = idDeviceQaSignet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceDetailTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceDetailTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view the
    // layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_device_detail_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceDetailTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This is the first lookup, so a layout that lacks the inner list layout fails here before
      // any other child is checked. A different view class under this id throws ClassCastException
      // because the local is typed ConstraintLayout.
      id = R.id.id_device_detail_params_list_layout;
      ConstraintLayout idDeviceDetailParamsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailParamsListLayout == null) {
        break missingId;
      }

      id = R.id.id_device_detail_qa_params_open_list_check;
      CheckBox idDeviceDetailQaParamsOpenListCheck = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailQaParamsOpenListCheck == null) {
        break missingId;
      }

      id = R.id.id_device_detail_qa_params_open_recycler;
      RecyclerView idDeviceDetailQaParamsOpenRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailQaParamsOpenRecycler == null) {
        break missingId;
      }

      id = R.id.id_device_detail_qa_params_recycler;
      RecyclerView idDeviceDetailQaParamsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailQaParamsRecycler == null) {
        break missingId;
      }

      id = R.id.id_device_detail_qa_params_text;
      TextView idDeviceDetailQaParamsText = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailQaParamsText == null) {
        break missingId;
      }

      id = R.id.id_device_detail_qa_report_text;
      TextView idDeviceDetailQaReportText = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailQaReportText == null) {
        break missingId;
      }

      id = R.id.id_device_qa_signet;
      ImageView idDeviceQaSignet = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceQaSignet == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new IncludeDeviceDetailTwoBinding((ConstraintLayout) rootView,
          idDeviceDetailParamsListLayout, idDeviceDetailQaParamsOpenListCheck,
          idDeviceDetailQaParamsOpenRecycler, idDeviceDetailQaParamsRecycler,
          idDeviceDetailQaParamsText, idDeviceDetailQaReportText, idDeviceQaSignet);
    }
    // Resolves the first missing child's id to its package-qualified resource name, so the message
    // reads "Missing required view with ID: " followed by that name; for example, it names
    // id_device_qa_signet when only the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
