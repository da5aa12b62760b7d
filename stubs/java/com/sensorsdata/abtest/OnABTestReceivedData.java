// Stand-in for Sensors A/B Testing's result callback (com.sensorsdata.abtest, not served by any
// registry here).
package com.sensorsdata.abtest;

public interface OnABTestReceivedData<T> {
    void onResult(T result);
}
