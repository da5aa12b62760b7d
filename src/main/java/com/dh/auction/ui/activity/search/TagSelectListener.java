/*
 * Two-argument Kotlin function object that the merge-tag adapter calls when a tag is selected. For
 * selection type 1 it reloads page 1 of the owning activity with refresh and loading shown.
 */
package com.dh.auction.ui.activity.search;

import com.dh.auction.bean.home.ScreenHomeVir;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagSelectListener extends Lambda implements Function2 {
	public final BasePriceResultActivity activity;

	public TagSelectListener(BasePriceResultActivity activity) {
		super(2);
		this.activity = activity;
	}

	public final void invoke(int type, ScreenHomeVir.ParamsTAG tag) {
		Intrinsics.checkNotNullParameter(tag, "<anonymous parameter 1>");
		if (type == 1) {
			this.activity.getDataList(1, true, true);
		}

	}

	@Override
	public Object invoke(final Object type, final Object tag) {
		// Generic entry point: unboxes the type, casts the tag, then returns Unit.INSTANCE.
		this.invoke(((Number) type).intValue(), (ScreenHomeVir.ParamsTAG) tag);
		return Unit.INSTANCE;
	}
}
