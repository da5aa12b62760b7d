// Small replacement for the in-house camera module's capture settings (com.dh.camera, whose
// sources are not part of this tree): what the capture screens ask the camera for.
package com.dh.camera.config;

public class CaptureConfig {

    /** "IMAGE" for photos. */
    public static String mediaType = "IMAGE";
    /** The capture view's mode; 0 unless a screen sets another. */
    public static int captureMode;
}
