/*
 * Holds typed references to the views of the pop_window_after_sale_device layout, so callers can
 * reach them without repeated lookups. The inflate overloads create the view tree and hand its
 * root to bind. bind looks up each required child by ID, stops at the first one that is absent,
 * and otherwise builds an instance whose final fields never change. getRoot returns the same root
 * that bind received, and container is that root cast to ConstraintLayout.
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
import com.dh.auction.view.MySmartRefreshLayout;

public final class AfterSaleDeviceBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ImageView logImage;

  @NonNull
  public final TextView logNameText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView numText;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  public AfterSaleDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull RecyclerView deviceList,
      @NonNull ConstraintLayout innerLayout, @NonNull ImageView logImage,
      @NonNull TextView logNameText, @NonNull ConstraintLayout container,
      @NonNull TextView numText, @NonNull MySmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.deviceList = deviceList;
    this.innerLayout = innerLayout;
    this.logImage = logImage;
    this.logNameText = logNameText;
    this.container = container;
    this.numText = numText;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so the inflated root gets no layout params
    // from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params for the
    // root. Attaching is done by hand below so that bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.pop_window_after_sale_device, parent, false);
    // A true flag requires a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null and breaks out
    // of this block, id names exactly the view that was missing. Lookups run in a fixed order, so
    // only the first absent ID is reported.
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      RecyclerView deviceList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.log_image;
      ImageView logImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logImage == null) {
        break missingId;
      }

      id = R.id.log_name_text;
      TextView logNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logNameText == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the five lookups above pass and before num_text is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.num_text;
      TextView numText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new AfterSaleDeviceBinding((ConstraintLayout) rootView, closeImage, deviceList,
          innerLayout, logImage, logNameText, container, numText, refreshLayout, titleLayout);
    }
    // Reached only by a break, and turns the failed numeric ID into its resource name for the
    // message. For example, a tree that has close_image but lacks device_recycler reports
    // device_recycler, whether or not later IDs exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
