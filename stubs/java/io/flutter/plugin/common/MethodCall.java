// Stand-in for Flutter's MethodCall (io.flutter.plugin.common, not served by any registry here): a
// call from the Dart side, its method name and arguments.
package io.flutter.plugin.common;

public class MethodCall {

    public final String method;
    public final Object arguments;

    MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
