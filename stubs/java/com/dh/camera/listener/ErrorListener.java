// Small replacement for the in-house camera module's error callback (com.dh.camera, whose sources
// are not part of this tree): the camera could not be used.
package com.dh.camera.listener;

public interface ErrorListener {
    void onError();
}
