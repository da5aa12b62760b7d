/*
 * Wraps the tip-section layout in a holder with typed view fields. The inflate overloads build the
 * view tree and pass its root to bind. bind can also wrap a tree that already exists. It needs one
 * child, tip_text, and throws at once if that child is absent.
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
 * Holds the views of include_order_tip_section. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class OrderTipSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final TextView tipText;

  private OrderTipSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tipLayout, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTipSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTipSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout params. If attachToParent is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_order_tip_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTipSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // rootView fills both the private root and tipLayout, so tipLayout is the same object as
      // getRoot(). A root that is not a ConstraintLayout throws ClassCastException here.
      return new OrderTipSectionBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tipText);
    }
    // Reached only by a break. At that point id still holds the lookup that failed, and
    // getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
