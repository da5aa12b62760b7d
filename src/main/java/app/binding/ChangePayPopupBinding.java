/*
 * Wraps the views of the pop_change_pay layout in final fields, so callers reach them without
 * repeating lookups. inflate builds the tree and hands its root to bind, and bind can also be
 * called on a root that already exists. bind finds each child by id and wraps the included loading
 * view in a HomeProgressBinding. If a lookup returns null, it throws a NullPointerException naming
 * that id. The fields root and payBg refer to the same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Class for holder pop_change_pay.xml
*/
public final class ChangePayPopupBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIm;

  @NonNull
  public final TextView confirmBt;

  /**
   * Holds a binding for the included loading layout rather than a raw View; bind builds it from
   * the view found under i_loading.
   */
  @NonNull
  public final HomeProgressBinding iLoading;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView keyTv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ConstraintLayout loadingView;

  /**
   * This is not a separate child: bind sets it to the root view, so it is the same object as root.
   */
  @NonNull
  public final ConstraintLayout payBg;

  @NonNull
  public final RecyclerView payRv;

  @NonNull
  public final TextView rmbIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText valueEt;

  @NonNull
  public final ConstraintLayout container2;

  /**
   * Stores the given views as they are; presence is checked only in bind.
   */
  public ChangePayPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIm,
      @NonNull TextView confirmBt, @NonNull HomeProgressBinding iLoading,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView keyTv, @NonNull View line,
      @NonNull TextView listTitle, @NonNull ConstraintLayout loadingView,
      @NonNull ConstraintLayout payBg, @NonNull RecyclerView payRv, @NonNull TextView rmbIcon,
      @NonNull TextView title, @NonNull EditText valueEt, @NonNull ConstraintLayout container2) {
    this.root = rootView;
    this.closeIm = closeIm;
    this.confirmBt = confirmBt;
    this.iLoading = iLoading;
    this.innerLayout = innerLayout;
    this.keyTv = keyTv;
    this.line = line;
    this.listTitle = listTitle;
    this.loadingView = loadingView;
    this.payBg = payBg;
    this.payRv = payRv;
    this.rmbIcon = rmbIcon;
    this.title = title;
    this.valueEt = valueEt;
    this.container2 = container2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChangePayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching is a separate addView, so
    // the method returns the popup root and not the parent.
    View root = inflater.inflate(R.layout.pop_change_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePayPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the child that was
    // not found.
    missingId: {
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

      id = R.id.i_loading;
      View iLoading = ViewBindings.findChildViewById(rootView, id);
      if (iLoading == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so HomeProgressBinding.bind is not
      // passed null here.
      HomeProgressBinding binding_iLoading = HomeProgressBinding.bind(iLoading);

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.key_tv;
      TextView keyTv = ViewBindings.findChildViewById(rootView, id);
      if (keyTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself serves as payBg, and id keeps
      // the value R.id.loading_view from the step before.
      ConstraintLayout payBg = (ConstraintLayout) rootView;

      id = R.id.pay_rv;
      RecyclerView payRv = ViewBindings.findChildViewById(rootView, id);
      if (payRv == null) {
        break missingId;
      }

      id = R.id.rmb_icon;
      TextView rmbIcon = ViewBindings.findChildViewById(rootView, id);
      if (rmbIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value_et;
      EditText valueEt = ViewBindings.findChildViewById(rootView, id);
      if (valueEt == null) {
        break missingId;
      }

      // container2 is handled outside the shared id variable. A missing container2 throws right
      // here with its own resource name instead of breaking to the code below. The message has the
      // same form as the shared one.
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, R.id.container2);
      if (container2 == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.container2)));
      }
      // The root is cast to ConstraintLayout a second time here; a root of another type would
      // already have failed at the payBg cast.
      return new ChangePayPopupBinding((ConstraintLayout) rootView, closeIm, confirmBt,
          binding_iLoading, innerLayout, keyTv, line, listTitle, loadingView, payBg, payRv, rmbIcon,
          title, valueEt, container2);
    }
    // Reached only through a break, where id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
