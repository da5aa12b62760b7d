/*
 * Builds a new BrandAndModelMapPopWindow from the ParamsView's context on each invoke(), passing
 * the context straight to the constructor.
 */
package app.dialog;

import android.content.Context;

import com.dh.auction.view.ParamsView;

import app.popup.BrandAndModelMapPopWindow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SimplePopLazy extends Lambda<BrandAndModelMapPopWindow> implements Function0<BrandAndModelMapPopWindow> {
    public final ParamsView paramsView;

    public SimplePopLazy(ParamsView paramsView) {
        super(0);
        this.paramsView = paramsView;
    }

    @Override
    public final BrandAndModelMapPopWindow invoke() {
        Context context = this.paramsView.getContext();
        return new BrandAndModelMapPopWindow(context);
    }
}
