/*
 * Inflates or wraps the loading overlay layout and exposes its root and two image views as fields.
 * Both inflate overloads end in bind, which looks up each required child by ID. bind builds the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException that names
 * the first ID not found.
 */
package app.binding;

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
 * Holds the views of layout_loading_layout. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root view for both arguments, so the root
   * layout itself serves as the container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final ImageView loadingIcon;

  private LoadingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView progressImage, @NonNull ImageView loadingIcon) {
    this.rootView = rootView;
    this.container = container;
    this.progressImage = progressImage;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent, while the parent still supplies layout params. attachToParent needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_image;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      return new LoadingLayoutBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, progressImage, loadingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
