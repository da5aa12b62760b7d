/*
 * Three-argument callback that ignores every value, shared through INSTANCE.
 * SellerOrderDeviceAdapter installs it while setting a stepper's value and bounds, so anything the
 * stepper reports during that setup never reaches the real count callback.
 */
package app.adapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class NoOpValueChangeCallback extends Lambda<Unit> implements Function3<Integer, Integer, Integer, Unit> {
    public static final NoOpValueChangeCallback INSTANCE = new NoOpValueChangeCallback();

    public NoOpValueChangeCallback() {
        super(3);
    }

    public final void onValueChanged(int currentValue, int previousValue, int input) {
    }

    @Override
    public Unit invoke(Integer currentValue, Integer previousValue, Integer input) {
        onValueChanged(currentValue.intValue(), previousValue.intValue(), input.intValue());
        return Unit.INSTANCE;
    }
}
