// Stand-in for Sensors A/B Testing's config (com.sensorsdata.abtest, not served by any registry
// here): holds the experiments URL; the stand-in SDK fetches nothing.
package com.sensorsdata.abtest;

public class SensorsABTestConfigOptions {

    final String url;

    public SensorsABTestConfigOptions(String url) {
        this.url = url;
    }
}
