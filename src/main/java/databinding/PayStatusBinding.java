/*
 * Wraps the pay-status layout. inflate builds the tree and hands its root to bind. bind resolves
 * the recycler and then the button, and returns a holder. If a view cannot be found, bind throws
 * and names the first one missing. Callers reach the same root object through getRoot() and
 * through contentLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.OvalButton;

/**
 * Holds the views of include_order_pay_status. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class PayStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final OvalButton goodsListButton;

  private PayStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView orderRecyclerView, @NonNull OvalButton goodsListButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.orderRecyclerView = orderRecyclerView;
    this.goodsListButton = goodsListButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the layout params without adding the
    // view. The add, if asked for, comes next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_order_pay_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the message names
      // order_recycler_view. id is reassigned before each lookup, so the code after the block
      // reports the right one.
      id = R.id.order_recycler_view;
      RecyclerView orderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.goods_list_button;
      OvalButton goodsListButton = ViewBindings.findChildViewById(rootView, id);
      if (goodsListButton == null) {
        break missingId;
      }

      // The root doubles as contentLayout, so it must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new PayStatusBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, orderRecyclerView, goodsListButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
