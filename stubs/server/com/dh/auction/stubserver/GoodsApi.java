package com.dh.auction.stubserver;

final class GoodsApi {

    private GoodsApi() {
    }

    static void register(StubServer s) {
    }
}
