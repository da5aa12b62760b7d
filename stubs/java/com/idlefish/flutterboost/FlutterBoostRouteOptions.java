// Stand-in for FlutterBoost's FlutterBoostRouteOptions (com.idlefish.flutterboost, not served by
// any registry here): the Flutter page to open and its arguments.
package com.idlefish.flutterboost;

import java.util.Map;

/**
 * Builder setters each store one value and return the builder; build copies all four into the
 * options, leaving unset ones null or 0.
 */
public class FlutterBoostRouteOptions {

    final String pageName;
    final Map<String, Object> arguments;
    final int requestCode;
    final String uniqueId;

    private FlutterBoostRouteOptions(Builder builder) {
        pageName = builder.pageName;
        arguments = builder.arguments;
        requestCode = builder.requestCode;
        uniqueId = builder.uniqueId;
    }

    public String pageName() {
        return pageName;
    }

    public Map<String, Object> arguments() {
        return arguments;
    }

    public int requestCode() {
        return requestCode;
    }

    public static class Builder {

        private String pageName;
        private Map<String, Object> arguments;
        private int requestCode;
        private String uniqueId;

        public Builder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder arguments(Map<String, Object> arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public FlutterBoostRouteOptions build() {
            return new FlutterBoostRouteOptions(this);
        }
    }
}
