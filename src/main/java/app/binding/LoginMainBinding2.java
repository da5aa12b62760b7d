/*
 * Binds R.layout.fragment_login_main, including two nested bindings built from included
 * sub-layouts. inflate creates the root and calls bind. bind finds each include's root view by id
 * and passes it to that include's own bind. The result therefore exposes the agreement and
 * main-page parts as UserAgreeBinding and LoginMainBinding objects rather than bare views. A
 * missing id at this level stops binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class LoginMainBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final UserAgreeBinding loginAgreement;

  @NonNull
  public final LinearLayout loginOutside;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final LoginMainBinding mainPage;

  public LoginMainBinding2(@NonNull ConstraintLayout rootView,
      @NonNull UserAgreeBinding loginAgreement, @NonNull LinearLayout loginOutside,
      @NonNull ProgressBar loginProgress, @NonNull LoginMainBinding mainPage,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.loginAgreement = loginAgreement;
    this.loginOutside = loginOutside;
    this.loginProgress = loginProgress;
    this.mainPage = mainPage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMainBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMainBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_login_agreement_layout;
      View loginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreement == null) {
        break missingId;
      }
      // This runs before the later ids are checked. Any exception it raises propagates out of bind
      // unchanged, without the missing-id message below.
      UserAgreeBinding binding_loginAgreement = UserAgreeBinding.bind(loginAgreement);

      id = R.id.id_login_outside_layout;
      LinearLayout loginOutside = ViewBindings.findChildViewById(rootView, id);
      if (loginOutside == null) {
        break missingId;
      }

      id = R.id.id_login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.include_login_main_page;
      View mainPage = ViewBindings.findChildViewById(rootView, id);
      if (mainPage == null) {
        break missingId;
      }
      // Same pattern as the agreement include: the include's root is checked here, and its inner
      // views are left to LoginMainBinding.bind.
      LoginMainBinding binding_mainPage = LoginMainBinding.bind(mainPage);

      ConstraintLayout container = (ConstraintLayout) rootView;

      // rootView is cast twice, here and for container above, so both fields refer to the same
      // root object.
      return new LoginMainBinding2((ConstraintLayout) rootView, binding_loginAgreement,
          loginOutside, loginProgress, binding_mainPage, container);
    }
    // Only ids checked at this level reach here. A missing include_login_main_page gives that
    // include's name, while a view absent inside an include is left to the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
