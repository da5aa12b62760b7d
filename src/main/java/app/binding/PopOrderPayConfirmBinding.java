/*
 * Binds the pop_order_pay_confirm layout. inflate creates the view tree detached and, if asked,
 * adds it to the parent. bind then finds four TextViews, an ImageView and an inner
 * ConstraintLayout under the root. The lookups run in field order inside a labeled block; the
 * first null result breaks out and a NullPointerException names the missing resource, otherwise
 * the constructor receives every view. rootView and container are the same root object, and
 * getRoot returns it for placing the layout.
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

/**
 * @noinspection all
 */
public final class PopOrderPayConfirmBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressContentTv;

  @NonNull
  public final TextView cancelBt;

  @NonNull
  public final ImageView closeIm;

  @NonNull
  public final TextView confirmBt;

  @NonNull
  public final ConstraintLayout innerLt;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  /**
   * Several parameters are TextViews, so their order must match the call in bind exactly, or views
   * are bound to the wrong fields without any error.
   */
  public PopOrderPayConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressContentTv, @NonNull TextView cancelBt, @NonNull ImageView closeIm,
      @NonNull TextView confirmBt, @NonNull ConstraintLayout innerLt,
      @NonNull ConstraintLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.addressContentTv = addressContentTv;
    this.cancelBt = cancelBt;
    this.closeIm = closeIm;
    this.confirmBt = confirmBt;
    this.innerLt = innerLt;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for use with no parent. The result is unattached, and the caller places getRoot()
   * itself.
   */
  @NonNull
  public static PopOrderPayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOrderPayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.pop_order_pay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOrderPayConfirmBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource name.
    int id;
    // id is set before each lookup, so a break leaves the missing resource in id for the message
    // after the block.
    missingId: {
      id = R.id.address_content_tv;
      TextView addressContentTv = ViewBindings.findChildViewById(rootView, id);
      if (addressContentTv == null) {
        break missingId;
      }

      id = R.id.cancel_bt;
      TextView cancelBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBt == null) {
        break missingId;
      }

      id = R.id.close_im;
      ImageView closeIm = ViewBindings.findChildViewById(rootView, id);
      if (closeIm == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      TextView confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      // inner_lt is searched for below the root like the others, so views nested inside it are
      // also found through rootView.
      id = R.id.inner_lt;
      ConstraintLayout innerLt = ViewBindings.findChildViewById(rootView, id);
      if (innerLt == null) {
        break missingId;
      }

      // No lookup is needed here; the root itself is the container, so this step never breaks.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopOrderPayConfirmBinding((ConstraintLayout) rootView, addressContentTv,
          cancelBt, closeIm, confirmBt, innerLt, container, title);
    }
    // Example: if confirm_bt is absent, id was last set to R.id.confirm_bt, and the message names
    // it while inner_lt and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
