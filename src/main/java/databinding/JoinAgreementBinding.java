/*
 * Binds the include_join_agreement layout, exposing a CheckBox and a TextView plus the root itself
 * as agreementLayout. inflate creates the layout and calls bind. bind requires both children and
 * throws a NullPointerException naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_join_agreement. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class JoinAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind passes the cast root for this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final TextView agreementText;

  private JoinAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout agreementLayout, @NonNull CheckBox agreementCheck, @NonNull TextView agreementText) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.agreementCheck = agreementCheck;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.include_join_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // agreement_check is looked up first. If it is missing, agreement_text is never checked.
      id = R.id.agreement_check;
      CheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and passed for both rootView and agreementLayout. Any
      // other root type throws a ClassCastException.
      return new JoinAgreementBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, agreementCheck, agreementText);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
