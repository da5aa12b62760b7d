package com.dh.auction.stubserver;

final class MessageApi {

    private MessageApi() {
    }

    static void register(StubServer s) {
    }
}
