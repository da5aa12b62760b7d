/*
 * Binds the include_order_express_section layout, exposing two image views, three text views, a
 * DashViewKt, a RecyclerView and a CheckBox, plus the root as expressLayout. inflate builds the
 * layout and delegates to bind. bind looks each child up in declaration order and stops at the
 * first missing one by throwing a NullPointerException with its resource name. The binding only
 * holds references, so setting up the RecyclerView is left to callers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.DashViewKt;

/**
 * Holds the views of include_order_express_section. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ExpressSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind supplies the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout expressLayout;

  @NonNull
  public final ImageView expirationIconView;

  @NonNull
  public final TextView expirationCompanyText;

  @NonNull
  public final TextView expirationNoText;

  @NonNull
  public final ImageView copyButton;

  /**
   * Typed as DashViewKt, so the view with ID dash_view must be of that class, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final DashViewKt dashView;

  /**
   * Only the reference is held. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView expressRecyclerView;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final CheckBox expandCheckBox;

  private ExpressSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout expressLayout, @NonNull ImageView expirationIconView, @NonNull TextView expirationCompanyText, @NonNull TextView expirationNoText, @NonNull ImageView copyButton, @NonNull DashViewKt dashView, @NonNull RecyclerView expressRecyclerView, @NonNull TextView expandText, @NonNull CheckBox expandCheckBox) {
    this.rootView = rootView;
    this.expressLayout = expressLayout;
    this.expirationIconView = expirationIconView;
    this.expirationCompanyText = expirationCompanyText;
    this.expirationNoText = expirationNoText;
    this.copyButton = copyButton;
    this.dashView = dashView;
    this.expressRecyclerView = expressRecyclerView;
    this.expandText = expandText;
    this.expandCheckBox = expandCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is then
   * added through parent.addView.
   */
  @NonNull
  public static ExpressSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater does not attach. A non-null parent only lends the root its layout
    // params.
    View root = inflater.inflate(R.layout.include_order_express_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight children are required. Each is looked up under rootView in turn, and the first one
   * absent ends the search.
   */
  @NonNull
  public static ExpressSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before every lookup is what lets the throw below name the failing view.
      id = R.id.expiration_icon_view;
      ImageView expirationIconView = ViewBindings.findChildViewById(rootView, id);
      if (expirationIconView == null) {
        break missingId;
      }

      id = R.id.expiration_company_text;
      TextView expirationCompanyText = ViewBindings.findChildViewById(rootView, id);
      if (expirationCompanyText == null) {
        break missingId;
      }

      id = R.id.expiration_no_text;
      TextView expirationNoText = ViewBindings.findChildViewById(rootView, id);
      if (expirationNoText == null) {
        break missingId;
      }

      id = R.id.copy_button;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.dash_view;
      DashViewKt dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.express_recycler_view;
      RecyclerView expressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expressRecyclerView == null) {
        break missingId;
      }

      id = R.id.expand_text;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.expand_check_box;
      CheckBox expandCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (expandCheckBox == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout and used both as the root and as expressLayout.
      return new ExpressSectionBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, expirationIconView, expirationCompanyText, expirationNoText, copyButton, dashView, expressRecyclerView, expandText, expandCheckBox);
    }
    // Example: if only expand_check_box is missing, all seven earlier lookups succeed and the
    // message ends in id/expand_check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
