/*
 * Binds the views of the activity_price_history_list layout: a header with two text views, a
 * recycler view and a loading bar, all under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up the five ids in order and throws a
 * NullPointerException naming the first one absent. Otherwise it builds the binding through the
 * private constructor.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * 历史出价列表 activity
 *
 */
public final class ActivityPriceHistoryListBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot(); bind casts it, so the layout's root element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 返回箭头
   */
  @NonNull
  public final TextView idPriceHistoryBackArray;

  /**
   * 返回文字
   */
  @NonNull
  public final TextView idPriceHistoryBackText;

  /**
   * 头部布局
   */
  @NonNull
  public final ConstraintLayout idPriceHistoryHeadLayout;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView idPriceHistoryRecycler;

  /**
   * 刷新列表数据的loading
   */
  @NonNull
  public final ProgressBar idRefreshHistoryListProgram;

  /**
   * Only bind() calls this, after every view is found, which keeps every public field non-null.
   */
  private ActivityPriceHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idPriceHistoryBackArray, @NonNull TextView idPriceHistoryBackText,
      @NonNull ConstraintLayout idPriceHistoryHeadLayout,
      @NonNull RecyclerView idPriceHistoryRecycler,
      @NonNull ProgressBar idRefreshHistoryListProgram) {
    this.rootView = rootView;
    this.idPriceHistoryBackArray = idPriceHistoryBackArray;
    this.idPriceHistoryBackText = idPriceHistoryBackText;
    this.idPriceHistoryHeadLayout = idPriceHistoryHeadLayout;
    this.idPriceHistoryRecycler = idPriceHistoryRecycler;
    this.idRefreshHistoryListProgram = idRefreshHistoryListProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied and the view is
    // left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root for bind; attaching,
    // when asked, is done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_price_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceHistoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out here to the shared throw, with id set to the view that was
    // missing. For example, a layout lacking only the recycler fails with
    // R.id.id_price_history_recycler after three views were already found.
    missingId: {
      id = R.id.id_price_history_back_array;
      TextView idPriceHistoryBackArray = ViewBindings.findChildViewById(rootView, id);
      if (idPriceHistoryBackArray == null) {
        break missingId;
      }

      id = R.id.id_price_history_back_text;
      TextView idPriceHistoryBackText = ViewBindings.findChildViewById(rootView, id);
      if (idPriceHistoryBackText == null) {
        break missingId;
      }

      id = R.id.id_price_history_head_layout;
      ConstraintLayout idPriceHistoryHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPriceHistoryHeadLayout == null) {
        break missingId;
      }

      id = R.id.id_price_history_recycler;
      RecyclerView idPriceHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idPriceHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.id_refresh_history_list_program;
      ProgressBar idRefreshHistoryListProgram = ViewBindings.findChildViewById(rootView, id);
      if (idRefreshHistoryListProgram == null) {
        break missingId;
      }

      return new ActivityPriceHistoryListBinding((ConstraintLayout) rootView,
          idPriceHistoryBackArray, idPriceHistoryBackText, idPriceHistoryHeadLayout,
          idPriceHistoryRecycler, idRefreshHistoryListProgram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
