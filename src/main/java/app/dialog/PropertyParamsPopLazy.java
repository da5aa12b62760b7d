package app.dialog;

import android.content.Context;

import com.dh.auction.view.ParamsView;
import com.dh.auction.view.pop.PropertyParamsPop;

import pm.a_2;

import qm.l_2;
import qm.m_2;

/**
 * Each invoke creates a new PropertyParamsPop through the companion. No listener is attached here.
 */
public final class PropertyParamsPopLazy extends m_2<PropertyParamsPop> implements a_2<PropertyParamsPop> {
    public final ParamsView paramsView;

    public PropertyParamsPopLazy(ParamsView paramsView) {
        super(0);
        this.paramsView = paramsView;
    }

    @Override
    public final PropertyParamsPop invoke() {
        PropertyParamsPop.Companion companion = PropertyParamsPop.COMPANION;
        Context context = this.paramsView.getContext();
        l_2.e(context, "context");
        PropertyParamsPop pop = companion.create(context);
        return pop;
    }
}
