/*
 * Binds the email entry screen of ac_email_add: an input field with a title and a hint, a confirm
 * button, a title bar and a loading overlay. inflate creates the layout and passes it to bind,
 * which checks each id in a fixed order and throws a NullPointerException naming the first one
 * absent. Two children are included layouts. bind finds their root views and hands them to
 * HomeProgressBinding and BaseTitleBarBinding, whose own bind methods check their inner views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * ViewBinding for R.layout.ac_email_add
 */
public final class EmailAddBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  /**
   * Binding for the included i_loading layout. It is separate from loadingLayout, which is the
   * loading_view container.
   */
  @NonNull
  public final HomeProgressBinding loadingView;

  @NonNull
  public final BaseTitleBarBinding titleBar;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tipText;

  public EmailAddBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmButton,
      @NonNull HomeProgressBinding loadingView, @NonNull BaseTitleBarBinding titleBar,
      @NonNull EditText inputEdit, @NonNull ConstraintLayout inputLayout,
      @NonNull TextView inputTitle, @NonNull ConstraintLayout loadingLayout,
      @NonNull ConstraintLayout root, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.inputTitle = inputTitle;
    this.loadingLayout = loadingLayout;
    this.root = root;
    this.tipText = tipText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailAddBinding inflate(@NonNull LayoutInflater inflater) {
    return EmailAddBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static EmailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. The view is attached below
    // only if attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_email_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EmailAddBinding.bind(root);
  }

  @NonNull
  public static EmailAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_bt;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // id is set before each lookup, so the throw after the block reports the view that was
      // missing.
      id = R.id.i_loading;
      View iLoading = ViewBindings.findChildViewById(rootView, id);
      if (iLoading == null) {
        break missingId;
      }
      // A failure inside this nested bind throws from there with that layout's own missing id, not
      // from this method.
      HomeProgressBinding loadingView = HomeProgressBinding.bind(iLoading);

      id = R.id.i_title;
      View iTitle = ViewBindings.findChildViewById(rootView, id);
      if (iTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding titleBar = BaseTitleBarBinding.bind(iTitle);

      id = R.id.input_et;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.input_lt;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Same object that the return passes as rootView. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tip_tv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new EmailAddBinding((ConstraintLayout) rootView, confirmButton, loadingView, titleBar,
          inputEdit, inputLayout, inputTitle, loadingLayout, root, tipText);
    }
    // Reached only by a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
