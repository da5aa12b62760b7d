package app.dialog;

import android.content.Context;

import com.dh.auction.view.ParamsView;

import app.popup.ContextPop;

import pm.a_2;

import qm.l_2;
import qm.m_2;

/**
 * Each invoke creates a new ContextPop from the view's context. Nothing is cached in this class.
 */
public final class ChildPopLazy extends m_2<ContextPop> implements a_2<ContextPop> {
    public final ParamsView paramsView;

    public ChildPopLazy(ParamsView paramsView) {
        super(0);
        this.paramsView = paramsView;
    }


    @Override
    public final ContextPop invoke() {
        Context context = this.paramsView.getContext();
        l_2.e(context, "context");
        return new ContextPop(context);
    }
}
