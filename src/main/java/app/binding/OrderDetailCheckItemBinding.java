/*
 * Binds the views of an order detail check row: a check box, scan and search icons, a count text
 * and five sort text views. bind resolves the first group through a labeled block that records
 * each id, and the five sort views through direct checks that throw straight away with the same
 * message format. The root is stored as both root and container. There is no inflate method, so
 * bind needs a root inflated elsewhere.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class OrderDetailCheckItemBinding {
  public final ConstraintLayout root;

  public final CheckBox checkMoreBox;

  public final ImageView scanImage;

  public final ImageView searchImage;

  public final ConstraintLayout container;

  public final TextView numText;

  @NonNull
  public final TextView sortFirstView;

  @NonNull
  public final TextView sortSecondView;

  @NonNull
  public final TextView sortThirdView;

  @NonNull
  public final TextView sortFourthView;

  @NonNull
  public final TextView sortFifthView;

  /**
   * Assigns each argument unchanged and checks none of them, so a directly constructed instance
   * can hold nulls despite the annotations.
   */
  public OrderDetailCheckItemBinding(ConstraintLayout root, CheckBox checkMoreBox,
      ImageView scanImage, ImageView searchImage, ConstraintLayout container, TextView numText, @NonNull TextView sortFirstView, @NonNull TextView sortSecondView, @NonNull TextView sortThirdView, @NonNull TextView sortFourthView, @NonNull TextView sortFifthView) {
    this.root = root;
    this.checkMoreBox = checkMoreBox;
    this.scanImage = scanImage;
    this.searchImage = searchImage;
    this.container = container;
    this.numText = numText;
    this.sortFirstView = sortFirstView;
    this.sortSecondView = sortSecondView;
    this.sortThirdView = sortThirdView;
    this.sortFourthView = sortFourthView;
    this.sortFifthView = sortFifthView;
  }

  /**
   * The sort views are checked after the labeled lookups, so a missing check box is reported
   * before a missing sort view.
   */
  public static OrderDetailCheckItemBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.id_order_detail_check_more_box;
      CheckBox checkMoreBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkMoreBox == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_scan_image;
      ImageView scanImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_image;
      ImageView searchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // Casts the root between lookups without updating id, so a wrong root type throws
      // ClassCastException before the count text is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.id_search_list_num_text;
      TextView numText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // These lookups throw directly instead of breaking out, and id is not updated, so the
      // message uses each sort view's own id. The generic return type lets the assignment do the
      // cast, so a view of the wrong type still throws ClassCastException.
      TextView sortFirstView = ViewBindings.findChildViewById(rootView, R.id.sort_first_view);
      if (sortFirstView == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sort_first_view)));
      }
      TextView sortSecondView = ViewBindings.findChildViewById(rootView, R.id.sort_second_view);
      if (sortSecondView == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sort_second_view)));
      }
      TextView sortThirdView = ViewBindings.findChildViewById(rootView, R.id.sort_third_view);
      if (sortThirdView == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sort_third_view)));
      }
      TextView sortFourthView = ViewBindings.findChildViewById(rootView, R.id.sort_fourth_view);
      if (sortFourthView == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sort_fourth_view)));
      }
      TextView sortFifthView = ViewBindings.findChildViewById(rootView, R.id.sort_fifth_view);
      if (sortFifthView == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sort_fifth_view)));
      }
      // container is passed for both root and container, so both fields hold the root view.
      return new OrderDetailCheckItemBinding(container, checkMoreBox, scanImage,
          searchImage, container, numText, sortFirstView, sortSecondView, sortThirdView, sortFourthView, sortFifthView);
    }
    // Reached only through a break, with id set to the last lookup attempted, which is the one
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
