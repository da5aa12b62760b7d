/*
 * Binds a layout with a ConstraintLayout root and a single PaintImageView. inflate builds the tree
 * from R.layout.fragment_test, and bind looks the image view up by ID. bind returns a binding only
 * when that view is found; otherwise it throws NullPointerException with the ID's resource name.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.PaintImageView;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaintImageView idPaintImageView;

  private FragmentTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaintImageView idPaintImageView) {
    this.rootView = rootView;
    this.idPaintImageView = idPaintImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent afterward, so bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_paint_image_view;
      PaintImageView idPaintImageView = ViewBindings.findChildViewById(rootView, id);
      if (idPaintImageView == null) {
        break missingId;
      }

      // idPaintImageView is known to be non-null here; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new FragmentTestBinding((ConstraintLayout) rootView, idPaintImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
