package com.dh.auction.ui.auctioncenter;

import static com.dh.auction.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.login.LoginMainViewModel;
import com.dh.auction.ui.personalcenter.address.UserAddressAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import app.util2.DepositBalanceUtil;

/**
 * The deposit (margin) gate against the stand-in server: the check the bid buttons run before a
 * bid (AuctionViewModel.getIdentifyCode, through DepositBalanceUtil) sends a buyer without margin
 * to the margin-pay sheet (1), one with margin but no default address to the address page (2),
 * and lets one with both bid (0).
 */
@RunWith(RobolectricTestRunner.class)
public class DepositGateJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void buyerWithoutMarginIsSentToPayIt() {
        login("13800000000");
        DepositBalance balance = DepositBalanceUtil.fetchDepositBalance();
        assertNotNull(balance);
        assertEquals(0, balance.availableAmount);
        assertEquals(1, AuctionViewModel.getDepositStatus());
        assertEquals(1, AuctionViewModel.getIdentifyCode());
    }

    @Test
    public void buyerWithMarginNeedsADefaultAddressToBid() {
        login("13800000002");
        assertEquals(100000, DepositBalanceUtil.fetchDepositBalance().availableAmount);
        assertEquals(2, AuctionViewModel.getDepositStatus());
        // no address yet
        assertEquals(2, AuctionViewModel.getIdentifyCode());

        // an address that is not the default one does not count
        addAddress(false);
        assertEquals(2, AuctionViewModel.getIdentifyCode());

        addAddress(true);
        assertEquals(0, AuctionViewModel.getIdentifyCode());
    }

    private void addAddress(boolean primary) {
        ShadowChoreographer.setPaused(true);
        try {
            UserAddressAddActivity add = Robolectric.buildActivity(UserAddressAddActivity.class).setup().get();
            add.nameEdit.setText("Li Lei");
            add.phoneEdit.setText("13700000000");
            add.regionEdit.setText("广东省 深圳市 南山区");
            add.addrEdit.setText("科技园 1 号");
            add.primarySwitch.setChecked(primary);
            add.saveButton.performClick();
            waitFor(add::isFinishing);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    private static void login(String phone) {
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = new ArrayList<>();
        LiveData<UserInfo> data = vm.getUserInfoLiveData();
        data.observeForever(users::add);
        vm.login(phone, "Test1234", false);
        waitFor(() -> !users.isEmpty());
        assertNotNull(phone + " logs in", users.get(0));
        // as the login screen does with the user it receives
        BaseApplication.updateLoginUser(users.get(0));
        assertTrue(BaseApplication.getCurrentUser() != null);
    }

}
