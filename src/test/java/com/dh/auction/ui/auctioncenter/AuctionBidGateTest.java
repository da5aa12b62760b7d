package com.dh.auction.ui.auctioncenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dh.auction.bean.AddAddressBean;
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
 * Job 19/20 (auction sessions, bidding): the check the app runs before a bid
 * (AuctionViewModel.getIdentifyCode) against the stand-in server: 1 while the deposit is under
 * 500 and no new-user right covers it, 2 while no address is the primary one, 0 once both hold.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionBidGateTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        StubLogin.seedAccount(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bidNeedsDepositAndPrimaryAddress() {
        StubLogin.setSeedMargin(server, 499);
        assertEquals(1, AuctionViewModel.getIdentifyCode());

        StubLogin.setSeedMargin(server, 500);
        assertEquals(2, AuctionViewModel.getIdentifyCode());

        AddAddressViewModel addresses = new AddAddressViewModel();
        List<Boolean> saved = new ArrayList<>();
        addresses.getLiveData().observeForever(saved::add);
        addresses.addNewAddress(address("Li Lei", false), true);
        waitFor(saved, 1);
        assertEquals(2, AuctionViewModel.getIdentifyCode());

        addresses.addNewAddress(address("Han Meimei", true), true);
        waitFor(saved, 2);
        assertEquals(0, AuctionViewModel.getIdentifyCode());
    }

    private static AddAddressBean address(String name, boolean primary) {
        AddAddressBean bean = new AddAddressBean();
        bean.name = name;
        bean.phone = "13700000000";
        bean.region = "广东省 深圳市 南山区";
        bean.addr = "科技园 1 号";
        bean.isPrimary = primary;
        bean.timestamp = TimeUtil.currentTimeString();
        return bean;
    }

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
