/*
 * Holds typed references to the views of the customer service layout, so callers reach them
 * without repeated id lookups. inflate builds R.layout.layout_customer_service and hands the new
 * root to bind. bind looks up each required child by id and either returns a filled instance or
 * throws, naming the first id it could not find. rootView and container refer to the same object,
 * the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class CustomerServiceBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnToCustomerService;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

  /**
   * Parameters run in a different order from the fields: container is the fifth argument, and bind
   * passes the root for it as well as for rootView.
   */
  public CustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnToCustomerService,
      @NonNull ImageView logo, @NonNull ConstraintLayout container, @NonNull TextView hint1,
      @NonNull TextView hint2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnToCustomerService = btnToCustomerService;
    this.logo = logo;
    this.container = container;
    this.hint1 = hint1;
    this.hint2 = hint2;
  }

  @NonNull
  public static CustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters only, and
    // attaching is done by hand below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_to_customer_service;
      TextView btnToCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnToCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the container. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first three lookups have
      // succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_hint_1;
      TextView hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint_2;
      TextView hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      return new CustomerServiceBinding(container, btnClose, btnToCustomerService,
          logo, container, hint1, hint2);
    }
    // Only a break reaches this line, so id holds the last id assigned. For example, if iv_logo is
    // absent, the message carries the resource name of R.id.iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
