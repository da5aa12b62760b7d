package com.dh.auction.ui.personalcenter.address;

import static com.dh.auction.MainLooper.waitFor;
import static com.dh.auction.MainLooper.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.dh.auction.bean.AddressInfo;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;


import app.util2.TransferKeys;

/**
 * Job 30 (buyer receiving addresses) through the app's own screens against the stand-in server:
 * the add screen saves an address, the list screen then shows it; the add screen's field rules
 * and the edit rule for the primary address.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAddressJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // the screens' loading spinners repeat forever: frames run only when the clock moves
        ShadowChoreographer.setPaused(true);
        server = StubServer.startForApp();
        StubLogin.seedAccount(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addedAddressIsListed() {
        UserAddressAddActivity add = Robolectric.buildActivity(UserAddressAddActivity.class).setup().get();
        fill(add, "Li Lei", "13700000000", "广东省 深圳市 南山区", "科技园 1 号");
        add.saveButton.performClick();
        waitFor(add::isFinishing);

        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class).setup().get();
        waitFor(() -> list.adapter.getAddressCount() == 1);
        AddressInfo info = list.adapter.getAddress(0);
        assertEquals("Li Lei", info.name);
        assertEquals("13700000000", info.phone);
        assertEquals("广东省 深圳市 南山区", info.region);
        assertEquals("科技园 1 号", info.addr);
        assertTrue(info.id > 0);
    }

    @Test
    public void invalidFieldsAreNotSent() {
        UserAddressAddActivity add = Robolectric.buildActivity(UserAddressAddActivity.class).setup().get();
        // not a mobile number
        fill(add, "Li Lei", "12345", "广东省 深圳市 南山区", "科技园 1 号");
        assertFalse(add.validateAll(false));
        // detail address of one character (2~50 wanted)
        fill(add, "Li Lei", "13700000000", "广东省 深圳市 南山区", "园");
        assertFalse(add.validateAll(false));
        // receiver name longer than 15 characters
        fill(add, "ABCDEFGHIJKLMNOP", "13700000000", "广东省 深圳市 南山区", "科技园 1 号");
        assertFalse(add.validateAll(false));
        // no region picked
        fill(add, "Li Lei", "13700000000", "", "科技园 1 号");
        assertFalse(add.validateAll(false));
        add.saveButton.performClick();
        idleFor(300);
        assertFalse(add.isFinishing());

        fill(add, "Li Lei", "13700000000", "广东省 深圳市 南山区", "科技园 1 号");
        assertTrue(add.validateAll(false));

        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class).setup().get();
        idleFor(500);
        assertEquals(0, list.adapter.getAddressCount());
    }

    @Test
    public void editedPrimaryAddressStaysPrimary() {
        UserAddressAddActivity add = Robolectric.buildActivity(UserAddressAddActivity.class).setup().get();
        fill(add, "Li Lei", "13700000000", "广东省 深圳市 南山区", "科技园 1 号");
        add.primarySwitch.setChecked(true);
        add.saveButton.performClick();
        waitFor(add::isFinishing);
        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class).setup().get();
        waitFor(() -> list.adapter.getAddressCount() == 1);
        AddressInfo saved = list.adapter.getAddress(0);
        assertTrue(saved.isPrimary);

        // open it for editing, switch "default" off and change the detail: it stays the primary one
        Intent edit = new Intent().putExtra(TransferKeys.directAddressKey, saved.toString());
        UserAddressAddActivity editor = Robolectric.buildActivity(UserAddressAddActivity.class, edit).setup().get();
        assertEquals(0, editor.getEditMode());
        editor.primarySwitch.setChecked(false);
        editor.addrEdit.setText("科技园 2 号");
        editor.saveButton.performClick();
        waitFor(editor::isFinishing);

        UserAddressListActivity again = Robolectric.buildActivity(UserAddressListActivity.class).setup().get();
        waitFor(() -> again.adapter.getAddressCount() == 1 && "科技园 2 号".equals(again.adapter.getAddress(0).addr));
        assertTrue(again.adapter.getAddress(0).isPrimary);
        assertEquals(saved.id, again.adapter.getAddress(0).id);
    }

    private static void fill(UserAddressAddActivity a, String name, String phone, String region, String addr) {
        a.nameEdit.setText(name);
        a.phoneEdit.setText(phone);
        a.regionEdit.setText(region);
        a.addrEdit.setText(addr);
    }


}
