/*
 * Kotlin three-argument function installed as the stepper callback for one device row of
 * SellerOrderDeviceAdapter. On each call it stores currentValue as the device's estimated count,
 * sends action code 2 with the row position and device to the adapter's action listener, and then
 * rebinds the whole list.
 */
package app.adapter;

import com.dh.auction.bean.SaleOrderDetail;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class EstimatedGoodsNumCallback extends Lambda<Unit> implements Function3<Integer, Integer, Integer, Unit> {
    public final SaleOrderDetail.Companion.Device dataBean;
    public final SellerOrderDeviceAdapter adapter;
    public final int position;

    public EstimatedGoodsNumCallback(final SaleOrderDetail.Companion.Device dataBean, SellerOrderDeviceAdapter sellerOrderDeviceAdapter, int position) {
        // The 3 passed to Lambda is the function's arity, matching Function3.
        super(3);
        this.adapter = sellerOrderDeviceAdapter;
        this.dataBean = dataBean;
        this.position = position;
    }


    public final void onValueChanged(int currentValue, int previousValue, int input) {
        dataBean.setEstimatedGoodsNum(currentValue);
        Function3<Integer, Integer, SaleOrderDetail.Companion.Device, Unit> onActionListener = this.adapter.getOnActionListener();
        if (onActionListener != null) {
            onActionListener.invoke(2, position, dataBean);
        }

        // Rebinding runs onBindViewHolder again, which installs a fresh callback and value on
        // every stepper.
        adapter.notifyDataSetChanged();
    }

    @Override
    public Unit invoke(Integer currentValue, Integer previousValue, Integer input) {
        onValueChanged(currentValue.intValue(), previousValue.intValue(), input.intValue());
        return Unit.INSTANCE;
    }
}
