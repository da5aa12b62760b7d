/*
 * Binds the views of the activity_wait_send_list layout to typed fields along the same
 * inflate-then-bind path: inflate builds the layout from its resource and optionally adds it to a
 * parent, then bind finds each view by id under the root, wraps the two included layouts in
 * EmptyStateBinding and LoadingLayoutBinding, and builds the instance. A missing id ends the
 * lookups and raises a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.AuctionCheckedBox;
import com.dh.auction.view.MySmartRefreshLayout;

public final class WaitSendListBinding {
  public final ConstraintLayout rootView;

  public final AuctionCheckedBox allCheck;

  public final TextView allText;

  public final ImageView backImage;

  public final ConstraintLayout bottomLayout;

  public final TextView confirmButton;

  /**
   * Nested binding built from the view found under R.id.default_layout.
   */
  public final EmptyStateBinding defaultLayout;

  public final RecyclerView deviceRecycler;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by id, so both fields
   * hold one reference.
   */
  public final ConstraintLayout container;

  public final TextView numText;

  /**
   * Nested binding built from the view found under R.id.progress_layout.
   */
  public final LoadingLayoutBinding progressLayout;

  public final MySmartRefreshLayout refreshView;

  public final TextView tipText;

  public final ConstraintLayout titleLayout;

  public final TextView titleText;

  public WaitSendListBinding(ConstraintLayout rootView,
      AuctionCheckedBox allCheck, TextView allText, ImageView backImage,
      ConstraintLayout bottomLayout, TextView confirmButton,
      EmptyStateBinding defaultLayout, RecyclerView deviceRecycler,
      ConstraintLayout container, TextView numText,
      LoadingLayoutBinding progressLayout, MySmartRefreshLayout refreshView,
      TextView tipText, ConstraintLayout titleLayout,
      TextView titleText) {
    this.rootView = rootView;
    this.allCheck = allCheck;
    this.allText = allText;
    this.backImage = backImage;
    this.bottomLayout = bottomLayout;
    this.confirmButton = confirmButton;
    this.defaultLayout = defaultLayout;
    this.deviceRecycler = deviceRecycler;
    this.container = container;
    this.numText = numText;
    this.progressLayout = progressLayout;
    this.refreshView = refreshView;
    this.tipText = tipText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WaitSendListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WaitSendListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root to parent by hand; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wait_send_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached before bind runs, so a failed lookup leaves it in parent.
    return bind(root);
  }

  public static WaitSendListBinding bind(View rootView) {
    int id;
    // Labeled block as in the other binding: a null lookup breaks out with id still holding the
    // failed id, and the code after the block reports it.
    missingId: {
      id = R.id.all_check;
      // AuctionCheckedBox cast: if the view under all_check is of another class,
      // ClassCastException is thrown rather than the missing-id error.
      AuctionCheckedBox allCheck = (AuctionCheckedBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.all_text;
      TextView allText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.default_layout;
      View defaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }
      // The default_layout view becomes the root for EmptyStateBinding, which looks up its own
      // views beneath it.
      EmptyStateBinding binding_defaultLayout = EmptyStateBinding.bind(defaultLayout);

      id = R.id.device_recycler;
      RecyclerView deviceRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      // No lookup and no id assignment: this step cannot trigger the missing-id error, but a root
      // that is not a ConstraintLayout throws ClassCastException here, only after the earlier
      // lookups have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.num_text;
      TextView numText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The progress_layout view becomes the root that LoadingLayoutBinding.bind searches.
      LoadingLayoutBinding binding_progressLayout = LoadingLayoutBinding.bind(progressLayout);

      id = R.id.refresh_view;
      MySmartRefreshLayout refreshView = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is passed twice, filling both rootView and container.
      return new WaitSendListBinding(container, allCheck, allText, backImage,
          bottomLayout, confirmButton, binding_defaultLayout, deviceRecycler, container, numText,
          binding_progressLayout, refreshView, tipText, titleLayout, titleText);
    }
    // Resource name of the failed id, used so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
