package com.dh.auction.ui.flutter;

import ho.c_2;

/**
 * Static entry points that forward every call to the shared instance returned by c_2.c().
 */
public class EventBusUtils {
    private EventBusUtils() {
    }

    public static void post(EventMessage eventMessage) {
        c_2.c().k(eventMessage);
    }

    public static void postSticky(EventMessage eventMessage) {
        c_2.c().n(eventMessage);
    }

    public static void register(Object object) {
        c_2.c().p(object);
    }

    public static void unregister(Object object) {
        c_2.c().r(object);
    }
}
