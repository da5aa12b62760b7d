package com.dh.auction.ui.flutter;

import org.greenrobot.eventbus.EventBus;

/**
 * Static entry points that forward every call to the shared instance returned by EventBus.getDefault().
 */
public class EventBusUtils {
    private EventBusUtils() {
    }

    public static void post(EventMessage eventMessage) {
        EventBus.getDefault().post(eventMessage);
    }

    public static void postSticky(EventMessage eventMessage) {
        EventBus.getDefault().postSticky(eventMessage);
    }

    public static void register(Object object) {
        EventBus.getDefault().register(object);
    }

    public static void unregister(Object object) {
        EventBus.getDefault().unregister(object);
    }
}
