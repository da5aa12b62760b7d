package app.dialog;

import android.content.Context;

import com.dh.auction.view.ParamsView;
import com.dh.auction.view.pop.PropertyPop;

import pm.a_2;

import qm.l_2;
import qm.m_2;

/**
 * Each invoke creates a new PropertyPop through the companion. No listener is attached here.
 */
public final class PropertyPopLazy extends m_2<PropertyPop> implements a_2<PropertyPop> {
    public final ParamsView paramsView;

    public PropertyPopLazy(ParamsView paramsView) {
        super(0);
        this.paramsView = paramsView;
    }

    @Override
    public final PropertyPop invoke() {
        PropertyPop.Companion companion = PropertyPop.COMPANION;
        Context context = this.paramsView.getContext();
        l_2.e(context, "context");
        PropertyPop pop = companion.createPop(context);
        return pop;
    }
}
