// Stand-in for Qiyu customer service's ConsultSource (com.qiyukf.unicorn.api, not served by any
// registry here): where a chat was opened from.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    final String uri;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
    }
}
