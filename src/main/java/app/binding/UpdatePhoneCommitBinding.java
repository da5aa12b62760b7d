/*
 * Inflates or binds R.layout.activity_update_p_n_commit and exposes a back image, a title text and
 * an included block wrapped by PhoneChangeBinding. inflate always inflates unattached and then
 * optionally adds the root to the parent, so bind receives the layout's own root. bind first casts
 * that root to ConstraintLayout, then looks up the children in order. It throws a
 * NullPointerException with the resource name of the first child that is missing.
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

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class UpdatePhoneCommitBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final PhoneChangeBinding newPhone;

  @NonNull
  public final TextView titleText;

  public UpdatePhoneCommitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView backImage,
      @NonNull PhoneChangeBinding newPhone, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.newPhone = newPhone;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePhoneCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePhoneCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_update_p_n_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePhoneCommitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Placed first and unable to break, so id does not need a value yet. A root of the wrong
      // type fails here with ClassCastException before any child id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_commit_phone_back_image;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_include_new_phone;
      View newPhone = ViewBindings.findChildViewById(rootView, id);
      if (newPhone == null) {
        break missingId;
      }
      // PhoneChangeBinding.bind runs its own lookups inside the included view, and any exception
      // it raises propagates directly rather than through the labeled break.
      PhoneChangeBinding binding_newPhone = PhoneChangeBinding.bind(newPhone);

      id = R.id.id_log_off_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; contentLayout and rootView are the same root
      // object.
      return new UpdatePhoneCommitBinding((ConstraintLayout) rootView, contentLayout, backImage,
          binding_newPhone, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
