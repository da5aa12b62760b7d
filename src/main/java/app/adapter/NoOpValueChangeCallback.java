package app.adapter;

import em.r_2;

import pm.q_2;

import qm.m_2;

/**
 * Stepper callback that ignores every change. It is used as a placeholder while a row is rebound.
 */
public final class NoOpValueChangeCallback extends m_2 implements q_2<Integer, Integer, Integer, r_2> {
    public static final NoOpValueChangeCallback INSTANCE = new NoOpValueChangeCallback();

    public NoOpValueChangeCallback() {
        super(3);
    }

    public final void onValueChanged(int currentValue, int previousValue, int input) {
    }

    @Override
    public r_2 invoke(Integer currentValue, Integer previousValue, Integer input) {
        onValueChanged(currentValue.intValue(), previousValue.intValue(), input.intValue());
        return r_2.a;
    }
}
