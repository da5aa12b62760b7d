// Stand-in for Qiyu customer service's ConsultSource (com.qiyukf.unicorn.api, not served by any
// registry here): where a chat was opened from, and the custom information it carries.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    final String uri;
    final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.custom = custom;
    }
}
