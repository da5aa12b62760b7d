/*
 * Binds a ConstraintLayout root to six required children: two TextView buttons, an error image and
 * an error layout, a RecyclerView and a result text. bind looks each up by id in order and stops
 * at the first null with a NullPointerException naming that id. Otherwise it builds the binding
 * with the root stored as both rootView and contentLayout. A view found under an id but of a
 * different type fails its cast with ClassCastException instead.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class PayResultBinding3 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView checkButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound only as a view; no adapter or layout manager is set here, so it shows no items until a
   * caller supplies them.
   */
  @NonNull
  public final RecyclerView payWayRecycler;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView resultContent;

  public PayResultBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView checkButton,
      @NonNull ImageView errorImage, @NonNull ConstraintLayout errorLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView payWayRecycler,
      @NonNull TextView refreshButton, @NonNull TextView resultContent) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.contentLayout = contentLayout;
    this.payWayRecycler = payWayRecycler;
    this.refreshButton = refreshButton;
    this.resultContent = resultContent;
  }

  @NonNull
  public static PayResultBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_bt;
      TextView checkButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.error_im;
      ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_lt;
      ConstraintLayout errorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // The root itself is cast here, between lookups, so a root that is not a ConstraintLayout
      // fails only after the first three children were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.pay_way_rv;
      RecyclerView payWayRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (payWayRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_bt;
      TextView refreshButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.result_content;
      TextView resultContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      // The argument order must follow the constructor, since three parameters are TextView and a
      // swap would still compile.
      return new PayResultBinding3((ConstraintLayout) rootView, checkButton, errorImage,
          errorLayout, contentLayout, payWayRecycler, refreshButton, resultContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
