/*
 * Inflates R.layout.activity_order_search_by_number and wraps its FrameLayout root. bind looks up
 * no children: it only checks the root for null and stores it twice, as rootView and as
 * contentFrame, so both fields always refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dh.auction.R;

public final class OrderSearchByNumberBinding2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  public OrderSearchByNumberBinding2(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSearchByNumberBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSearchByNumberBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the root manually means bind gets the inflated FrameLayout,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_order_search_by_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSearchByNumberBinding2 bind(@NonNull View rootView) {
    // An explicit check, because no child lookup runs here that would otherwise fail on a null
    // root. The message is the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout contentFrame = (FrameLayout) rootView;

    return new OrderSearchByNumberBinding2((FrameLayout) rootView, contentFrame);
  }
}
