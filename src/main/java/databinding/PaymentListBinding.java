/*
 * Wraps the payment-list layout around one required RecyclerView. The inflate overloads create the
 * tree and delegate to bind. bind finds payment_recycler_view below the root and builds the
 * holder, or throws a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_order_payment_list. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class PaymentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout paymentLayout;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  private PaymentListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout paymentLayout, @NonNull RecyclerView paymentRecyclerView) {
    this.rootView = rootView;
    this.paymentLayout = paymentLayout;
    this.paymentRecyclerView = paymentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. Attaching with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.include_order_payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result is checked against the declared type on assignment. A view under this id that
      // is not a RecyclerView throws ClassCastException instead of the missing-view error.
      id = R.id.payment_recycler_view;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      // paymentLayout and the private root are the same object, both cast from rootView.
      return new PaymentListBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, paymentRecyclerView);
    }
    // Only a break reaches here. getResourceName turns the stored id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
