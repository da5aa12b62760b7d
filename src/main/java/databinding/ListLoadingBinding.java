/*
 * Binds the include_list_loading layout, exposing its root twice, as getRoot and as loadingLayout,
 * and one ImageView. inflate creates the layout and calls bind. bind needs only loading_icon and
 * throws a NullPointerException naming it when it is absent.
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
 * Holds the views of include_list_loading. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView loadingIcon;

  private ListLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loadingLayout, @NonNull ImageView loadingIcon) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The root is added to parent below only on request, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.include_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is absent, the break sends control to the throw with this
      // ID.
      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new ListLoadingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, loadingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
