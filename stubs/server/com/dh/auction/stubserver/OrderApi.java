package com.dh.auction.stubserver;

final class OrderApi {

    private OrderApi() {
    }

    static void register(StubServer s) {
    }
}
