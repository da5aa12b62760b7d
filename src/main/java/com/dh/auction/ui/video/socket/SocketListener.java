/*
 * Callback through which the service delivers a typed message and its string payload.
 */
package com.dh.auction.ui.video.socket;

public interface SocketListener {
    void sendFromService(SocketService.Companion.TypeMsgToActivity type, String params);
}
