package app.dialog;

import android.content.Context;

import com.dh.auction.view.ParamsView;
import com.dh.auction.view.pop.FrequentBuyPop;

import em.r_2;

import pm.a_2;

import qm.l_2;
import qm.m_2;

/**
 * invoke builds a FrequentBuyPop from the view's context. Count changes on it refresh the view's
 * buttons.
 */
public final class FrequentBuyPopLazy extends m_2<FrequentBuyPop> implements a_2<FrequentBuyPop> {
    public final ParamsView paramsView;

    public FrequentBuyPopLazy(ParamsView paramsView) {
        super(0);
        this.paramsView = paramsView;
    }

    @Override
    public final FrequentBuyPop invoke() {
        FrequentBuyPop.Factory factory = FrequentBuyPop.FACTORY;
        Context context = this.paramsView.getContext();
        l_2.e(context, "context");
        FrequentBuyPop pop = factory.create(context);
        pop.setOnCountChangeListener(new ParamsRefreshAction(this.paramsView));
        return pop;
    }

    /**
     * The count itself is ignored; any change triggers the refresh.
     */
    public static final class ParamsRefreshAction extends m_2 implements pm.l_2 {
        public final ParamsView paramsView;

        @Override
        public Object invoke(Object value) {
            // A value that is not a Number throws ClassCastException here.
            int count = ((Number) value).intValue();
            this.invoke(count);
            return r_2.a;
        }

        public final void invoke(int count) {
           paramsView.refreshFiveButtonStatus();
        }

        public ParamsRefreshAction(ParamsView paramsView) {
            super(1);
            this.paramsView = paramsView;
        }
    }
}
