/*
 * Wraps a one-argument function as a LiveData observer and hands each changed value to that
 * function.
 */
package com.dh.auction.ui.order;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        super();
        this.function = function;
    }

    /**
     * Two observers are equal when both are function adapters wrapping equal functions, so a new
     * wrapper around the same function matches an earlier one. hashCode is taken from that same
     * function so it stays consistent with equals.
     */
    @Override
    public final boolean equals(Object other) {
        return ((other instanceof Observer) && (other instanceof FunctionAdapter)) ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
