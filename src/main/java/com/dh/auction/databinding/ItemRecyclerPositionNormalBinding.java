/*
 * Creates or wraps the view tree of R.layout.item_recycler_position_normal and keeps typed
 * references to its root ConstraintLayout, a TimerTickerViewStyleTwo and two TextViews. Both
 * inflate overloads build the tree and pass it to bind, and bind is the only caller of the private
 * constructor. As a result, every field is assigned once from views that bind has checked are
 * non-null. If a required child id is absent, bind throws NullPointerException naming that id, so
 * no half-filled binding is ever returned.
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
import com.dh.auction.view.TimerTickerViewStyleTwo;

/**
 * 列表正常项
 */
public final class ItemRecyclerPositionNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills this field by casting the root itself rather than
   * by a child lookup.
   */
  @NonNull
  public final ConstraintLayout idItemNormalMainLayout;

  @NonNull
  public final TimerTickerViewStyleTwo idMainTimerTickerTwo;

  /**
   * 正常项描述
   */
  @NonNull
  public final TextView idNormalDescText;

  /**
   * 正常项标题
   */
  @NonNull
  public final TextView idNormalTitleText;

  private ItemRecyclerPositionNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idItemNormalMainLayout,
      @NonNull TimerTickerViewStyleTwo idMainTimerTickerTwo, @NonNull TextView idNormalDescText,
      @NonNull TextView idNormalTitleText) {
    this.rootView = rootView;
    this.idItemNormalMainLayout = idItemNormalMainLayout;
    this.idMainTimerTickerTwo = idMainTimerTickerTwo;
    this.idNormalDescText = idNormalDescText;
    this.idNormalTitleText = idNormalTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerPositionNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPositionNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the row's own root, not the parent, which
    // is what bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_recycler_position_normal, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPositionNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first one that was missing.
    missingId: {
      // The root must itself be a ConstraintLayout; any other class throws ClassCastException
      // here, before any child is looked up.
      ConstraintLayout idItemNormalMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_main_timer_ticker_two;
      TimerTickerViewStyleTwo idMainTimerTickerTwo = ViewBindings.findChildViewById(rootView, id);
      if (idMainTimerTickerTwo == null) {
        break missingId;
      }

      id = R.id.id_normal_desc_text;
      TextView idNormalDescText = ViewBindings.findChildViewById(rootView, id);
      if (idNormalDescText == null) {
        break missingId;
      }

      id = R.id.id_normal_title_text;
      TextView idNormalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idNormalTitleText == null) {
        break missingId;
      }

      return new ItemRecyclerPositionNormalBinding((ConstraintLayout) rootView,
          idItemNormalMainLayout, idMainTimerTickerTwo, idNormalDescText, idNormalTitleText);
    }
    // Turns the missing numeric id into its resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
