/*
 * Builds a FrequentBuyPop from the ParamsView's context through FrequentBuyPop.FACTORY and hooks
 * its count-change callback to a ParamsRefreshAction. Every count change then makes that same
 * ParamsView refresh its button states. Each invoke() call creates a new popup with its own
 * callback.
 */
package app.dialog;

import android.content.Context;

import com.dh.auction.view.ParamsView;
import com.dh.auction.view.pop.FrequentBuyPop;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FrequentBuyPopLazy extends Lambda<FrequentBuyPop> implements Function0<FrequentBuyPop> {
    public final ParamsView paramsView;

    public FrequentBuyPopLazy(ParamsView paramsView) {
        super(0);
        this.paramsView = paramsView;
    }

    @Override
    public final FrequentBuyPop invoke() {
        FrequentBuyPop.Factory factory = FrequentBuyPop.FACTORY;
        Context context = this.paramsView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        FrequentBuyPop pop = factory.create(context);
        pop.setOnCountChangeListener(new ParamsRefreshAction(this.paramsView));
        return pop;
    }

    public static final class ParamsRefreshAction extends Lambda implements kotlin.jvm.functions.Function1 {
        public final ParamsView paramsView;

        /**
         * Kotlin Function1 entry point. It unboxes the value as a Number to an int, delegates to
         * the typed invoke and returns Unit; a value that is not a Number throws
         * ClassCastException.
         */
        @Override
        public Object invoke(Object value) {
            int count = ((Number) value).intValue();
            this.invoke(count);
            return Unit.INSTANCE;
        }

        /**
         * The count is not used; any change just triggers refreshFiveButtonStatus.
         */
        public final void invoke(int count) {
           paramsView.refreshFiveButtonStatus();
        }

        public ParamsRefreshAction(ParamsView paramsView) {
            super(1);
            this.paramsView = paramsView;
        }
    }
}
