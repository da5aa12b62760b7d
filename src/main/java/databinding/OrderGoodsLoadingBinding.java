/*
 * Wraps include_order_goods_loading. inflate builds the views and passes the root to bind, which
 * resolves the single required child, loadingIcon, by id. If that child is absent, bind throws a
 * NullPointerException naming its id. loadingContainer is the root view itself, shared with
 * getRoot.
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
 * Holds the views of include_order_goods_loading. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class OrderGoodsLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ImageView loadingIcon;

  private OrderGoodsLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loadingContainer, @NonNull ImageView loadingIcon) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGoodsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then calls parent.addView only when attachToParent is true, so that case
   * needs a non-null parent.
   */
  @NonNull
  public static OrderGoodsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_order_goods_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGoodsLoadingBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so that the error path below can report it by name.
    int id;
    missingId: {
      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new OrderGoodsLoadingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, loadingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
