package com.dh.auction.stubserver;

final class SettingsApi {

    private SettingsApi() {
    }

    static void register(StubServer s) {
    }
}
