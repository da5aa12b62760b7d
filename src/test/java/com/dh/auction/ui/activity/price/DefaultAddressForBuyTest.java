/*
 * Checks that DeviceDetailViewModelTwo.getDefaultAddress returns the address saved as primary. It
 * returns nothing before any address exists and nothing after a non-primary save, then the primary
 * one even after a later non-primary save. Each test starts a stub server and seeds an account on
 * it. Saves go through AddAddressViewModel, and waitFor awaits each save's LiveData result in
 * turn.
 */
package com.dh.auction.ui.activity.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dh.auction.bean.AddAddressBean;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.personalcenter.address.AddAddressViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util2.TimeUtil;

/**
 * Fixed-price goods detail and buying: the order is addressed to the buyer's primary
 * address (DeviceDetailViewModelTwo.getDefaultAddress), none while no address is primary.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultAddressForBuyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        // The account is seeded on the server just started, so this call must follow startForApp.
        StubLogin.seedAccount(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderGoesToThePrimaryAddress() {
        assertNull(DeviceDetailViewModelTwo.getDefaultAddress());

        AddAddressViewModel addresses = new AddAddressViewModel();
        // Collects each Boolean posted by the live data: the result of the nth save lands at index
        // n-1.
        List<Boolean> saved = new ArrayList<>();
        addresses.getLiveData().observeForever(saved::add);
        addresses.addNewAddress(address("Li Lei", "科技园 1 号", false), true);
        waitFor(saved, 1);
        assertNull(DeviceDetailViewModelTwo.getDefaultAddress());

        addresses.addNewAddress(address("Han Meimei", "科技园 2 号", true), true);
        waitFor(saved, 2);
        // A non-primary address saved after the primary one must not displace it as the default.
        addresses.addNewAddress(address("Lin Tao", "科技园 3 号", false), true);
        waitFor(saved, 3);

        AddressInfo target = DeviceDetailViewModelTwo.getDefaultAddress();
        assertEquals("Han Meimei", target.name);
        assertEquals("科技园 2 号", target.addr);
    }

    private static AddAddressBean address(String name, String addr, boolean primary) {
        AddAddressBean bean = new AddAddressBean();
        bean.name = name;
        bean.phone = "13700000000";
        bean.region = "广东省 深圳市 南山区";
        bean.addr = addr;
        bean.isPrimary = primary;
        bean.timestamp = TimeUtil.currentTimeString();
        return bean;
    }

    /**
     * Idles the main looper so posted values reach the observer, sleeps 20 ms between polls and
     * fails after 10 seconds. It then requires the count-th result to be TRUE: count 2 checks
     * results.get(1).
     */
    private static void waitFor(List<Boolean> results, int count) {
        long end = System.currentTimeMillis() + 10_000;
        while (results.size() < count) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(Boolean.TRUE, results.get(count - 1));
    }
}
