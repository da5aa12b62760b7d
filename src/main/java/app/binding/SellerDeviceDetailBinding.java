/*
 * Maps a seller device detail view tree onto typed fields. These cover status, level, brand-model,
 * SKU and deal-price texts, two button texts, three copy texts, three item texts with their
 * container, an image and a plain click view. Only bind is offered, so the caller must already
 * hold an inflated tree whose root is a ConstraintLayout. bind resolves ids in alphabetical order
 * and throws at the first one missing. There is no getRoot; the root is reached through rootView
 * or idDeviceTipLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class SellerDeviceDetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First in both field order and lookup order, so its absence is reported before any other.
   */
  @NonNull
  public final TextView acTv;

  @NonNull
  public final TextView changeBt;

  /**
   * Declared as plain View, so its lookup never casts and any widget with this id passes.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final TextView copy1;

  @NonNull
  public final TextView copy2;

  @NonNull
  public final TextView copy3;

  @NonNull
  public final TextView idDeviceStatusText;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field always equals rootView.
   */
  @NonNull
  public final ConstraintLayout idDeviceTipLayout;

  @NonNull
  public final TextView idNewLevel;

  @NonNull
  public final TextView idSellerBrandModelText;

  @NonNull
  public final TextView idSellerDealPriceValueText;

  @NonNull
  public final TextView idSellerDeviceButtonOneText;

  @NonNull
  public final TextView idSellerDeviceButtonTwoText;

  @NonNull
  public final TextView idSellerDeviceDealPriceTitleText;

  @NonNull
  public final TextView idSellerDeviceRmbIconText;

  @NonNull
  public final TextView idSellerOrderDeviceLevelText;

  @NonNull
  public final TextView idSellerSkuText;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final ConstraintLayout itemsLt;

  /**
   * The only ImageView among the fields; its lookup casts, so a view with this id of another type
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView sealBagImage;

  /**
   * Twenty-four positional parameters, most of them TextViews, so a swap compiles unnoticed; bind
   * passes them in the same alphabetical order as the fields.
   */
  public SellerDeviceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acTv,
      @NonNull TextView changeBt, @NonNull View clickView, @NonNull TextView copy1,
      @NonNull TextView copy2, @NonNull TextView copy3, @NonNull TextView idDeviceStatusText,
      @NonNull ConstraintLayout idDeviceTipLayout, @NonNull TextView idNewLevel,
      @NonNull TextView idSellerBrandModelText, @NonNull TextView idSellerDealPriceValueText,
      @NonNull TextView idSellerDeviceButtonOneText,
      @NonNull TextView idSellerDeviceButtonTwoText,
      @NonNull TextView idSellerDeviceDealPriceTitleText,
      @NonNull TextView idSellerDeviceRmbIconText, @NonNull TextView idSellerOrderDeviceLevelText,
      @NonNull TextView idSellerSkuText, @NonNull ConstraintLayout innerLayout,
      @NonNull TextView item1, @NonNull TextView item2, @NonNull TextView item3,
      @NonNull ConstraintLayout itemsLt, @NonNull ImageView sealBagImage) {
    this.rootView = rootView;
    this.acTv = acTv;
    this.changeBt = changeBt;
    this.clickView = clickView;
    this.copy1 = copy1;
    this.copy2 = copy2;
    this.copy3 = copy3;
    this.idDeviceStatusText = idDeviceStatusText;
    this.idDeviceTipLayout = idDeviceTipLayout;
    this.idNewLevel = idNewLevel;
    this.idSellerBrandModelText = idSellerBrandModelText;
    this.idSellerDealPriceValueText = idSellerDealPriceValueText;
    this.idSellerDeviceButtonOneText = idSellerDeviceButtonOneText;
    this.idSellerDeviceButtonTwoText = idSellerDeviceButtonTwoText;
    this.idSellerDeviceDealPriceTitleText = idSellerDeviceDealPriceTitleText;
    this.idSellerDeviceRmbIconText = idSellerDeviceRmbIconText;
    this.idSellerOrderDeviceLevelText = idSellerOrderDeviceLevelText;
    this.idSellerSkuText = idSellerSkuText;
    this.innerLayout = innerLayout;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.itemsLt = itemsLt;
    this.sealBagImage = sealBagImage;
  }

  /**
   * This method neither inflates nor attaches anything; it only reads an existing tree, and any
   * view added, removed or retyped in the layout must change here too.
   */
  @NonNull
  public static SellerDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup follows alphabetical id order: if copy_2 and item_3 are both absent, copy_2 is
      // reported because the block is left at its lookup.
      id = R.id.ac_tv;
      TextView acTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (acTv == null) {
        break missingId;
      }

      id = R.id.change_bt;
      TextView changeBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (changeBt == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.copy_1;
      TextView copy1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copy1 == null) {
        break missingId;
      }

      id = R.id.copy_2;
      TextView copy2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copy2 == null) {
        break missingId;
      }

      id = R.id.copy_3;
      TextView copy3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copy3 == null) {
        break missingId;
      }

      id = R.id.id_device_status_text;
      TextView idDeviceStatusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idDeviceStatusText == null) {
        break missingId;
      }

      // The root is cast after seven successful lookups, ac_tv through id_device_status_text, so a
      // root of the wrong type raises ClassCastException only once those pass.
      ConstraintLayout idDeviceTipLayout = (ConstraintLayout) rootView;

      id = R.id.id_new_level;
      TextView idNewLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idNewLevel == null) {
        break missingId;
      }

      id = R.id.id_seller_brand_model_text;
      TextView idSellerBrandModelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSellerBrandModelText == null) {
        break missingId;
      }

      id = R.id.id_seller_deal_price_value_text;
      TextView idSellerDealPriceValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSellerDealPriceValueText == null) {
        break missingId;
      }

      id = R.id.id_seller_device_button_one_text;
      TextView idSellerDeviceButtonOneText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSellerDeviceButtonOneText == null) {
        break missingId;
      }

      id = R.id.id_seller_device_button_two_text;
      TextView idSellerDeviceButtonTwoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSellerDeviceButtonTwoText == null) {
        break missingId;
      }

      id = R.id.id_seller_device_deal_price_title_text;
      TextView idSellerDeviceDealPriceTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSellerDeviceDealPriceTitleText == null) {
        break missingId;
      }

      id = R.id.id_seller_device_rmb_icon_text;
      TextView idSellerDeviceRmbIconText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSellerDeviceRmbIconText == null) {
        break missingId;
      }

      id = R.id.id_seller_order_device_level_text;
      TextView idSellerOrderDeviceLevelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSellerOrderDeviceLevelText == null) {
        break missingId;
      }

      id = R.id.id_seller_sku_text;
      TextView idSellerSkuText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idSellerSkuText == null) {
        break missingId;
      }

      // inner_layout, items_lt and the item texts are each resolved independently; nothing here
      // checks how they nest inside one another.
      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.item_1;
      TextView item1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      TextView item2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      TextView item3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.items_lt;
      ConstraintLayout itemsLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemsLt == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means every id above was found.
      id = R.id.seal_bag_image;
      ImageView sealBagImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sealBagImage == null) {
        break missingId;
      }

      // The root is cast again here instead of reusing idDeviceTipLayout; both casts yield the
      // same object, so the rootView and idDeviceTipLayout fields match.
      return new SellerDeviceDetailBinding((ConstraintLayout) rootView, acTv, changeBt, clickView,
          copy1, copy2, copy3, idDeviceStatusText, idDeviceTipLayout, idNewLevel,
          idSellerBrandModelText, idSellerDealPriceValueText, idSellerDeviceButtonOneText,
          idSellerDeviceButtonTwoText, idSellerDeviceDealPriceTitleText, idSellerDeviceRmbIconText,
          idSellerOrderDeviceLevelText, idSellerSkuText, innerLayout, item1, item2, item3, itemsLt,
          sealBagImage);
    }
    // Reached only through a break: if seal_bag_image alone is missing, all earlier lookups ran
    // and the message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
