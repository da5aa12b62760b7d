/*
 * A row view for a single device: it inflates its layout into itself and keeps the resulting
 * binding. It exposes the name, description, quality, quantity, tag and roman-level views through
 * getters that return null without a binding. The constructor also gives the roman-level container
 * an orange rounded background. Callers then set the content through the returned views.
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

import app.binding.LevelItemBinding2;

public final class OrderManageSingleDeviceView extends ConstraintLayout {
    public LevelItemBinding2 binding;

    /**
     * Returns the binding's levelForRoman image.
     */
    public final ImageView getRomanImage() {
        LevelItemBinding2 levelItemBinding2 = this.binding;
        if (levelItemBinding2 == null) {
            return null;
        }
        return levelItemBinding2.levelForRoman;
    }

    public final ConstraintLayout getRomanBack() {
        LevelItemBinding2 levelItemBinding2 = this.binding;
        if (levelItemBinding2 == null) {
            return null;
        }
        return levelItemBinding2.romanBack;
    }

    public final TextView getTvDesc() {
        LevelItemBinding2 levelItemBinding2 = this.binding;
        if (levelItemBinding2 == null) {
            return null;
        }
        return levelItemBinding2.tvDesc;
    }

    public final TextView getTvName() {
        LevelItemBinding2 levelItemBinding2 = this.binding;
        if (levelItemBinding2 == null) {
            return null;
        }
        return levelItemBinding2.tvName;
    }

    /**
     * Returns the binding's newLevel view.
     */
    public final TextView getTvQuality() {
        LevelItemBinding2 levelItemBinding2 = this.binding;
        if (levelItemBinding2 == null) {
            return null;
        }
        return levelItemBinding2.newLevel;
    }

    public final TextView getTvQuantity() {
        LevelItemBinding2 levelItemBinding2 = this.binding;
        if (levelItemBinding2 == null) {
            return null;
        }
        return levelItemBinding2.tvQuantity;
    }

    /**
     * Returns the binding's tag view.
     */
    public final TextView getTvTag() {
        LevelItemBinding2 levelItemBinding2 = this.binding;
        if (levelItemBinding2 == null) {
            return null;
        }
        return levelItemBinding2.tag;
    }

    public OrderManageSingleDeviceView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the three-argument constructor use a defstyleAttr of 0, with attributeSet
        // unchanged.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OrderManageSingleDeviceView(Context context, AttributeSet attributeSet, int defstyleAttr) {
        super(context, attributeSet, defstyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is attached to this view, so LevelItemBinding2.bind(this) can resolve its
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_order_manage_single_device_view, this, true);
        this.binding = LevelItemBinding2.bind(this);
        setPadding(0, 0, 0, DimensionUtils.dpToPxInt(12));
        // This runs after binding is assigned; otherwise getRomanBack would return null and the
        // background would be skipped.
        ConstraintLayout romanBack = getRomanBack();
        if (romanBack != null) {
            romanBack.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(romanBack.getContext(), R.drawable.shape_4_solid_orange));
        }
    }

    // Default-arguments constructor: bits set in the mask select the default values.
    public OrderManageSingleDeviceView(Context context, AttributeSet attributeSet, int defstyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defstyleAttr);
    }
}
