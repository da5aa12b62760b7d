/*
 * DeliveryListPop invokes this callback with an integer code to drive the auction detail page. The
 * code either shows or hides the detail binding's progress overlay, refreshes the delivery time in
 * the pop and on the page, or opens the address list for a result. It keeps the activity and the
 * pop it was created for.
 */
package com.dh.auction.ui.activity.auction;

import android.content.Intent;
import android.view.View;

import com.dh.auction.ui.personalcenter.address.UserAddressListActivity;

import app.binding.DeviceDetailBinding3;
import app.binding.HomeProgressBinding;

import app.popup.DeliveryListPop;

public final class AddressSelectCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final BaseAuctionDetailActivity activity;
    public final DeliveryListPop deliveryListPop;

    public AddressSelectCallback(BaseAuctionDetailActivity activity, DeliveryListPop deliveryListPop) {
        super(1);
        this.activity = activity;
        this.deliveryListPop = deliveryListPop;
    }

    @Override
    public kotlin.Unit invoke(Integer type) {
        invoke(type.intValue());
        return kotlin.Unit.INSTANCE;
    }

    // 0：显示加载进度；1：隐藏进度并刷新配送时间；2：打开地址列表
    public final void invoke(int type) {
        // Once the activity is finishing, every code is ignored, so late callbacks do not touch a
        // closing screen.
        if (activity.isFinishing() == false) {
            View progressView;
            switch (type) {
                case 0:
                    progressView = findProgressView();
                    if (progressView != null) {
                        progressView.setVisibility(View.VISIBLE);
                    }
                    break;

                case 1:
                    progressView = findProgressView();
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    // Passes the pop's current time info back into the pop first; the page's
                    // delivery row is then redrawn from that same info.
                    deliveryListPop.showDeliveryTime(deliveryListPop.getDeliveryTimeInfo());
                    activity.updateDeliveryTimeView();
                    break;

                case 2:
                    Intent intent = new Intent(activity, UserAddressListActivity.class);
                    // The result comes back to BaseAuctionDetailActivity.onActivityResult, which
                    // reloads addresses when it sees this same request code field.
                    activity.startActivityForResult(intent, activity.requestCodeAddress);
                    break;

                default:
                    break;
            }
        }
    }

    // 详情页的加载进度视图，未绑定时为 null
    private View findProgressView() {
        DeviceDetailBinding3 binding = activity.getDetailBinding();
        if (binding != null) {
            HomeProgressBinding progressLayout = binding.progressLayout;
            if (progressLayout != null) {
                return progressLayout.container;
            }
        }
        return null;
    }
}
