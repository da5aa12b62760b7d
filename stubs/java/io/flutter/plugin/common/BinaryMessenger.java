// Stand-in for Flutter's BinaryMessenger (io.flutter.plugin.common, not served by any registry
// here): the channel to the Dart side, which does not exist in this build.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
