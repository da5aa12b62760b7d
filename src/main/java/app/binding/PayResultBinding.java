/*
 * Gives typed, non-null references to the views of R.layout.activity_pay_result, including an
 * included progress layout that is exposed through its own ProgressPopBinding. inflate creates the
 * layout and forwards its root to bind. bind checks twenty-two ids one by one in a fixed order,
 * reuses the root itself for payResultRoot, and builds the binding only when every lookup
 * succeeds. The first id that is not found ends the lookups and is named in a
 * NullPointerException. The fields are final, so each binding refers to exactly one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class PayResultBinding {
  /**
   * Also passed as payResultRoot, so both fields refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountDownText;

  @NonNull
  public final Button btnFeeConfirm;

  @NonNull
  public final Button btnFeeRePay;

  /**
   * The included layout found under R.id.id_include_pay_result_loading_layout, already wrapped by
   * ProgressPopBinding.bind, so its children are reached through this nested binding.
   */
  @NonNull
  public final ProgressPopBinding includePayResultLoading;

  @NonNull
  public final View payLayoutMiddleLine;

  @NonNull
  public final ProgressBar payLoadingProgress;

  @NonNull
  public final Button payRefreshButton;

  @NonNull
  public final ImageView payRefreshImage;

  @NonNull
  public final TextView payRefreshText;

  @NonNull
  public final ImageView payResultBackImage;

  @NonNull
  public final ConstraintLayout payResultForFeeLayout;

  @NonNull
  public final ImageView payResultImage;

  @NonNull
  public final ConstraintLayout payResultLayout;

  /**
   * The same object as rootView; bind takes it from the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout payResultRoot;

  @NonNull
  public final ConstraintLayout payResultRefreshLayout;

  @NonNull
  public final NestedScrollView payResultScrollView;

  @NonNull
  public final ConstraintLayout payResultTitleLayout;

  @NonNull
  public final TextView payResultTitleText;

  @NonNull
  public final Button payStatusBackHomeButton;

  @NonNull
  public final Button payStatusButton;

  @NonNull
  public final TextView payStatusText;

  @NonNull
  public final TextView refreshContentText;

  @NonNull
  public final TextView resultContentText;

  public PayResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCountDownText,
      @NonNull Button btnFeeConfirm, @NonNull Button btnFeeRePay,
      @NonNull ProgressPopBinding includePayResultLoading, @NonNull View payLayoutMiddleLine,
      @NonNull ProgressBar payLoadingProgress, @NonNull Button payRefreshButton,
      @NonNull ImageView payRefreshImage, @NonNull TextView payRefreshText,
      @NonNull ImageView payResultBackImage, @NonNull ConstraintLayout payResultForFeeLayout,
      @NonNull ImageView payResultImage, @NonNull ConstraintLayout payResultLayout,
      @NonNull ConstraintLayout payResultRoot,
      @NonNull ConstraintLayout payResultRefreshLayout,
      @NonNull NestedScrollView payResultScrollView,
      @NonNull ConstraintLayout payResultTitleLayout, @NonNull TextView payResultTitleText,
      @NonNull Button payStatusBackHomeButton, @NonNull Button payStatusButton,
      @NonNull TextView payStatusText, @NonNull TextView refreshContentText,
      @NonNull TextView resultContentText) {
    this.rootView = rootView;
    this.tvCountDownText = tvCountDownText;
    this.btnFeeConfirm = btnFeeConfirm;
    this.btnFeeRePay = btnFeeRePay;
    this.includePayResultLoading = includePayResultLoading;
    this.payLayoutMiddleLine = payLayoutMiddleLine;
    this.payLoadingProgress = payLoadingProgress;
    this.payRefreshButton = payRefreshButton;
    this.payRefreshImage = payRefreshImage;
    this.payRefreshText = payRefreshText;
    this.payResultBackImage = payResultBackImage;
    this.payResultForFeeLayout = payResultForFeeLayout;
    this.payResultImage = payResultImage;
    this.payResultLayout = payResultLayout;
    this.payResultRoot = payResultRoot;
    this.payResultRefreshLayout = payResultRefreshLayout;
    this.payResultScrollView = payResultScrollView;
    this.payResultTitleLayout = payResultTitleLayout;
    this.payResultTitleText = payResultTitleText;
    this.payStatusBackHomeButton = payStatusBackHomeButton;
    this.payStatusButton = payStatusButton;
    this.payStatusText = payStatusText;
    this.refreshContentText = refreshContentText;
    this.resultContentText = resultContentText;
  }

  /**
   * Returns rootView, the top of the tree the other fields point into.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs; attaching is then done by hand. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks straight to the throw, with id holding the failing
    // id. Order therefore decides what is reported. For example, if both id_pay_refresh_button and
    // id_result_content_text are absent, only id_pay_refresh_button is named, because it is
    // checked earlier.
    missingId: {
      id = R.id.id_count_down_text;
      TextView tvCountDownText = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownText == null) {
        break missingId;
      }

      id = R.id.id_fee_confirm_button;
      Button btnFeeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnFeeConfirm == null) {
        break missingId;
      }

      id = R.id.id_fee_re_pay_button;
      Button btnFeeRePay = ViewBindings.findChildViewById(rootView, id);
      if (btnFeeRePay == null) {
        break missingId;
      }

      id = R.id.id_include_pay_result_loading_layout;
      View includePayResultLoading = ViewBindings.findChildViewById(rootView, id);
      if (includePayResultLoading == null) {
        break missingId;
      }
      // The include is bound right after the null check, so ProgressPopBinding.bind always
      // receives a found view and is never called when the include is missing.
      ProgressPopBinding binding_includePayResultLoading = ProgressPopBinding.bind(includePayResultLoading);

      id = R.id.id_pay_layout_middle_line;
      View payLayoutMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (payLayoutMiddleLine == null) {
        break missingId;
      }

      id = R.id.id_pay_loading_progress_bar;
      ProgressBar payLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (payLoadingProgress == null) {
        break missingId;
      }

      id = R.id.id_pay_refresh_button;
      Button payRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (payRefreshButton == null) {
        break missingId;
      }

      id = R.id.id_pay_refresh_image;
      ImageView payRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (payRefreshImage == null) {
        break missingId;
      }

      id = R.id.id_pay_refresh_text;
      TextView payRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (payRefreshText == null) {
        break missingId;
      }

      id = R.id.id_pay_result_back_image;
      ImageView payResultBackImage = ViewBindings.findChildViewById(rootView, id);
      if (payResultBackImage == null) {
        break missingId;
      }

      id = R.id.id_pay_result_for_fee_layout;
      ConstraintLayout payResultForFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payResultForFeeLayout == null) {
        break missingId;
      }

      id = R.id.id_pay_result_image;
      ImageView payResultImage = ViewBindings.findChildViewById(rootView, id);
      if (payResultImage == null) {
        break missingId;
      }

      id = R.id.id_pay_result_layout;
      ConstraintLayout payResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (payResultLayout == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id still holds R.id.id_pay_result_layout; no
      // lookup can fail at this step. A non-ConstraintLayout root fails this cast with
      // ClassCastException.
      ConstraintLayout payResultRoot = (ConstraintLayout) rootView;

      id = R.id.id_pay_result_refresh_layout;
      ConstraintLayout payResultRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (payResultRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_pay_result_scroll_layout;
      NestedScrollView payResultScrollView = ViewBindings.findChildViewById(rootView, id);
      if (payResultScrollView == null) {
        break missingId;
      }

      id = R.id.id_pay_result_title_layout;
      ConstraintLayout payResultTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (payResultTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_pay_result_title_text;
      TextView payResultTitleText = ViewBindings.findChildViewById(rootView, id);
      if (payResultTitleText == null) {
        break missingId;
      }

      id = R.id.id_pay_status_back_home_button;
      Button payStatusBackHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (payStatusBackHomeButton == null) {
        break missingId;
      }

      id = R.id.id_pay_status_button;
      Button payStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (payStatusButton == null) {
        break missingId;
      }

      id = R.id.id_pay_status_text;
      TextView payStatusText = ViewBindings.findChildViewById(rootView, id);
      if (payStatusText == null) {
        break missingId;
      }

      id = R.id.id_refresh_content_text;
      TextView refreshContentText = ViewBindings.findChildViewById(rootView, id);
      if (refreshContentText == null) {
        break missingId;
      }

      id = R.id.id_result_content_text;
      TextView resultContentText = ViewBindings.findChildViewById(rootView, id);
      if (resultContentText == null) {
        break missingId;
      }

      // rootView is passed here and also as payResultRoot, so the binding stores the root under
      // two names.
      return new PayResultBinding((ConstraintLayout) rootView, tvCountDownText, btnFeeConfirm,
          btnFeeRePay, binding_includePayResultLoading, payLayoutMiddleLine, payLoadingProgress,
          payRefreshButton, payRefreshImage, payRefreshText, payResultBackImage,
          payResultForFeeLayout, payResultImage, payResultLayout, payResultRoot,
          payResultRefreshLayout, payResultScrollView, payResultTitleLayout, payResultTitleText,
          payStatusBackHomeButton, payStatusButton, payStatusText, refreshContentText, resultContentText);
    }
    // Converts the failing int id into its resource name for the exception message, so the message
    // names the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
