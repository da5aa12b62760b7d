/*
 * Holds typed references to the views of the ac_invoice layout. An instance comes from inflate,
 * which creates the view tree and passes its root to bind, or from bind on a tree that already
 * exists. bind checks each required view in turn and throws before constructing anything if one is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class InvoiceBinding {
  public final ConstraintLayout root;

  public final BaseTitleBarBinding titleBar;

  public final RecyclerView itemRecycler;

  public final ConstraintLayout rootLayout;

  public final ImageView tipImage;

  public InvoiceBinding(ConstraintLayout root, BaseTitleBarBinding titleBar,
      RecyclerView itemRecycler, ConstraintLayout rootLayout, ImageView tipImage) {
    this.root = root;
    this.titleBar = titleBar;
    this.itemRecycler = itemRecycler;
    this.rootLayout = rootLayout;
    this.tipImage = tipImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent,
    // which is what bind needs. parent is still passed so the root gets layout parameters suited
    // to it, and the attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.ac_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.i_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      // A missing title bar falls out of the block with id still set to i_title, so that id is the
      // one reported.
      if (titleBar != null) {
        BaseTitleBarBinding binding_titleBar = BaseTitleBarBinding.bind(titleBar);
        id = R.id.item_rv;
        RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
        if (itemRecycler == null) {
          break missingId;
        }

        // The same root object fills both root and rootLayout. The cast throws ClassCastException
        // if the layout root is not a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        id = R.id.tip_im;
        ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
        if (tipImage == null) {
          break missingId;
        }

        return new InvoiceBinding((ConstraintLayout) rootView, binding_titleBar, itemRecycler, rootLayout,
            tipImage);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
