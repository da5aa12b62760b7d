/*
 * Gives the time filter popup typed access to its views: background, close, reset and confirm
 * buttons, start and end time labels with underlines, year and month RecyclerViews, two select
 * lines, two dividers and a title. inflate builds the tree from the popup layout and passes the
 * root to bind. bind resolves all fifteen children by id in a fixed order. It either returns an
 * instance with every field set or throws, naming the first id that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class PopWindowTimeFilterBinding {
  public final ConstraintLayout rootView;

  /**
   * Bound from the id bg and typed as plain View, so bind accepts any view class under that id
   * without a cast.
   */
  public final View bgView;

  public final ImageView btnClose;

  public final TextView btnConfirm;

  public final TextView btnReset;

  public final View divider1;

  public final View divider2;

  public final View endTimeUnderline;

  /**
   * bind attaches no adapter or layout manager to the month and year pickers; it only locates
   * them.
   */
  public final RecyclerView pickMonth;

  public final RecyclerView pickYear;

  public final View selectLineBottom;

  public final View selectLineTop;

  public final View startTimeUnderline;

  public final TextView tvEndTime;

  public final TextView tvStartTime;

  public final TextView tvTitle;

  /**
   * Stores the fifteen resolved views as given, with no null checks; only bind guarantees they are
   * all present.
   */
  public PopWindowTimeFilterBinding(ConstraintLayout rootView, View bgView,
      ImageView btnClose, TextView btnConfirm, TextView btnReset,
      View divider1, View divider2, View endTimeUnderline,
      RecyclerView pickMonth, RecyclerView pickYear,
      View selectLineBottom, View selectLineTop,
      View startTimeUnderline, TextView tvEndTime, TextView tvStartTime,
      TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.endTimeUnderline = endTimeUnderline;
    this.pickMonth = pickMonth;
    this.pickYear = pickYear;
    this.selectLineBottom = selectLineBottom;
    this.selectLineTop = selectLineTop;
    this.startTimeUnderline = startTimeUnderline;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopWindowTimeFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since it is dereferenced to add the
   * view. Giving the parent to the inflater with false lets it supply layout parameters while the
   * return value stays the popup's own root, which bind needs.
   */
  public static PopWindowTimeFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopWindowTimeFilterBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // If any lookup returns null, the break skips the constructor call and falls through to the
    // exception. id holds the id of that failed lookup because each assignment precedes its
    // search. Example: if btn_reset is absent, bg, btn_close and btn_confirm succeed, id is left
    // at R.id.btn_reset, and the message names that entry.
    missingId: {
      id = R.id.bg;
      View bgView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.end_time_underline;
      View endTimeUnderline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endTimeUnderline == null) {
        break missingId;
      }

      id = R.id.pick_month;
      RecyclerView pickMonth = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pickMonth == null) {
        break missingId;
      }

      id = R.id.pick_year;
      RecyclerView pickYear = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pickYear == null) {
        break missingId;
      }

      id = R.id.select_line_bottom;
      View selectLineBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectLineBottom == null) {
        break missingId;
      }

      id = R.id.select_line_top;
      View selectLineTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectLineTop == null) {
        break missingId;
      }

      id = R.id.start_time_underline;
      View startTimeUnderline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startTimeUnderline == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new PopWindowTimeFilterBinding((ConstraintLayout) rootView, bgView, btnClose,
          btnConfirm, btnReset, divider1, divider2, endTimeUnderline, pickMonth, pickYear,
          selectLineBottom, selectLineTop, startTimeUnderline, tvEndTime, tvStartTime, tvTitle);
    }
    // Reached only when a lookup failed; the numeric id is resolved to its full resource name so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
