/*
 * Binds the include_loading layout, exposing a ConstraintLayout found by ID cl_loading and an
 * ImageView under the root. inflate calls bind after inflating. bind throws a NullPointerException
 * naming the first of the two IDs it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_loading. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class IncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by ID among the root's children, so it is a separate view from rootView and not an
   * alias for it.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView ivLoading;

  private IncludeLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLoading, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_loading is checked first, so if both views are missing the message names cl_loading.
      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      return new IncludeLoadingBinding((ConstraintLayout) rootView, clLoading, ivLoading);
    }
    // Reached only by a break. id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
