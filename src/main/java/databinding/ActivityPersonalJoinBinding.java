/*
 * Wraps the personal join screen by inflating activity_personal_join and binding its fields. These
 * are a root layout, a back image, title and switch texts, a submit button and three included
 * sections: content, agreement and loading. bind checks the ids in order and throws a
 * NullPointerException naming the first absent one. Each include is then checked again by its own
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of activity_personal_join. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityPersonalJoinBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final PersonalJoinContentBinding content;

  @NonNull
  public final JoinAgreementBinding agreement;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final PersonalJoinLoadingBinding loading;

  private ActivityPersonalJoinBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView backImage, @NonNull TextView titleText, @NonNull TextView switchText, @NonNull PersonalJoinContentBinding content, @NonNull JoinAgreementBinding agreement, @NonNull Button submitButton, @NonNull PersonalJoinLoadingBinding loading) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.titleText = titleText;
    this.switchText = switchText;
    this.content = content;
    this.agreement = agreement;
    this.submitButton = submitButton;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the flag is honoured by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalJoinBinding bind(@NonNull View rootView) {
    // Assigned ahead of each lookup so the throw below can report which lookup failed.
    int id;
    // Any failed lookup breaks out here, so the constructor runs only once all eight views are
    // found.
    missingId: {
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.switch_text;
      TextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The content include is checked by its own bind, which throws for ids missing inside it.
      PersonalJoinContentBinding content = PersonalJoinContentBinding.bind(contentView);

      id = R.id.agreement;
      View agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }
      JoinAgreementBinding agreement = JoinAgreementBinding.bind(agreementView);

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      PersonalJoinLoadingBinding loading = PersonalJoinLoadingBinding.bind(loadingView);

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityPersonalJoinBinding((ConstraintLayout) rootView, rootLayout, backImage, titleText, switchText, content, agreement, submitButton, loading);
    }
    // For example, when every view before submit_button is present and it is not, this holds the
    // submit_button resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
