package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.UnionAfterSaleManageCardBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One card of the after-sale lists of the union sale (after-sale orders and records). The card
 * holds the views only; the list adapters fill them through getBinding().
 */
public final class UnionAfterSaleManageCard extends FrameLayout {

    public final UnionAfterSaleManageCardBinding binding;

    public UnionAfterSaleManageCard(Context context) {
        this(context, null, 0);
    }

    public UnionAfterSaleManageCard(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UnionAfterSaleManageCard(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        binding = UnionAfterSaleManageCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    // Default-arguments constructor: bits set in the mask select the default values.
    public UnionAfterSaleManageCard(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final UnionAfterSaleManageCardBinding getBinding() {
        return binding;
    }
}
