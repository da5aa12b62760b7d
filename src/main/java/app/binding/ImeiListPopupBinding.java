/*
 * Holds the views of an IMEI list popup layout: title and count texts, a close image, an inner
 * layout and a RecyclerView, under a ConstraintLayout root. inflate inflates
 * R.layout.pop_window_imei_list and passes the root to bind. bind looks up each child by id and
 * either builds the holder or throws a NullPointerException naming the first missing id. rootView
 * and rootLayout hold the same object.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class ImeiListPopupBinding {

  @NonNull

  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public ImeiListPopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout innerLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    // Only stores references; bind performs the checks.
    this.rootView = rootView;
    this.countText = countText;
    this.closeImage = closeImage;
    this.innerLayout = innerLayout;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeiListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeiListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView below does the attaching.
    View root = inflater.inflate(R.layout.pop_window_imei_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeiListPopupBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id still set to it; for example, a missing
    // id_imei_list_close_image is reported even if count_text resolved.
    missingId: {
      id = R.id.count_text;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.id_imei_list_close_image;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.id_imei_list_inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the recycler and title are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.id_imei_list_recycler;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.id_imei_list_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImeiListPopupBinding((ConstraintLayout) rootView, countText, closeImage,
          innerLayout, rootLayout, recyclerView, titleText);
    }
    // Reached only via a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
