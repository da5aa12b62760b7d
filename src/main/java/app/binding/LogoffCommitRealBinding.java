/*
 * Binds the views of the activity_logoff_commit_real layout to typed final fields, including a
 * nested ProgressPopBinding for an included loading layout. inflate builds the tree and calls
 * bind. bind first casts the root, then finds each required child by id, wraps the included one in
 * its own binding, and passes everything to the constructor. A null lookup makes bind throw a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class LogoffCommitRealBinding
{
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Unlike the other fields, this holds a binding object rather than a view; bind builds it by
   * calling ProgressPopBinding.bind on the included layout's root.
   */
  @NonNull
  public final ProgressPopBinding loadingLayout;

  @NonNull
  public final Button logoffResultButton;

  @NonNull
  public final ImageView commitBackImage;

  @NonNull
  public final ConstraintLayout commitTitleLayout;

  @NonNull
  public final TextView commitTitleText;

  @NonNull
  public final ImageView commitCloseImage;

  @NonNull
  public final TextView failReasonContentText;

  @NonNull
  public final TextView failReasonTitleText;

  @NonNull
  public final ImageView resultIconImage;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ConstraintLayout resultLayout;

  /**
   * Stores the arguments unchecked; bind is what keeps them non-null.
   */
  public LogoffCommitRealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ProgressPopBinding loadingLayout,
      @NonNull Button logoffResultButton, @NonNull ImageView commitBackImage,
      @NonNull ConstraintLayout commitTitleLayout, @NonNull TextView commitTitleText,
      @NonNull ImageView commitCloseImage, @NonNull TextView failReasonContentText,
      @NonNull TextView failReasonTitleText, @NonNull ImageView resultIconImage,
      @NonNull TextView resultText, @NonNull ConstraintLayout resultLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.loadingLayout = loadingLayout;
    this.logoffResultButton = logoffResultButton;
    this.commitBackImage = commitBackImage;
    this.commitTitleLayout = commitTitleLayout;
    this.commitTitleText = commitTitleText;
    this.commitCloseImage = commitCloseImage;
    this.failReasonContentText = failReasonContentText;
    this.failReasonTitleText = failReasonTitleText;
    this.resultIconImage = resultIconImage;
    this.resultText = resultText;
    this.resultLayout = resultLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoffCommitRealBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root without a parent's layout params and unattached, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoffCommitRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes inflate return this layout's root; attaching, if requested, happens
    // on the next line.
    View root = inflater.inflate(R.layout.activity_logoff_commit_real, parent, false);
    // A true flag with a null parent throws NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoffCommitRealBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from any check below jumps past this block to the throw, with id holding the last id
    // tried.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.id_include_logoff_loading_layout;
      // Finds the root view of the included layout by the include's id; null means the include is
      // absent.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out of this method directly, not through
      // the missing-id message below.
      ProgressPopBinding binding_loadingLayout = ProgressPopBinding.bind(loadingLayout);

      id = R.id.id_log_off_result_button;
      // If this id belongs to a view that is not a Button, the cast throws ClassCastException.
      Button logoffResultButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (logoffResultButton == null) {
        break missingId;
      }

      id = R.id.id_logoff_check_commit_back_image;
      ImageView commitBackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commitBackImage == null) {
        break missingId;
      }

      id = R.id.id_logoff_check_commit_title_layout;
      ConstraintLayout commitTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commitTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_logoff_check_commit_title_text;
      TextView commitTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commitTitleText == null) {
        break missingId;
      }

      id = R.id.id_logoff_commit_close_image;
      ImageView commitCloseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commitCloseImage == null) {
        break missingId;
      }

      id = R.id.id_logoff_commit_fail_reason_content_text;
      TextView failReasonContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (failReasonContentText == null) {
        break missingId;
      }

      id = R.id.id_logoff_commit_fail_reason_title_text;
      TextView failReasonTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (failReasonTitleText == null) {
        break missingId;
      }

      id = R.id.id_logoff_commit_result_icon_image;
      ImageView resultIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resultIconImage == null) {
        break missingId;
      }

      id = R.id.id_logoff_commit_result_text;
      TextView resultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.id_logoff_result_layout;
      ConstraintLayout resultLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      // The root is cast again for rootView and passed alongside rootLayout, the same object.
      return new LogoffCommitRealBinding((ConstraintLayout) rootView, rootLayout,
          binding_loadingLayout, logoffResultButton, commitBackImage, commitTitleLayout,
          commitTitleText, commitCloseImage, failReasonContentText, failReasonTitleText,
          resultIconImage, resultText, resultLayout);
    }
    // Reached only by a break; for example, if the result text view is absent, id equals
    // R.id.id_logoff_commit_result_text and the message ends in id/id_logoff_commit_result_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
