/*
 * Binds the views of the send-back address list screen. inflate loads the layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order and builds the binding
 * only when every lookup succeeds. The two included layouts are bound through their own bind
 * methods and held in includeStatus and includeLoading. Lookups stop at the first absent id, and
 * bind throws with that id's resource name.
 */
package ja;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import databinding.ListLoadingBinding;

/**
 * Holds the views of activity_send_back_address_list. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class SendBackAddressListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final NestedScrollView statusScroll;

  /**
   * Built by SendBackStatusBinding.bind from the view found under include_status, so it covers
   * that included layout's own children.
   */
  @NonNull
  public final SendBackStatusBinding includeStatus;

  @NonNull
  public final ListLoadingBinding includeLoading;

  private SendBackAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerLayout, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull TextView pageTitle, @NonNull TextView addButton, @NonNull RecyclerView addressRecyclerView, @NonNull NestedScrollView statusScroll, @NonNull SendBackStatusBinding includeStatus, @NonNull ListLoadingBinding includeLoading) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.pageTitle = pageTitle;
    this.addButton = addButton;
    this.addressRecyclerView = addressRecyclerView;
    this.statusScroll = statusScroll;
    this.includeStatus = includeStatus;
    this.includeLoading = includeLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendBackAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendBackAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the call returns the root instead
    // of the parent, while parent still supplies layout params; when attachToParent is true,
    // parent must be non-null because the root is added to it here.
    View root = inflater.inflate(R.layout.activity_send_back_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendBackAddressListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first missing view.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, and the return inside is
    // reached only when all nine lookups succeed.
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.address_recycler_view;
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      id = R.id.status_scroll;
      NestedScrollView statusScroll = ViewBindings.findChildViewById(rootView, id);
      if (statusScroll == null) {
        break missingId;
      }

      id = R.id.include_status;
      View includeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (includeStatusView == null) {
        break missingId;
      }
      // Throws in turn if one of the status layout's own views is missing, before the loading
      // include is looked up.
      SendBackStatusBinding includeStatus = SendBackStatusBinding.bind(includeStatusView);

      id = R.id.include_loading;
      View includeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingView == null) {
        break missingId;
      }
      ListLoadingBinding includeLoading = ListLoadingBinding.bind(includeLoadingView);

      // rootView is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SendBackAddressListBinding((ConstraintLayout) rootView, headerLayout, backButton, titleText, pageTitle, addButton, addressRecyclerView, statusScroll, includeStatus, includeLoading);
    }
    // Turns the numeric id into its resource name for the message, of the form
    // package:id/add_button when the add button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
