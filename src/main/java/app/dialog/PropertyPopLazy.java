/*
 * Creates a PropertyPop for the ParamsView's context through PropertyPop.Companion.createPop,
 * rejecting a null context first. Each invoke() returns whatever that factory method produces.
 */
package app.dialog;

import android.content.Context;

import com.dh.auction.view.ParamsView;
import com.dh.auction.view.pop.PropertyPop;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PropertyPopLazy extends Lambda<PropertyPop> implements Function0<PropertyPop> {
    public final ParamsView paramsView;

    public PropertyPopLazy(ParamsView paramsView) {
        super(0);
        this.paramsView = paramsView;
    }

    @Override
    public final PropertyPop invoke() {
        PropertyPop.Companion companion = PropertyPop.Companion;
        Context context = this.paramsView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return companion.createPop(context);
    }
}
