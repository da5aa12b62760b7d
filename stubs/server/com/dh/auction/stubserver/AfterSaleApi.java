package com.dh.auction.stubserver;

final class AfterSaleApi {

    private AfterSaleApi() {
    }

    static void register(StubServer s) {
    }
}
