/*
 * Holds a typed reference to the login screen's only required child, a FrameLayout, alongside the
 * ConstraintLayout root. inflate builds the layout and passes it to bind, which throws a
 * NullPointerException naming the FrameLayout's id if it is absent.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout idLoginFragmentContainer;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout idLoginFragmentContainer) {
    this.rootView = rootView;
    this.idLoginFragmentContainer = idLoginFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only after inflation, through addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // This is the single lookup; if it fails, id still holds this value and the message below
      // names it.
      id = R.id.id_login_fragment_container;
      FrameLayout idLoginFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idLoginFragmentContainer == null) {
        break missingId;
      }

      // Casts the root, so a top element other than ConstraintLayout throws ClassCastException
      // here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, idLoginFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
