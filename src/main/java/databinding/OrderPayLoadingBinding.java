/*
 * Wraps include_order_pay_loading. inflate builds the views and passes the root to bind, which
 * resolves the single required child, loadingLayout, by id and throws with its resource name if it
 * is absent. maskLayout is the root itself. OrderPayBinding.bind calls this bind on its
 * loading_include view, so errors raised here surface through that call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_order_pay_loading. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class OrderPayLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout maskLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  private OrderPayLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout maskLayout, @NonNull ConstraintLayout loadingLayout) {
    this.rootView = rootView;
    this.maskLayout = maskLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches by hand when asked; attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static OrderPayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_order_pay_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPayLoadingBinding bind(@NonNull View rootView) {
    // Keeps the id being resolved so that the error path below can name it.
    int id;
    missingId: {
      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new OrderPayLoadingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
