/*
 * Holds typed references into the fragment_default_login layout. inflate builds the view tree and
 * passes its root to bind, which finds the included login layout, wraps it in its own
 * DefaultLoginBinding and hands both to the constructor. If the include is absent, bind throws
 * instead of returning a partial object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

/**
 * 默认未登陆状态布局
 */
public final class DefaultLoginBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultLoginBinding loginDefaultLayout;

  public DefaultLoginBinding2(@NonNull ConstraintLayout rootView,
      @NonNull DefaultLoginBinding loginDefaultLayout) {
    this.rootView = rootView;
    this.loginDefaultLayout = loginDefaultLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultLoginBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultLoginBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_default_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultLoginBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.include_login_default_layout;
      View loginDefaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginDefaultLayout == null) {
        break missingId;
      }
      DefaultLoginBinding binding_loginDefaultLayout = DefaultLoginBinding.bind(loginDefaultLayout);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DefaultLoginBinding2((ConstraintLayout) rootView, binding_loginDefaultLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
