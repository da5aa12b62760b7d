/*
 * Holds typed references to the views of a video-evidence record search screen, created by
 * inflating its layout or by binding an existing root. inflate creates the root detached, adds it
 * to the parent only on request, then calls bind. bind looks up every required child in a fixed
 * order and throws a NullPointerException naming the first absent ID. All nine children are found
 * by lookup; only rootView comes from casting the root.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.HotWordEditText;

public final class VideoEvidenceRecordsSearchBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so no cast is made and any view class under btn_back is accepted.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final ImageView btnClearInput;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final Group emptyGroup;

  /**
   * Must be HotWordEditText or a subclass; any other view under et_keyword makes bind fail with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final HotWordEditText etKeyword;

  @NonNull
  public final ImageView ivEmptyResult;

  @NonNull
  public final ImageView ivSearchTag;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvEmptyResult;

  public VideoEvidenceRecordsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnBack, @NonNull ImageView btnClearInput, @NonNull TextView btnSearch,
      @NonNull Group emptyGroup, @NonNull HotWordEditText etKeyword,
      @NonNull ImageView ivEmptyResult, @NonNull ImageView ivSearchTag,
      @NonNull RecyclerView rvRecords, @NonNull TextView tvEmptyResult) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearInput = btnClearInput;
    this.btnSearch = btnSearch;
    this.emptyGroup = emptyGroup;
    this.etKeyword = etKeyword;
    this.ivEmptyResult = ivEmptyResult;
    this.ivSearchTag = ivSearchTag;
    this.rvRecords = rvRecords;
    this.tvEmptyResult = tvEmptyResult;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding with no parent; the caller adds getRoot() itself.
   */
  @NonNull
  public static VideoEvidenceRecordsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the true case calls
   * parent.addView.
   */
  @NonNull
  public static VideoEvidenceRecordsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind needs; a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_video_evidence_records_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEvidenceRecordsSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out here past the return, leaving id on the view that was absent.
    missingId: {
      id = R.id.btn_back;
      View btnBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_input;
      ImageView btnClearInput = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnClearInput == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      HotWordEditText etKeyword = (HotWordEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.iv_empty_result;
      ImageView ivEmptyResult = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyResult == null) {
        break missingId;
      }

      id = R.id.iv_search_tag;
      ImageView ivSearchTag = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTag == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView tvEmptyResult = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that has all nine children but is not a
      // ConstraintLayout fails only here.
      return new VideoEvidenceRecordsSearchBinding((ConstraintLayout) rootView, btnBack,
          btnClearInput, btnSearch, emptyGroup, etKeyword, ivEmptyResult, ivSearchTag, rvRecords,
          tvEmptyResult);
    }
    // getResourceName gives the package:id/entry form, for example package:id/rv_records when the
    // record list is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
