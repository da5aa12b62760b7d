/*
 * Builds a collapsible card that stacks three inflated sections inside the content container of
 * its ExpandShrinkLayout parent: one SaleAmsBinding section followed by two
 * AfterSaleAppealInfoBinding sections. The constructor inflates each binding, stores it in a final
 * field, sets the card background, labels the toggle button and adds each section root. Callers
 * reach the sections through getBinding0 to getBinding2 to fill them.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dh.auction.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.AfterSaleAppealInfoBinding;
import app.binding.SaleAmsBinding;

public final class UnionAfterSaleDetailAppealInfoCard extends ExpandShrinkLayout {

    public final SaleAmsBinding firstSectionBinding;

    /**
     * The second and third sections are separate inflations of the same layout, so filling one
     * leaves the other unchanged.
     */
    public final AfterSaleAppealInfoBinding secondSectionBinding;

    public final AfterSaleAppealInfoBinding thirdSectionBinding;

    public UnionAfterSaleDetailAppealInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Each binding is inflated without a parent, so its root gets layout params only when it
        // is added to the content container below.
        SaleAmsBinding firstBinding = SaleAmsBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(firstBinding, "inflate(LayoutInflater.from(context))");
        this.firstSectionBinding = firstBinding;
        AfterSaleAppealInfoBinding secondBinding = AfterSaleAppealInfoBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(secondBinding, "inflate(LayoutInflater.from(context))");
        this.secondSectionBinding = secondBinding;
        AfterSaleAppealInfoBinding thirdBinding = AfterSaleAppealInfoBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(thirdBinding, "inflate(LayoutInflater.from(context))");
        this.thirdSectionBinding = thirdBinding;
        setBackgroundResource(R.drawable.shape_8_white_solid);
        getBtnShrinkOrExpand().setText("买家申诉信息");
        // Adding the sections in this order fixes their child order as first, second, third.
        getContentContainer().addView(firstBinding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        getContentContainer().addView(secondBinding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        getContentContainer().addView(thirdBinding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public /* synthetic */ UnionAfterSaleDetailAppealInfoCard(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Resolves default arguments from the mask: bit 2 replaces attributeSet with null and bit
        // 4 replaces defStyleAttr with 0. For example, a mask of 4 keeps attributeSet and passes 0
        // as defStyleAttr.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public UnionAfterSaleDetailAppealInfoCard(Context context, AttributeSet attributeSet) {
        // Passes mask 4, so the three-argument constructor runs with the given attributes and a
        // defStyleAttr of 0.
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Index 0 is the first section added to the content container; indexes 1 and 2 follow that
     * same order.
     */
    public final SaleAmsBinding getBinding0() {
        return this.firstSectionBinding;
    }

    public final AfterSaleAppealInfoBinding getBinding1() {
        return this.secondSectionBinding;
    }

    public final AfterSaleAppealInfoBinding getBinding2() {
        return this.thirdSectionBinding;
    }
}
