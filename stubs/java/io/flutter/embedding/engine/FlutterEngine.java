// Plain stand-in for the Flutter engine (io.flutter.embedding.engine, not served by any registry
// here; the engine that runs the Flutter pages is not part of this build): only the path to its
// message channel that the app reads.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
