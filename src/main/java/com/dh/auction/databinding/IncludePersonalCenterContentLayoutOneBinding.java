/*
 * Wraps the include_personal_center_content_layout_one layout in an object with one final field
 * per required child view: an icon, a RecyclerView and a title TextView. The inflate overloads
 * create the tree and then delegate to bind. bind may also be called on an existing tree, for
 * example one already present in a parent layout. bind checks the children in a fixed order and
 * stops at the first one absent, throwing a NullPointerException that carries its resource name.
 * Otherwise it casts the root to ConstraintLayout and builds the instance.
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

public final class IncludePersonalCenterContentLayoutOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idAllOrderIcon;

  @NonNull
  public final RecyclerView idPersonalCenterMyOrderRecycler;

  @NonNull
  public final TextView idTitleMyOrderForm;

  private IncludePersonalCenterContentLayoutOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idAllOrderIcon,
      @NonNull RecyclerView idPersonalCenterMyOrderRecycler,
      @NonNull TextView idTitleMyOrderForm) {
    this.rootView = rootView;
    this.idAllOrderIcon = idAllOrderIcon;
    this.idPersonalCenterMyOrderRecycler = idPersonalCenterMyOrderRecycler;
    this.idTitleMyOrderForm = idTitleMyOrderForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonalCenterContentLayoutOneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so the root gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonalCenterContentLayoutOneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always this layout and never the parent.
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_personal_center_content_layout_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePersonalCenterContentLayoutOneBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so after a break it is exactly the view that was
    // missing.
    missingId: {
      id = R.id.id_all_order_icon;
      ImageView idAllOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (idAllOrderIcon == null) {
        break missingId;
      }

      id = R.id.id_personal_center_my_order_recycler;
      RecyclerView idPersonalCenterMyOrderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCenterMyOrderRecycler == null) {
        break missingId;
      }

      // Example: if the icon and the recycler are found but this text view is not, the break
      // leaves id equal to R.id.id_title_my_order_form. The message then ends with that resource's
      // full name.
      id = R.id.id_title_my_order_form;
      TextView idTitleMyOrderForm = ViewBindings.findChildViewById(rootView, id);
      if (idTitleMyOrderForm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout. This
      // happens only after every child has been found.
      return new IncludePersonalCenterContentLayoutOneBinding((ConstraintLayout) rootView,
          idAllOrderIcon, idPersonalCenterMyOrderRecycler, idTitleMyOrderForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
