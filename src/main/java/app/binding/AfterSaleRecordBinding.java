/*
 * Wraps the after-sale record screen in an object whose final fields point at its views, so
 * callers skip repeated lookups. Either inflate builds the layout and passes it to bind, or a
 * caller hands an already inflated view straight to bind. bind finds each required child by ID,
 * wraps the included loading view with HomeProgressBinding, and throws a NullPointerException
 * naming the first ID it cannot find. After construction the object only holds references and
 * never changes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AfterSaleRecordBinding {
  
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout root;
  
  public final View backButton;
  
  public final View emptyBackground;
  
  public final Group emptyGroup;
  
  public final MagicIndicator magicIndicator;
  
  public final ImageView emptyImage;
  
  /**
   * A nested binding rather than a raw view, built by HomeProgressBinding.bind from the view found
   * under loading_layout.
   */
  public final HomeProgressBinding loadingLayout;
  
  public final MySmartRefreshLayout refreshLayout;
  
  public final RecyclerView afterSaleList;
  
  public final ImageView scanImage;
  
  public final ImageView searchImage;
  
  public final ImageView serviceImage;
  
  public final TextView emptyText;
  
  public final TextView titleText;
  
  /**
   * Stores every reference as given without checks; only bind makes sure none is null.
   */
  public AfterSaleRecordBinding(ConstraintLayout root, View backButton, View emptyBackground, Group emptyGroup, MagicIndicator magicIndicator, ImageView emptyImage, HomeProgressBinding loadingLayout, MySmartRefreshLayout refreshLayout, RecyclerView afterSaleList, ImageView scanImage, ImageView searchImage, ImageView serviceImage, TextView emptyText, TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.emptyBackground = emptyBackground;
    this.emptyGroup = emptyGroup;
    this.magicIndicator = magicIndicator;
    this.emptyImage = emptyImage;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.afterSaleList = afterSaleList;
    this.scanImage = scanImage;
    this.searchImage = searchImage;
    this.serviceImage = serviceImage;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }
  
  /**
   * Each lookup sits inside the previous null check, so the first null ends the chain. i is set
   * before each lookup and still holds the failing ID when control falls through to the throw. For
   * example, with search_image absent the message names search_image, and service_im,
   * tv_empty_result and tv_title are never tried.
   */
  public static AfterSaleRecordBinding bind(View view) {
    int i = R.id.btn_back;
    View backButton = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
    if (backButton != null) {
      i = R.id.empty_bg;
      View emptyBackground = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
      if (emptyBackground != null) {
        i = R.id.group_empty;
        Group emptyGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (emptyGroup != null) {
          i = R.id.indicator;
          MagicIndicator magicIndicator = (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
          if (magicIndicator != null) {
            i = R.id.iv_empty_result;
            ImageView emptyImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (emptyImage != null) {
              i = R.id.loading_layout;
              View loadingView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
              // The include is checked as a plain view before it is wrapped, so a missing
              // loading_layout is reported by this method's own exception rather than from the
              // nested bind.
              if (loadingView != null) {
                HomeProgressBinding loadingLayout = HomeProgressBinding.bind(loadingView);
                i = R.id.refresh_layout;
                MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (refreshLayout != null) {
                  i = R.id.rv_after_sale;
                  RecyclerView afterSaleList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                  if (afterSaleList != null) {
                    i = R.id.scan_image;
                    ImageView scanImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (scanImage != null) {
                      i = R.id.search_image;
                      ImageView searchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                      if (searchImage != null) {
                        i = R.id.service_im;
                        ImageView serviceImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (serviceImage != null) {
                          i = R.id.tv_empty_result;
                          TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                          if (emptyText != null) {
                            i = R.id.tv_title;
                            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            // Reached only when all thirteen lookups succeed; the root cast throws
                            // ClassCastException if the top view is not a ConstraintLayout.
                            if (titleText != null)
                              return new AfterSaleRecordBinding((ConstraintLayout)view, backButton, emptyBackground, emptyGroup, magicIndicator, emptyImage, loadingLayout, refreshLayout, afterSaleList, scanImage, searchImage, serviceImage, emptyText, titleText);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID left in i into its readable resource name for the
    // message.
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  /**
   * No parent, so the view gets no parent layout params and stays detached.
   */
  public static AfterSaleRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static AfterSaleRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflater; attaching happens below, before bind
    // runs, so a bind failure leaves the view already attached.
    View view = inflater.inflate(R.layout.activity_after_sale_record, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
  
  public ConstraintLayout getRoot() {
    return this.root;
  }
}
