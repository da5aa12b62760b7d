/*
 * Wraps the personal-join loading overlay. inflate builds the tree and passes the root to bind.
 * bind needs a nested ConstraintLayout and a TextView below the root, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_personal_join_loading. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class PersonalJoinLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root itself, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  /**
   * A ConstraintLayout found below the root, separate from loadingLayout.
   */
  @NonNull
  public final ConstraintLayout loadingBox;

  @NonNull
  public final TextView loadingText;

  private PersonalJoinLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loadingLayout, @NonNull ConstraintLayout loadingBox, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.loadingBox = loadingBox;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalJoinLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalJoinLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate: a given parent only provides layout params. Attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.include_personal_join_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalJoinLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loading_box is checked first, so if both children are missing only loading_box is named.
      id = R.id.loading_box;
      ConstraintLayout loadingBox = ViewBindings.findChildViewById(rootView, id);
      if (loadingBox == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // rootView is cast twice, filling the private root and loadingLayout with one object.
      return new PersonalJoinLoadingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, loadingBox, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
