// Stand-in for the Flutter embedding's FlutterActivityLaunchConfigs (io.flutter.embedding.android,
// not served by any registry here; the Flutter engine is not part of this build).
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    /** How a Flutter page's window is drawn behind its content. */
    public enum BackgroundMode {
        transparent
    }
}
