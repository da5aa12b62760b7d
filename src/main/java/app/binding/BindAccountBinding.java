/*
 * Holds typed references to the views of the activity_bind_account layout so callers reach them
 * through fields instead of repeated id lookups. inflate builds the view tree and hands its root
 * to bind. bind finds each required child by id, wraps both included layouts in their own binding
 * classes, and either returns a fully filled instance or throws naming the first id it could not
 * find. All fields are final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class BindAccountBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UserAgreeBinding bindAccountAgreementLayout;

  /**
   * Same object as rootView, because bind casts the root itself to fill this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout idBindAccountLayout;

  @NonNull
  public final LoginMainBinding includeBindAccountPage;

  public BindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserAgreeBinding bindAccountAgreementLayout,
      @NonNull ConstraintLayout idBindAccountLayout,
      @NonNull LoginMainBinding includeBindAccountPage) {
    this.rootView = rootView;
    this.bindAccountAgreementLayout = bindAccountAgreementLayout;
    this.idBindAccountLayout = idBindAccountLayout;
    this.includeBindAccountPage = includeBindAccountPage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params and the call returns the
    // layout's own root rather than parent; attaching happens below.
    View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.id_bind_account_agreement_layout;
      View bindAccountAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountAgreementLayout == null) {
        break missingId;
      }
      UserAgreeBinding binding_bindAccountAgreementLayout = UserAgreeBinding.bind(bindAccountAgreementLayout);

      // findChildViewById looks only below the root, so the root's own id is taken by cast; a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout idBindAccountLayout = (ConstraintLayout) rootView;

      id = R.id.include_bind_account_page;
      View includeBindAccountPage = ViewBindings.findChildViewById(rootView, id);
      if (includeBindAccountPage == null) {
        break missingId;
      }
      LoginMainBinding binding_includeBindAccountPage = LoginMainBinding.bind(includeBindAccountPage);

      return new BindAccountBinding(idBindAccountLayout,
          binding_bindAccountAgreementLayout, idBindAccountLayout,
          binding_includeBindAccountPage);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
