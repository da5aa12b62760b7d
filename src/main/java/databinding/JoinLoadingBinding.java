/*
 * Binds the include_join_loading layout, exposing the root as clLoading, a nested ConstraintLayout
 * and a TextView. inflate builds the layout, then calls bind. bind requires both children and
 * otherwise throws a NullPointerException naming the first missing ID.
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
 * Holds the views of include_join_loading. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class JoinLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, not a lookup. bind passes the cast rootView for both this field and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * A child ConstraintLayout found by ID cl_loading_icon, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout clLoadingIcon;

  @NonNull
  public final TextView tvLoading;

  private JoinLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clLoadingIcon, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.clLoadingIcon = clLoadingIcon;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation. It must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_join_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before tv_loading, so it is the one reported when both are missing.
      id = R.id.cl_loading_icon;
      ConstraintLayout clLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingIcon == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new JoinLoadingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, clLoadingIcon, tvLoading);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
