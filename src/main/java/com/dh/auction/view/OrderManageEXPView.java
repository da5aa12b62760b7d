/*
 * A row view for one shipment: it inflates its layout into itself and binds to it. Its getters
 * hand out the logo, date, number, status and count child views, so callers can fill them in. Each
 * getter returns null if the binding is null.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.ExpressItemBinding;

public final class OrderManageEXPView extends ConstraintLayout {
    /**
     * Assigned in the constructor. It stays non-null unless some code outside this class sets the
     * public field.
     */
    public ExpressItemBinding binding;

    public final ImageView getIvLogo() {
        ExpressItemBinding expressItemBinding = this.binding;
        if (expressItemBinding == null) {
            return null;
        }
        return expressItemBinding.ivLogo;
    }

    public final TextView getTvExpressDate() {
        ExpressItemBinding expressItemBinding = this.binding;
        if (expressItemBinding == null) {
            return null;
        }
        return expressItemBinding.tvExpressDate;
    }

    public final TextView getTvExpressNumber() {
        ExpressItemBinding expressItemBinding = this.binding;
        if (expressItemBinding == null) {
            return null;
        }
        return expressItemBinding.tvExpressNumber;
    }

    public final TextView getTvExpressStatus() {
        ExpressItemBinding expressItemBinding = this.binding;
        if (expressItemBinding == null) {
            return null;
        }
        return expressItemBinding.tvExpressStatus;
    }

    /**
     * Returns the binding's tvDeviceCount view, even though the getter is named for a quantity.
     */
    public final TextView getTvQuantity() {
        ExpressItemBinding expressItemBinding = this.binding;
        if (expressItemBinding == null) {
            return null;
        }
        return expressItemBinding.tvDeviceCount;
    }

    public OrderManageEXPView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the three-argument constructor use a defstyleAttr of 0.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OrderManageEXPView(Context context, AttributeSet attributeSet, int defstyleAttr) {
        super(context, attributeSet, defstyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is attached to this view, so ExpressItemBinding.bind(this) finds its children
        // directly.
        LayoutInflater.from(context).inflate(R.layout.layout_order_manage_express_view, this, true);
        this.binding = ExpressItemBinding.bind(this);
        // 12dp of bottom padding separates rows that are stacked one under another.
        setPadding(0, 0, 0, DimensionUtils.dpToPxInt(12));
    }

    // Default-arguments constructor: bits set in the mask select the default values.
    public OrderManageEXPView(Context context, AttributeSet attributeSet, int defstyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defstyleAttr);
    }
}
