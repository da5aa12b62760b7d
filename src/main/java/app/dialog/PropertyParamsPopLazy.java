/*
 * Creates a PropertyParamsPop for the ParamsView's context through
 * PropertyParamsPop.Companion.create, rejecting a null context first. Each invoke() returns
 * whatever that factory method produces.
 */
package app.dialog;

import android.content.Context;

import com.dh.auction.view.ParamsView;
import com.dh.auction.view.pop.PropertyParamsPop;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PropertyParamsPopLazy extends Lambda<PropertyParamsPop> implements Function0<PropertyParamsPop> {
    public final ParamsView paramsView;

    public PropertyParamsPopLazy(ParamsView paramsView) {
        super(0);
        this.paramsView = paramsView;
    }

    @Override
    public final PropertyParamsPop invoke() {
        PropertyParamsPop.Companion companion = PropertyParamsPop.Companion;
        Context context = this.paramsView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return companion.create(context);
    }
}
