package com.dh.auction.ui.personalcenter.address;

import static com.dh.auction.MainLooper.waitFor;
import static com.dh.auction.MainLooper.idleFor;
import static com.dh.auction.MainLooper.waitForFrames;
import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.LaunchApp.tapText;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dh.auction.BuyerJobs;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;
import com.dh.auction.ui.order.OrderJobs;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;


import app.util2.TransferKeys;

/**
 * Buyer receiving addresses (Mine -> 我的地址 -> 买家收货地址) against the stand-in server:
 * a first (default) address is added after a phone number one digit short is refused, then a
 * second; the second is opened and deleted through the confirm popup. And the edit rule for the
 * primary address, and an edit in the older form kept while the app is left. And a seller's first
 * shipping address, kept as the return address too.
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
        StubLogin.loginApp();
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void twoAddressesAreAddedAndOneIsDeleted() {
        // Mine -> 我的地址 -> 买家收货地址
        AddressTypeActivity types = Robolectric.buildActivity(AddressTypeActivity.class, MineTab.open("我的地址")).setup().get();
        waitForFrames(() -> findText(types.getWindow().getDecorView(), "买家收货地址") != null);
        // taps less than half a second apart count as one (ClickFilter): the tap on the Mine tab's entry too
        idleFor(600);
        tapText(types.getWindow().getDecorView(), "买家收货地址");
        ActivityController<UserAddressListActivity> screen = Robolectric.buildActivity(UserAddressListActivity.class,
                shadowOf(types).getNextStartedActivity()).setup();
        UserAddressListActivity list = screen.get();
        View listRoot = list.getWindow().getDecorView();
        waitForFrames(() -> findText(listRoot, "新增默认地址") != null);
        tapText(listRoot, "新增默认地址");
        screen.pause();

        UserAddressAddActivity first = BuyerJobs.openNext(UserAddressAddActivity.class);
        // a phone number one digit short: the form stays open
        fill(first, "Li Lei", "1370000000", "科技园 1 号", "广东省", "深圳市", "南山区");
        first.saveButton.performClick();
        idleFor(300);
        assertFalse(first.isFinishing());
        first.phoneEdit.setText("13700000000");
        first.saveButton.performClick();
        waitFor(first::isFinishing);

        screen.resume();
        waitForFrames(() -> list.adapter.getAddressCount() == 1 && list.addAddressButton.isShown());
        tapText(listRoot, "新增地址");
        screen.pause();
        UserAddressAddActivity second = BuyerJobs.openNext(UserAddressAddActivity.class);
        fill(second, "Han Mei", "13900000000", "天河路 2 号", "广东省", "广州市", "天河区");
        second.saveButton.performClick();
        waitFor(second::isFinishing);

        screen.resume();
        waitForFrames(() -> list.adapter.getAddressCount() == 2 && findText(listRoot, "Han Mei 13900000000") != null);
        assertTrue(list.adapter.getAddress(0).isPrimary);
        assertEquals("Li Lei", list.adapter.getAddress(0).name);

        // open the second one and delete it through the confirm popup
        tapText(listRoot, "Han Mei 13900000000");
        screen.pause();
        UserAddressAddActivity edit = BuyerJobs.openNext(UserAddressAddActivity.class);
        tapText(edit.getWindow().getDecorView(), "删除");
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        tapText(confirm.getContentView(), "确定");
        waitFor(edit::isFinishing);

        screen.resume();
        waitForFrames(() -> list.adapter.getAddressCount() == 1);
        assertEquals("Li Lei", list.adapter.getAddress(0).name);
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

    /** The older address form, editing an address: a name typed, the app left and come back to, is kept. */
    @Test
    public void editedNameSurvivesLeavingTheForm() {
        Intent edit = new Intent().putExtra(AddAddressActivity.KEY_UPDATE_ADDRESS,
                "{\"id\":1,\"name\":\"Li Lei\",\"phone\":\"13700000000\",\"region\":\"广东省 深圳市 南山区\",\"addr\":\"科技园 1 号\"}");
        ActivityController<AddAddressActivity> screen = Robolectric.buildActivity(AddAddressActivity.class, edit).setup();
        android.widget.EditText name = screen.get().findViewById(com.dh.auction.R.id.id_add_user_name_input_edit);
        assertEquals("Li Lei", name.getText().toString());
        name.setText("Han Mei");
        screen.pause().stop().restart().start().resume();
        idleFor(300);
        assertEquals("Han Mei", name.getText().toString());
    }

    /**
     * The seed seller, with no return address on file, adds a shipping address: the return-address
     * tip asks first, and 确定 keeps it as both, each list's default.
     */
    @Test
    public void sellersFirstShippingAddressBecomesTheReturnAddressToo() {
        SellerJobs.login("13800000003");
        AddressTypeActivity types = Robolectric.buildActivity(AddressTypeActivity.class, MineTab.open("我的地址")).setup().get();
        View typesRoot = types.getWindow().getDecorView();
        waitForFrames(() -> findText(typesRoot, "卖家发货地址") != null);
        OrderJobs.nextTap();
        tapText(typesRoot, "卖家发货地址");
        ActivityController<SellerAddressListAc> screen = Robolectric.buildActivity(SellerAddressListAc.class,
                shadowOf(types).getNextStartedActivity()).setup();
        View listRoot = screen.get().getWindow().getDecorView();
        waitForFrames(() -> findText(listRoot, "新增默认地址") != null);
        tapText(listRoot, "新增默认地址");
        screen.pause();

        SellerAddressAddActivity add = BuyerJobs.openNext(SellerAddressAddActivity.class);
        add.nameEditText.setText("Wang Wu");
        add.phoneEditText.setText("13600000000");
        add.detailEditText.setText("科技园 3 号");
        add.pickEditText.performClick();
        View regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String place : new String[]{"广东省", "深圳市", "南山区"}) {
            waitForFrames(() -> findText(regions, place) != null);
            tapText(regions, place);
        }
        waitForFrames(() -> add.pickEditText.getText().toString().contains("南山区"));
        add.saveButton.performClick();
        View tip = OrderJobs.shownPopup(null).getContentView();
        waitForFrames(() -> findText(tip, "退回地址设置说明") != null);
        tapText(tip, "确定");
        waitFor(add::isFinishing);

        screen.resume();
        waitForFrames(() -> findText(listRoot, "Wang Wu 13600000000") != null);
        assertEquals(1, screen.get().getAdapter().getItem(0).isPrimary);
        OrderJobs.nextTap();
        tapText(typesRoot, "卖家退回地址");
        SellerAddressListAc returns = Robolectric.buildActivity(SellerAddressListAc.class, shadowOf(types).getNextStartedActivity()).setup().get();
        waitForFrames(() -> findText(returns.getWindow().getDecorView(), "Wang Wu 13600000000") != null);
        assertEquals(1, returns.getAdapter().getItem(0).isPrimary);
    }

    /** Types the fields and picks the region in the region popup, as a person does. */
    private static void fill(UserAddressAddActivity a, String name, String phone, String addr, String... region) {
        a.nameEdit.setText(name);
        a.phoneEdit.setText(phone);
        a.addrEdit.setText(addr);
        a.regionEdit.performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String place : region) {
            waitForFrames(() -> findText(pop, place) != null);
            tapText(pop, place);
        }
        waitForFrames(() -> a.regionEdit.getText().toString().contains(region[region.length - 1]));
    }

    private static void fill(UserAddressAddActivity a, String name, String phone, String region, String addr) {
        a.nameEdit.setText(name);
        a.phoneEdit.setText(phone);
        a.regionEdit.setText(region);
        a.addrEdit.setText(addr);
    }


}
