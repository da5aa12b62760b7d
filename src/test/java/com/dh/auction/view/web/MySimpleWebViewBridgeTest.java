package com.dh.auction.view.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic H5 pages: a message the page sends through the "Native" bridge reaches the
 * screen's action listener as the action it stands for. A direct-sale order link carrying the
 * page's scroll position asks for the detail that returns to that position; without it, the
 * plain detail; both with the order number taken out of the message.
 */
@RunWith(RobolectricTestRunner.class)
public class MySimpleWebViewBridgeTest {

    private MySimpleWebView webView;
    private MySimpleWebView.JsBridge bridge;
    private final List<String> received = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new MySimpleWebView(activity);
        webView.setActionListener((action, params) -> received.add(action + ":" + params));
        // What the page sees as window.Native.
        bridge = (MySimpleWebView.JsBridge) shadowOf(webView).getJavascriptInterface("Native");
    }

    @Test
    public void orderLinkWithScrollPositionOpensReturningDetail() {
        bridge.goToDirectOrderDetail("{\"orderNo\":\"D100\",\"h5ScrollTop\":320}");
        bridge.goToDirectOrderDetail("{\"orderNo\":\"D200\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertEquals(MySimpleWebView.BaseAction.ACTION_DIRECT_ORDER_DETAIL_PARAMS + ":D100", received.get(0));
        assertEquals(MySimpleWebView.BaseAction.ACTION_DIRECT_ORDER_DETAIL_WITHOUT_PARAMS + ":D200", received.get(1));
    }

    @Test
    public void pageMessagesReachTheirHandlers() {
        bridge.goToCheckExpressPath("{\"expressNo\":\"SF123\"}");
        bridge.copy("IMEI 490154203237518");
        bridge.backApp();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, received.size());
        assertEquals(MySimpleWebView.BaseAction.ACTION_DIRECT_EXPRESS_PATH + ":SF123", received.get(0));
        assertEquals(MySimpleWebView.BaseAction.ACTION_H5_COPY_ACTION + ":IMEI 490154203237518", received.get(1));
        assertEquals(MySimpleWebView.BaseAction.ACTION_BACK + ":", received.get(2));
    }
}
