/*
 * A singleton Kotlin Function0 that LogReservationPopWindow hands to LazyKt.lazy; invoke builds
 * the goods adapter on first use.
 */
package app.popup;

import app.adapter.AfterSaleWaitSendDeviceAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoodsAdapterInitializer extends Lambda<AfterSaleWaitSendDeviceAdapter> implements Function0<AfterSaleWaitSendDeviceAdapter> {
    public static final GoodsAdapterInitializer instance = new GoodsAdapterInitializer();

    @Override
    public final AfterSaleWaitSendDeviceAdapter invoke() {
        AfterSaleWaitSendDeviceAdapter adapter;
        adapter = new AfterSaleWaitSendDeviceAdapter();
        // The reservation pop shows this adapter with checking disabled.
        adapter.setCheckable(false);
        return adapter;
    }

    public GoodsAdapterInitializer() {
        super(0);
    }
}
