/*
 * Gives typed, non-null access to the views of a device detail screen. Only bind is offered, so
 * the caller inflates the layout itself and passes its root. bind looks up each child view by id
 * in a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. Otherwise it passes every found view to the constructor, which stores them in public final
 * fields that are never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.FlowViewGroup;

public final class DeviceDetailBinding2 {
  /**
   * The view given to bind, cast to ConstraintLayout. Every other field except detailLayout is a
   * view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  /**
   * A constraint Barrier takes its position from the views it references; like the other views it
   * must exist in the layout or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView bundleDeviceRecycler;

  @NonNull
  public final TextView deviceDetailAPlusText;

  @NonNull
  public final TextView cameraDetailText;

  @NonNull
  public final TextView deviceStoreText;

  @NonNull
  public final RecyclerView deviceInfoRecycler;

  /**
   * Same object as rootView: bind assigns the root itself rather than looking it up, so both
   * fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView goodsRmbIconText;

  @NonNull
  public final ImageView levelRomanImage;

  @NonNull
  public final TextView newLevelText;

  @NonNull
  public final TextView referencePriceContentText;

  @NonNull
  public final TextView referencePriceTitleText;

  @NonNull
  public final TextView skuDescText;

  @NonNull
  public final ConstraintLayout suitRatingLayout;

  @NonNull
  public final View picLine;

  @NonNull
  public final TextView picTipText;

  @NonNull
  public final Barrier priceBar;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final View sendLine;

  @NonNull
  public final ConstraintLayout sendLayout;

  @NonNull
  public final RecyclerView stepRecycler;

  @NonNull
  public final View stepView;

  @NonNull
  public final FlowViewGroup tagFlowLayout;

  public DeviceDetailBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
      @NonNull Barrier barrier, @NonNull RecyclerView bundleDeviceRecycler,
      @NonNull TextView deviceDetailAPlusText, @NonNull TextView cameraDetailText,
      @NonNull TextView deviceStoreText, @NonNull RecyclerView deviceInfoRecycler,
      @NonNull ConstraintLayout detailLayout, @NonNull TextView goodsRmbIconText,
      @NonNull ImageView levelRomanImage, @NonNull TextView newLevelText,
      @NonNull TextView referencePriceContentText, @NonNull TextView referencePriceTitleText,
      @NonNull TextView skuDescText, @NonNull ConstraintLayout suitRatingLayout,
      @NonNull View picLine, @NonNull TextView picTipText, @NonNull Barrier priceBar,
      @NonNull ImageView sendImage, @NonNull View sendLine, @NonNull ConstraintLayout sendLayout,
      @NonNull RecyclerView stepRecycler, @NonNull View stepView,
      @NonNull FlowViewGroup tagFlowLayout) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.barrier = barrier;
    this.bundleDeviceRecycler = bundleDeviceRecycler;
    this.deviceDetailAPlusText = deviceDetailAPlusText;
    this.cameraDetailText = cameraDetailText;
    this.deviceStoreText = deviceStoreText;
    this.deviceInfoRecycler = deviceInfoRecycler;
    this.detailLayout = detailLayout;
    this.goodsRmbIconText = goodsRmbIconText;
    this.levelRomanImage = levelRomanImage;
    this.newLevelText = newLevelText;
    this.referencePriceContentText = referencePriceContentText;
    this.referencePriceTitleText = referencePriceTitleText;
    this.skuDescText = skuDescText;
    this.suitRatingLayout = suitRatingLayout;
    this.picLine = picLine;
    this.picTipText = picTipText;
    this.priceBar = priceBar;
    this.sendImage = sendImage;
    this.sendLine = sendLine;
    this.sendLayout = sendLayout;
    this.stepRecycler = stepRecycler;
    this.stepView = stepView;
    this.tagFlowLayout = tagFlowLayout;
  }

  @NonNull
  public static DeviceDetailBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the return to the throw below, with id still
    // holding the id that was just searched. Each id must therefore be assigned before its lookup,
    // or the error would name the wrong view.
    missingId: {
      id = R.id.address_tv;
      // The cast throws ClassCastException if the layout gives address_tv a view that is not a
      // TextView; a missing view yields null and takes the break instead.
      TextView addressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Example: if address_tv is found but barrier is not, id equals R.id.barrier when the break
      // fires. The message then names the barrier, and no later lookup runs.
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bundle_device_recycler;
      RecyclerView bundleDeviceRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bundleDeviceRecycler == null) {
        break missingId;
      }

      id = R.id.device_detail_a_plus_text;
      TextView deviceDetailAPlusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailAPlusText == null) {
        break missingId;
      }

      id = R.id.id_device_camera_detail_text;
      TextView cameraDetailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cameraDetailText == null) {
        break missingId;
      }

      id = R.id.id_device_detail_device_store_text;
      TextView deviceStoreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceStoreText == null) {
        break missingId;
      }

      id = R.id.id_device_info_recycler;
      RecyclerView deviceInfoRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoRecycler == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, and this cast matches the one applied to
      // rootView at the return.
      ConstraintLayout detailLayout = (ConstraintLayout) rootView;

      id = R.id.id_goods_detail_rmb_icon_text;
      TextView goodsRmbIconText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goodsRmbIconText == null) {
        break missingId;
      }

      id = R.id.id_level_image_for_roman;
      ImageView levelRomanImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelRomanImage == null) {
        break missingId;
      }

      id = R.id.id_new_level;
      TextView newLevelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newLevelText == null) {
        break missingId;
      }

      id = R.id.id_reference_price_item_content_text;
      TextView referencePriceContentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referencePriceContentText == null) {
        break missingId;
      }

      id = R.id.id_reference_price_item_title_text;
      TextView referencePriceTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referencePriceTitleText == null) {
        break missingId;
      }

      id = R.id.id_sku_desc;
      TextView skuDescText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuDescText == null) {
        break missingId;
      }

      id = R.id.is_suit_rating_layout;
      ConstraintLayout suitRatingLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suitRatingLayout == null) {
        break missingId;
      }

      id = R.id.pic_line;
      // Plain View lookups have no cast, so any view type under this id is accepted; only its
      // presence is checked.
      View picLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (picLine == null) {
        break missingId;
      }

      id = R.id.pic_tip_text;
      TextView picTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (picTipText == null) {
        break missingId;
      }

      id = R.id.price_bar;
      Barrier priceBar = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceBar == null) {
        break missingId;
      }

      id = R.id.send_im;
      ImageView sendImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = R.id.send_line;
      View sendLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendLine == null) {
        break missingId;
      }

      id = R.id.send_lt;
      ConstraintLayout sendLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.step_recycler;
      RecyclerView stepRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepRecycler == null) {
        break missingId;
      }

      id = R.id.step_view;
      View stepView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tag_flow_rv;
      // Last lookup. Getting past this check means every required view was found.
      FlowViewGroup tagFlowLayout = (FlowViewGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type, such as referencePriceContentText and referencePriceTitleText, so a swap
      // would still compile but bind the wrong views.
      return new DeviceDetailBinding2((ConstraintLayout) rootView, addressText, barrier,
          bundleDeviceRecycler, deviceDetailAPlusText, cameraDetailText, deviceStoreText,
          deviceInfoRecycler, detailLayout, goodsRmbIconText, levelRomanImage, newLevelText,
          referencePriceContentText, referencePriceTitleText, skuDescText, suitRatingLayout, picLine,
          picTipText, priceBar, sendImage, sendLine, sendLayout, stepRecycler, stepView,
          tagFlowLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding that holds
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
