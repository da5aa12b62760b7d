// Plain stand-in for Qiyu customer service's UnicornMessageBuilder (com.qiyukf.unicorn.api.msg,
// not served by any registry here): there is no chat session, so there is no session id.
package com.qiyukf.unicorn.api.msg;

public class UnicornMessageBuilder {

    public static String getSessionId() {
        return "";
    }
}
