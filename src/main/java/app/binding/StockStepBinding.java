/*
 * Binds a row layout showing a name, price, stock text, two level labels, a step RecyclerView, a
 * step view and a bottom line, aligned by a barrier. Only bind is provided, so the caller supplies
 * an already inflated tree with a ConstraintLayout root. bind resolves nine children in a fixed
 * order and creates the instance only when all are found. The first missing id ends the search
 * with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class StockStepBinding {
  public final ConstraintLayout root;

  /**
   * Found under the b_b id; a Barrier places itself at the outermost edge of the views it
   * references.
   */
  public final Barrier barrier;

  public final View bottomLine;

  public final TextView level;

  public final TextView levelNew;

  /**
   * The same object as root, set from the same cast of rootView.
   */
  public final ConstraintLayout contentLayout;

  public final TextView name;

  public final TextView price;

  public final RecyclerView stepRecycler;

  public final View stepView;

  public final TextView stockText;

  public StockStepBinding(ConstraintLayout root, Barrier barrier, View bottomLine, TextView level,
      TextView levelNew, ConstraintLayout contentLayout, TextView name, TextView price,
      RecyclerView stepRecycler, View stepView, TextView stockText) {
    this.root = root;
    this.barrier = barrier;
    this.bottomLine = bottomLine;
    this.level = level;
    this.levelNew = levelNew;
    this.contentLayout = contentLayout;
    this.name = name;
    this.price = price;
    this.stepRecycler = stepRecycler;
    this.stepView = stepView;
    this.stockText = stockText;
  }

  public static StockStepBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing view. If
    // both level_new and price are absent, the message names level_new.
    missingId: {
      id = R.id.b_b;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_new;
      TextView levelNew = ViewBindings.findChildViewById(rootView, id);
      if (levelNew == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, once b_b, bottom_line, level and
      // level_new have been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.step_recycler;
      RecyclerView stepRecycler = ViewBindings.findChildViewById(rootView, id);
      if (stepRecycler == null) {
        break missingId;
      }

      id = R.id.step_view;
      View stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.stock_text;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      return new StockStepBinding((ConstraintLayout) rootView, barrier, bottomLine, level,
          levelNew, contentLayout, name, price, stepRecycler, stepView, stockText);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
