/*
 * A colored clickable span that runs its parent's click handling and then reports each click to
 * the Sensors analytics helper. The color goes unchanged to ColoredClickableSpan.
 */
package com.dh.auction.ui.issue;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

import app.util2.ColoredClickableSpan;

public final class RechargeSpan extends ColoredClickableSpan {

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Throws if view is null, before any click handling runs.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public RechargeSpan(int color) {
        super(color);
    }
}
