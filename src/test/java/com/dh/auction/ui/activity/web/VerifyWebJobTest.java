package com.dh.auction.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

/**
 * The slider captcha of the SMS login (LoginBaseFragment opens VerifyWebActivity when the server
 * asks for it): the page's verify result (bridge action 33) is checked with the server; a pass
 * closes the screen with result 88 and a result that LoginBaseFragment reads as success, a
 * failure keeps it open.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyWebJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pageVerifyResultIsCheckedWithTheServer() {
        VerifyWebActivity screen = Robolectric.buildActivity(VerifyWebActivity.class).setup().get();
        assertNotNull(screen.getWebView());

        // an empty verify param does not pass: the screen stays and reloads the captcha
        screen.getWebView().callAction(33, "");
        idleFor(500);
        assertFalse(screen.isFinishing());

        screen.getWebView().callAction(33, "slider-token");
        await(screen::isFinishing);
        assertEquals(88, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        assertTrue(VerifyWebActivity.Companion.isVerifySuccess(data.getStringExtra("key_sticker_return_result_uri")));
    }

    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void await(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.get()) {
                return;
            }
            sleep();
        }
        throw new AssertionError("timed out");
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
