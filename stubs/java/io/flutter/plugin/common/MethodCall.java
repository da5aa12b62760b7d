// Stand-in for Flutter's MethodCall (io.flutter.plugin.common, not served by any registry here): a
// call from the Dart side with its arguments.
package io.flutter.plugin.common;

public class MethodCall {

    public final Object arguments;

    MethodCall(String method, Object arguments) {
        this.arguments = arguments;
    }
}
