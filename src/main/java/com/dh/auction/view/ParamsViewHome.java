/*
 * Sets up a ParamsView for home use: the lq popup requires confirmation, buttonFive is hidden, and
 * the frequent popup is given position 1.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParamsViewHome extends ParamsView {
    public static final Companion companion = new Companion(null);

    public ParamsViewHome(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null attribute set is rejected here with an exception.
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        getLqPop().setConfirmRequired(true);
        // GONE, so the button takes no space in the layout.
        getBinding().buttonFive.setVisibility(View.GONE);
        getFrequentPop().setPosition(1);
    }

    /**
     * Holds no members; the constructor taking the marker just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
