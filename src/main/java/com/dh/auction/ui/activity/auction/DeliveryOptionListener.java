/*
 * A one-argument Kotlin function object that reacts to a delivery-option code on an auction detail
 * screen. Code 0 shows the delivery-way container. Code 1 hides it, then refreshes delivery time
 * info and the activity's delivery view. Code 2 opens the address list for a result. Any other
 * code, or any call while the activity is finishing, does nothing.
 */
package com.dh.auction.ui.activity.auction;

import android.content.Intent;
import android.view.View;

import com.dh.auction.ui.personalcenter.address.UserAddressListActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import wa.AuctionDetailBinding;
import wa.DeliveryWayBinding;

import xc.DeliveryHelper;

public final class DeliveryOptionListener extends Lambda implements Function1 {
    public final BaseAuctionDetailActivity activity;
    public final DeliveryHelper deliveryHelper;

    public DeliveryOptionListener(BaseAuctionDetailActivity activity, DeliveryHelper deliveryHelper) {
        // The argument 1 gives Lambda its arity, matching Function1.
        super(1);
        this.activity = activity;
        this.deliveryHelper = deliveryHelper;
    }

    @Override
    public Object invoke(Object option) {
        // Generic entry point: a non-Number argument throws ClassCastException, and the result is
        // always Unit.
        this.invoke(((Number)option).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        // Skips all UI work once the activity is finishing.
        if (this.activity.isFinishing()) {
            return;
        }
        // Stays null when the binding or nested layout is absent, so the visibility change is
        // skipped.
        View clDeliveryWay = null;
        switch (i) {
            case 0: {
                AuctionDetailBinding viewBinding = this.activity.getViewBinding();
                if (viewBinding != null) {
                    DeliveryWayBinding deliveryWayBinding = viewBinding.layoutDeliveryWay;
                    if (deliveryWayBinding != null) {
                        clDeliveryWay = deliveryWayBinding.clDeliveryWay;
                    }
                }
                if (clDeliveryWay != null) {
                    // 0 is View.VISIBLE.
                    clDeliveryWay.setVisibility(0);
                }
            } break;
            case 1: {
                AuctionDetailBinding viewBinding = this.activity.getViewBinding();
                if (viewBinding != null) {
                    DeliveryWayBinding deliveryWayBinding = viewBinding.layoutDeliveryWay;
                    if (deliveryWayBinding != null) {
                        clDeliveryWay = deliveryWayBinding.clDeliveryWay;
                    }
                }
                if (clDeliveryWay != null) {
                    // 8 is View.GONE, so the hidden container takes no layout space.
                    clDeliveryWay.setVisibility(8);
                }
                // Reapplies the helper's current time info before the activity redraws its
                // delivery view.
                deliveryHelper.updateDeliveryTimeInfo(deliveryHelper.getDeliveryTimeInfo());
                this.activity.updateDeliveryView();
            } break;
            case 2: {
                Intent intent = new Intent(this.activity, UserAddressListActivity.class);
                // The request code comes from the activity so the returned address can be matched
                // to this launch.
                this.activity.startActivityForResult(intent, BaseAuctionDetailActivity.getRequestCode(this.activity));
            } break;
        }
    }
}
