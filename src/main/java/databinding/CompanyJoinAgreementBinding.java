/*
 * Binds the agreement include. bind finds the checkbox and text view under the given root and uses
 * the root itself as clAgreement. It throws a NullPointerException naming the missing id if either
 * view is absent.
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
 * Holds the views of include_company_join_agreement. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class CompanyJoinAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView; bind passes the root twice.
   */
  @NonNull
  public final ConstraintLayout clAgreement;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvAgreement;

  private CompanyJoinAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAgreement, @NonNull CheckBox cbAgreement, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.clAgreement = clAgreement;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyJoinAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyJoinAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by the optional addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_company_join_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyJoinAgreementBinding bind(@NonNull View rootView) {
    int id;
    // cb_agreement is checked before tv_agreement, so if both are absent the message names
    // cb_agreement.
    missingId: {
      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // The root doubles as clAgreement because findChildViewById does not match the root itself;
      // the cast needs it to be a ConstraintLayout.
      return new CompanyJoinAgreementBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, cbAgreement, tvAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
