/*
 * Binds the activity_price_history_list screen: a header layout with two back texts, a
 * SmartRefreshLayout, a RecyclerView and a ProgressBar under a ConstraintLayout root. inflate
 * reads the layout and passes the new root to bind, and bind can also be called directly on a view
 * inflated elsewhere. Either way, bind resolves the six children in a fixed order and throws on
 * the first one absent, so a binding it returns never carries a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PriceHistoryListBinding {
  public final ConstraintLayout root;

  public final TextView priceHistoryBackArray;

  public final TextView priceHistoryBackText;

  public final ConstraintLayout priceHistoryHeadLayout;

  public final RecyclerView priceHistoryRecycler;

  public final SmartRefreshLayout priceHistoryRefreshLayout;

  public final ProgressBar refreshHistoryListProgram;

  /**
   * The first two parameters are both TextViews, so callers must keep priceHistoryBackArray before
   * priceHistoryBackText; swapped arguments would compile and bind the wrong views.
   */
  public PriceHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceHistoryBackArray, @NonNull TextView priceHistoryBackText,
      @NonNull ConstraintLayout priceHistoryHeadLayout, @NonNull RecyclerView priceHistoryRecycler,
      @NonNull SmartRefreshLayout priceHistoryRefreshLayout,
      @NonNull ProgressBar refreshHistoryListProgram) {
    this.root = rootView;
    this.priceHistoryBackArray = priceHistoryBackArray;
    this.priceHistoryBackText = priceHistoryBackText;
    this.priceHistoryHeadLayout = priceHistoryHeadLayout;
    this.priceHistoryRecycler = priceHistoryRecycler;
    this.priceHistoryRefreshLayout = priceHistoryRefreshLayout;
    this.refreshHistoryListProgram = refreshHistoryListProgram;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PriceHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned view is the layout
    // root that bind expects; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_price_history_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceHistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.id_price_history_back_array;
      TextView priceHistoryBackArray = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryBackArray == null) {
        break missingId;
      }

      id = R.id.id_price_history_back_text;
      TextView priceHistoryBackText = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryBackText == null) {
        break missingId;
      }

      id = R.id.id_price_history_head_layout;
      ConstraintLayout priceHistoryHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryHeadLayout == null) {
        break missingId;
      }

      id = R.id.id_price_history_recycler;
      RecyclerView priceHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.id_price_history_refresh_layout;
      SmartRefreshLayout priceHistoryRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_refresh_history_list_program;
      ProgressBar refreshHistoryListProgram = ViewBindings.findChildViewById(rootView, id);
      if (refreshHistoryListProgram == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // ConstraintLayout passes all lookups and then fails with ClassCastException.
      return new PriceHistoryListBinding((ConstraintLayout) rootView, priceHistoryBackArray,
          priceHistoryBackText, priceHistoryHeadLayout, priceHistoryRecycler,
          priceHistoryRefreshLayout, refreshHistoryListProgram);
    }
    // Example: a layout without id_price_history_recycler passes the first three lookups, breaks
    // with id set to the recycler id, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
