// Plain stand-in for Qiyu customer service's POPManager (com.qiyukf.unicorn.api.pop, not served
// by any registry here): with no chat session there is no unread count to clear.
package com.qiyukf.unicorn.api.pop;

public class POPManager {

    public static void clearUnreadCount(String sessionId) {
    }
}
