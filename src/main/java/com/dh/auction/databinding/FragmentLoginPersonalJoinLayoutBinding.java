/*
 * Binds the fragment_login_personal_join_layout layout. bind finds a data text, a back image and
 * an included section, which it wraps with IncludeLoginPersonalJoinLayoutBinding.bind, and it
 * treats the root as idLoginPersonalMainLayout. inflate feeds bind. The first absent child ends
 * the lookups with a NullPointerException that names it.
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

public final class FragmentLoginPersonalJoinLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idJoinDataText;

  @NonNull
  public final ImageView idJoinPersonalBackImage;

  /**
   * Refers to the same ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout idLoginPersonalMainLayout;

  /**
   * A nested binding; the included section's views are read through it.
   */
  @NonNull
  public final IncludeLoginPersonalJoinLayoutBinding idPersonalJoinTypeMainPage;

  private FragmentLoginPersonalJoinLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idJoinDataText, @NonNull ImageView idJoinPersonalBackImage,
      @NonNull ConstraintLayout idLoginPersonalMainLayout,
      @NonNull IncludeLoginPersonalJoinLayoutBinding idPersonalJoinTypeMainPage) {
    this.rootView = rootView;
    this.idJoinDataText = idJoinDataText;
    this.idJoinPersonalBackImage = idJoinPersonalBackImage;
    this.idLoginPersonalMainLayout = idLoginPersonalMainLayout;
    this.idPersonalJoinTypeMainPage = idPersonalJoinTypeMainPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPersonalJoinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPersonalJoinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_login_personal_join_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPersonalJoinLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_join_data_text;
      TextView idJoinDataText = ViewBindings.findChildViewById(rootView, id);
      if (idJoinDataText == null) {
        break missingId;
      }

      id = R.id.id_join_personal_back_image;
      ImageView idJoinPersonalBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idJoinPersonalBackImage == null) {
        break missingId;
      }

      // Taken by casting, because findChildViewById only searches below the root. id still holds
      // the back image's value here, but it is reassigned before the next check.
      ConstraintLayout idLoginPersonalMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_personal_join_type_main_page;
      View idPersonalJoinTypeMainPage = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalJoinTypeMainPage == null) {
        break missingId;
      }
      // Runs only once the included view is known to be present.
      IncludeLoginPersonalJoinLayoutBinding binding_idPersonalJoinTypeMainPage = IncludeLoginPersonalJoinLayoutBinding.bind(idPersonalJoinTypeMainPage);

      // rootView is passed both as the root and as idLoginPersonalMainLayout.
      return new FragmentLoginPersonalJoinLayoutBinding((ConstraintLayout) rootView, idJoinDataText,
          idJoinPersonalBackImage, idLoginPersonalMainLayout, binding_idPersonalJoinTypeMainPage);
    }
    // The resource name of the first missing view becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
