/*
 * Binds the address section include. bind finds the recipient, phone, address and address-edit
 * texts under the given root and throws a NullPointerException naming the first missing id. The
 * section root itself becomes the addressLayout field, so an outer binding passes the included
 * view straight to bind.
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
 * Holds the views of include_order_address_section. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class AddressSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final TextView recipientText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView addressEditText;

  private AddressSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout addressLayout, @NonNull TextView recipientText, @NonNull TextView phoneText, @NonNull TextView addressText, @NonNull TextView addressEditText) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.recipientText = recipientText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.addressEditText = addressEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the section root; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_order_address_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSectionBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the throw can name the one that was missing.
    int id;
    missingId: {
      id = R.id.recipient_text;
      TextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.address_edit_text;
      TextView addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      // addressLayout is not looked up, because findChildViewById searches only below the root;
      // the root is cast once for rootView and once for addressLayout, so it must be a
      // ConstraintLayout.
      return new AddressSectionBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, recipientText, phoneText, addressText, addressEditText);
    }
    // If recipient_text is found but phone_text is not, id still holds R.id.phone_text and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
