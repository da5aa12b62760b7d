/*
 * A ParamsView variant that keeps all of its buttons after construction. Callers can hide
 * buttonFive alone, or buttonTwo and buttonFive together.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.ViewParamsBinding;

public final class ParamsViewLanding extends ParamsView {
    public static final Companion companion = new Companion(null);

    public ParamsViewLanding(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Like ParamsViewHome, this rejects a null context or attribute set, but it changes
        // nothing in the parent's setup.
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    /**
     * Hidden with GONE, so the remaining buttons take up the freed space.
     */
    public final void hideButtonFive() {
        getBinding().buttonFive.setVisibility(View.GONE);
    }

    /**
     * Both buttons use GONE rather than INVISIBLE, so they leave no empty gaps in the row.
     */
    public final void hideButtonTwoAndFive() {
        ViewParamsBinding binding = getBinding();
        binding.buttonTwo.setVisibility(View.GONE);
        binding.buttonFive.setVisibility(View.GONE);
    }

    /**
     * Has no members; the marker constructor only forwards to the no-argument constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
