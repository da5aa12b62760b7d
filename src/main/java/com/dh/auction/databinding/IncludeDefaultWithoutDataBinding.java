/*
 * Binds the empty-state layout by finding an icon, a content text and an inner ConstraintLayout by
 * ID and storing them with the root. Here idDefaultWithoutDataLayout is looked up as a descendant,
 * not taken from the root, so it is a different view from getRoot(). bind returns a binding only
 * if all three lookups succeed; otherwise it throws NullPointerException naming the first missing
 * ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludeDefaultWithoutDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idDefaultWithoutDataContent;

  @NonNull
  public final ImageView idDefaultWithoutDataIcon;

  @NonNull
  public final ConstraintLayout idDefaultWithoutDataLayout;

  private IncludeDefaultWithoutDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idDefaultWithoutDataContent, @NonNull ImageView idDefaultWithoutDataIcon,
      @NonNull ConstraintLayout idDefaultWithoutDataLayout) {
    this.rootView = rootView;
    this.idDefaultWithoutDataContent = idDefaultWithoutDataContent;
    this.idDefaultWithoutDataIcon = idDefaultWithoutDataIcon;
    this.idDefaultWithoutDataLayout = idDefaultWithoutDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDefaultWithoutDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDefaultWithoutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's root rather than the parent, then
    // added to the parent only on request.
    View root = inflater.inflate(R.layout.include_default_without_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDefaultWithoutDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content text is checked first, so if it is missing the exception names it even when
      // the icon is also absent.
      id = R.id.id_default_without_data_content;
      TextView idDefaultWithoutDataContent = ViewBindings.findChildViewById(rootView, id);
      if (idDefaultWithoutDataContent == null) {
        break missingId;
      }

      id = R.id.id_default_without_data_icon;
      ImageView idDefaultWithoutDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (idDefaultWithoutDataIcon == null) {
        break missingId;
      }

      id = R.id.id_default_without_data_layout;
      // Must be a descendant of the root: findChildViewById skips rootView, so if only the root
      // carried this ID the lookup would return null and bind would throw.
      ConstraintLayout idDefaultWithoutDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDefaultWithoutDataLayout == null) {
        break missingId;
      }

      // The root is cast separately from idDefaultWithoutDataLayout; a root of another class
      // throws ClassCastException here, after all three lookups have passed.
      return new IncludeDefaultWithoutDataBinding((ConstraintLayout) rootView,
          idDefaultWithoutDataContent, idDefaultWithoutDataIcon, idDefaultWithoutDataLayout);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into
    // the text used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
