/*
 * Binds the activity_update_p_n_commit layout, whose one required child is an included layout
 * exposed as its own binding object. inflate creates the tree and passes it to bind. bind finds
 * the include's root by ID, wraps it with IncludeChangeNewPhoneNumberLayoutBinding.bind, and
 * throws a NullPointerException naming the ID if the include is absent.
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

public final class ActivityUpdatePNCommitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeChangeNewPhoneNumberLayoutBinding idIncludeNewPhone;

  private ActivityUpdatePNCommitBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeChangeNewPhoneNumberLayoutBinding idIncludeNewPhone) {
    this.rootView = rootView;
    this.idIncludeNewPhone = idIncludeNewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePNCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePNCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_p_n_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePNCommitBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.id_include_new_phone;
      View idIncludeNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeNewPhone == null) {
        break missingId;
      }
      // Checks of the include's inner views are left to the include's own bind.
      IncludeChangeNewPhoneNumberLayoutBinding binding_idIncludeNewPhone = IncludeChangeNewPhoneNumberLayoutBinding.bind(idIncludeNewPhone);

      return new ActivityUpdatePNCommitBinding((ConstraintLayout) rootView,
          binding_idIncludeNewPhone);
    }
    // There is only one lookup, so any failure here names id_include_new_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
