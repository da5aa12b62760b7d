package com.dh.auction.ui.personalcenter.mysale;

import androidx.lifecycle.Observer;

import em.Function;

import pm.Function1;

import qm.FunctionAdapter;
import qm.Intrinsics;

/**
 * Adapts a Function1 into a LiveData Observer that forwards each value to it.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {

  public final Function1 function;

  public FunctionObserver(Function1 function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  /**
   * Equality and hash follow the wrapped function, so two wrappers around the same function
   * compare as the same observer.
   */
  @Override
  public final boolean equals(Object other) {
    return other instanceof Observer
        && other instanceof FunctionAdapter
        && Intrinsics.areEqual(
            getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }

  @Override
  public final void onChanged(Object data) {
    function.invoke(data);
  }
}
