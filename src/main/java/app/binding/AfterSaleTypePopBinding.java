/*
 * Holds typed references to the after-sale type selection popup's views so callers reach them
 * without repeated id lookups. Both inflate methods build the layout and pass its root to bind,
 * which resolves every required child and constructs the instance. A caller that already has an
 * inflated view can call bind directly. The two checkable rows are wrapped in their own bindings.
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

import com.dh.auction.R;

/** ViewBinding for {@code R.layout.pop_after_sale_type_select}. */
public final class AfterSaleTypePopBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CheckableItemBinding itemOne;

  @NonNull
  public final CheckableItemBinding itemTwo;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  public AfterSaleTypePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull CheckableItemBinding itemOne,
      @NonNull CheckableItemBinding itemTwo, @NonNull ConstraintLayout innerLayout,
      @NonNull ConstraintLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.innerLayout = innerLayout;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleTypePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleTypePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_after_sale_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleTypePopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below. id still holds the id that
    // failed, so the message names the first missing view in check order.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.i_item_one;
      View itemOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      CheckableItemBinding itemOneBinding = CheckableItemBinding.bind(itemOne);

      id = R.id.i_item_two;
      View itemTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      CheckableItemBinding itemTwoBinding = CheckableItemBinding.bind(itemTwo);

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as container, so container and rootView
      // point at the same view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AfterSaleTypePopBinding((ConstraintLayout) rootView, closeIcon, itemOneBinding,
          itemTwoBinding, innerLayout, container, title);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
