// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize.internal, not served by any
// registry here): the marker that a screen opts out of the density adaptation. No adaptation runs
// in this build, so the marker carries no behaviour.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
