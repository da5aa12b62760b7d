/*
 * Inflates or wraps the after-sale management card and exposes its 20 child views plus the
 * LinearLayout root as public fields. inflate builds the view tree and hands it to bind, which
 * resolves the children in a fixed order: channel, status and item texts, the receive status, six
 * info rows, a review tag, a countdown, a timeout text and an action button. The class does not
 * implement ViewBinding and has a public constructor, so its fields are only known to be non-null
 * when the instance comes from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dh.auction.view.OrderManageCountDownView;
import com.dh.auction.view.UnionAfterSaleInfoView;

import com.dh.auction.R;

/**
 * Binding for layout_union_after_sale_manage_card. bind returns it only with every view found and throws otherwise.
 */
public final class UnionAfterSaleManageCardBinding {
  /**
   * Public here, unlike the other bindings' private rootView, and getRoot returns the same object.
   */
  public final LinearLayout rootView;

  public final ImageView channelLogoIv;
  public final TextView channelTv;
  public final TextView statusTv;
  public final TextView finenessTv;
  public final TextView evaluationLevelTv;
  public final TextView modelTv;
  public final TextView skuDescTv;
  public final TextView priceTv;
  public final LinearLayout receiveStatusLayout;
  public final TextView receiveStatusTv;
  /**
   * The six UnionAfterSaleInfoView fields are each found under their own ID, so removing any of
   * them from the layout makes bind throw.
   */
  public final UnionAfterSaleInfoView afterSaleReasonView;
  public final UnionAfterSaleInfoView afterSaleTypeView;
  public final UnionAfterSaleInfoView firstInfoView;
  public final UnionAfterSaleInfoView secondInfoView;
  public final UnionAfterSaleInfoView thirdInfoView;
  public final UnionAfterSaleInfoView fourthInfoView;
  public final TextView reviewTagView;
  /**
   * bind casts the lookup result to OrderManageCountDownView, so a different view type under
   * count_down_view throws ClassCastException.
   */
  public final OrderManageCountDownView countDownView;
  public final TextView timeOutTv;
  public final TextView actionBtn;

  /**
   * Public and unchecked: it stores whatever it is given, nulls included, whereas bind passes it
   * only views it has found.
   */
  public UnionAfterSaleManageCardBinding(LinearLayout rootView, ImageView channelLogoIv, TextView channelTv, TextView statusTv, TextView finenessTv, TextView evaluationLevelTv, TextView modelTv, TextView skuDescTv, TextView priceTv, LinearLayout receiveStatusLayout, TextView receiveStatusTv, UnionAfterSaleInfoView afterSaleReasonView, UnionAfterSaleInfoView afterSaleTypeView, UnionAfterSaleInfoView firstInfoView, UnionAfterSaleInfoView secondInfoView, UnionAfterSaleInfoView thirdInfoView, UnionAfterSaleInfoView fourthInfoView, TextView reviewTagView, OrderManageCountDownView countDownView, TextView timeOutTv, TextView actionBtn) {
    this.rootView = rootView;
    this.channelLogoIv = channelLogoIv;
    this.channelTv = channelTv;
    this.statusTv = statusTv;
    this.finenessTv = finenessTv;
    this.evaluationLevelTv = evaluationLevelTv;
    this.modelTv = modelTv;
    this.skuDescTv = skuDescTv;
    this.priceTv = priceTv;
    this.receiveStatusLayout = receiveStatusLayout;
    this.receiveStatusTv = receiveStatusTv;
    this.afterSaleReasonView = afterSaleReasonView;
    this.afterSaleTypeView = afterSaleTypeView;
    this.firstInfoView = firstInfoView;
    this.secondInfoView = secondInfoView;
    this.thirdInfoView = thirdInfoView;
    this.fourthInfoView = fourthInfoView;
    this.reviewTagView = reviewTagView;
    this.countDownView = countDownView;
    this.timeOutTv = timeOutTv;
    this.actionBtn = actionBtn;
  }

  /**
   * Not an override, since the class does not implement ViewBinding, so code expecting a
   * ViewBinding cannot take this type.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant takes a parent and an attach flag. Pass attachToParent false with a
   * null parent, because true calls addView on the parent.
   */
  public static UnionAfterSaleManageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card's own root instead of the parent, which bind needs in
    // order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.layout_union_after_sale_manage_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in field order and stops at the first miss, so at most one missing view is
   * reported per call even if several are absent.
   */
  public static UnionAfterSaleManageCardBinding bind(View rootView) {
    int id;
    // Each break jumps past the return to the error code below, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.channel_logo_iv;
      // The full package name is needed because this file does not import ViewBindings, and the
      // call finds a descendant of rootView by ID.
      ImageView channelLogoIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (channelLogoIv == null) {
        break missingId;
      }

      id = R.id.channel_tv;
      TextView channelTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.fineness_tv;
      TextView finenessTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (finenessTv == null) {
        break missingId;
      }

      id = R.id.evaluation_level_tv;
      TextView evaluationLevelTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (evaluationLevelTv == null) {
        break missingId;
      }

      id = R.id.model_tv;
      TextView modelTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.sku_desc_tv;
      TextView skuDescTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuDescTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // receive_status_layout and receive_status_tv are separate required lookups, and the text is
      // not reached through the layout field.
      id = R.id.receive_status_layout;
      LinearLayout receiveStatusLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (receiveStatusLayout == null) {
        break missingId;
      }

      id = R.id.receive_status_tv;
      TextView receiveStatusTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (receiveStatusTv == null) {
        break missingId;
      }

      id = R.id.after_sale_reason_view;
      UnionAfterSaleInfoView afterSaleReasonView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (afterSaleReasonView == null) {
        break missingId;
      }

      id = R.id.after_sale_type_view;
      UnionAfterSaleInfoView afterSaleTypeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (afterSaleTypeView == null) {
        break missingId;
      }

      id = R.id.first_info_view;
      UnionAfterSaleInfoView firstInfoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstInfoView == null) {
        break missingId;
      }

      id = R.id.second_info_view;
      UnionAfterSaleInfoView secondInfoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondInfoView == null) {
        break missingId;
      }

      id = R.id.third_info_view;
      UnionAfterSaleInfoView thirdInfoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoView == null) {
        break missingId;
      }

      id = R.id.fourth_info_view;
      UnionAfterSaleInfoView fourthInfoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthInfoView == null) {
        break missingId;
      }

      id = R.id.review_tag_view;
      TextView reviewTagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewTagView == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      OrderManageCountDownView countDownView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.time_out_tv;
      TextView timeOutTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeOutTv == null) {
        break missingId;
      }

      // Last lookup, so if action_btn is missing, all 19 views before it were found and the error
      // names action_btn.
      id = R.id.action_btn;
      TextView actionBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeded, so a wrong root type
      // surfaces as ClassCastException rather than a missing-ID error.
      return new UnionAfterSaleManageCardBinding((LinearLayout) rootView, channelLogoIv, channelTv, statusTv, finenessTv, evaluationLevelTv, modelTv, skuDescTv, priceTv, receiveStatusLayout, receiveStatusTv, afterSaleReasonView, afterSaleTypeView, firstInfoView, secondInfoView, thirdInfoView, fourthInfoView, reviewTagView, countDownView, timeOutTv, actionBtn);
    }
    // getResourceName gives the full package:id/entry name of the missing view for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
