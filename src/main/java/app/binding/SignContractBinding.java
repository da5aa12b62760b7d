/*
 * Gives typed access to the four required child views of the sign-contract popup layout; inflate
 * creates the layout and hands it to bind, which looks up each child by id and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class SignContractBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public SignContractBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView btnSign, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnSign = btnSign;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the layout is inflated detached and is never added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the returned root is the layout itself; attaching
    // happens separately below, and then parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.pop_window_sign_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignContractBinding bind(@NonNull View rootView) {
    int id;
    // Same single-exit pattern: a failed lookup breaks out with id naming the missing view, and
    // the four lookups run in field order.
    missingId: {
      id = R.id.bg;
      View bg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      TextView btnSign = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SignContractBinding((ConstraintLayout) rootView, bg, btnSign, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
