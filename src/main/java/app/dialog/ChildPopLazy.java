/*
 * Supplies a ContextPop built from the given ParamsView's context; each invoke() call creates a
 * new popup and first rejects a null context.
 */
package app.dialog;

import android.content.Context;

import com.dh.auction.view.ParamsView;

import app.popup.ContextPop;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildPopLazy extends Lambda<ContextPop> implements Function0<ContextPop> {
    public final ParamsView paramsView;

    public ChildPopLazy(ParamsView paramsView) {
        super(0);
        this.paramsView = paramsView;
    }


    @Override
    public final ContextPop invoke() {
        Context context = this.paramsView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return new ContextPop(context);
    }
}
