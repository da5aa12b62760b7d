/*
 * Holds typed references to the views of an error pop-up: close and error images, title, tip and
 * result texts, a refresh button, a reason list, a divider, two inner layouts and a guideline.
 * There is no inflate method here, so a caller must inflate the layout itself and pass its root to
 * bind. bind resolves each child by id in a fixed order and stops at the first one that is
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ErrorPopBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIm;

  @NonNull
  public final ImageView errorIm;

  @NonNull
  public final ConstraintLayout errorLt;

  @NonNull
  public final ConstraintLayout innerLt;

  @NonNull
  public final Guideline innerMaxTopGuide;

  /**
   * This is the same object as root, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView reasonRv;

  @NonNull
  public final TextView refreshBt;

  @NonNull
  public final TextView resultContent;

  @NonNull
  public final View tipDividerLine;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  public ErrorPopBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeIm,
      @NonNull ImageView errorIm, @NonNull ConstraintLayout errorLt,
      @NonNull ConstraintLayout innerLt, @NonNull Guideline innerMaxTopGuide,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView reasonRv,
      @NonNull TextView refreshBt, @NonNull TextView resultContent, @NonNull View tipDividerLine,
      @NonNull TextView tipTv, @NonNull TextView titleTv) {
    this.root = root;
    this.closeIm = closeIm;
    this.errorIm = errorIm;
    this.errorLt = errorLt;
    this.innerLt = innerLt;
    this.innerMaxTopGuide = innerMaxTopGuide;
    this.rootLayout = rootLayout;
    this.reasonRv = reasonRv;
    this.refreshBt = refreshBt;
    this.resultContent = resultContent;
    this.tipDividerLine = tipDividerLine;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ErrorPopBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block, and id then holds the missing id for the
    // message. For example, if error_lt is absent, close_im and error_im have already been found,
    // id equals R.id.error_lt, later ids are never searched, and the exception text ends with
    // error_lt's resource name.
    missingId: {
      id = R.id.close_im;
      ImageView closeIm = ViewBindings.findChildViewById(rootView, id);
      if (closeIm == null) {
        break missingId;
      }

      id = R.id.error_im;
      ImageView errorIm = ViewBindings.findChildViewById(rootView, id);
      if (errorIm == null) {
        break missingId;
      }

      id = R.id.error_lt;
      ConstraintLayout errorLt = ViewBindings.findChildViewById(rootView, id);
      if (errorLt == null) {
        break missingId;
      }

      id = R.id.inner_lt;
      ConstraintLayout innerLt = ViewBindings.findChildViewById(rootView, id);
      if (innerLt == null) {
        break missingId;
      }

      id = R.id.inner_max_top_guide;
      Guideline innerMaxTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (innerMaxTopGuide == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here. That happens only
      // after the first five lookups have succeeded and before reason_rv is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.reason_rv;
      RecyclerView reasonRv = ViewBindings.findChildViewById(rootView, id);
      if (reasonRv == null) {
        break missingId;
      }

      id = R.id.refresh_bt;
      TextView refreshBt = ViewBindings.findChildViewById(rootView, id);
      if (refreshBt == null) {
        break missingId;
      }

      id = R.id.result_content;
      TextView resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.tip_divider_line;
      View tipDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (tipDividerLine == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root view is cast again for root, so root and rootLayout refer to one object. Argument
      // order must match the constructor; several parameters share the TextView or
      // ConstraintLayout type, so swapping two of them would still compile.
      return new ErrorPopBinding((ConstraintLayout) rootView, closeIm, errorIm, errorLt, innerLt,
          innerMaxTopGuide, rootLayout, reasonRv, refreshBt, resultContent, tipDividerLine, tipTv,
          titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is missing instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
