// Plain stand-in for the Flutter engine's DartExecutor (io.flutter.embedding.engine.dart, not
// served by any registry here; no Dart code runs in this build).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {

    private final BinaryMessenger binaryMessenger = new BinaryMessenger() {
    };

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }
}
