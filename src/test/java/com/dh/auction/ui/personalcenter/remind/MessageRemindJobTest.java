package com.dh.auction.ui.personalcenter.remind;

import static com.dh.auction.MainLooper.waitFor;
import static com.dh.auction.MainLooper.idleFor;
import static com.dh.auction.MainLooper.waitForFrames;
import static com.dh.auction.ui.order.OrderJobs.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.LiveData;

import com.dh.auction.LaunchApp;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.MessageRemind;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.login.LoginMainViewModel;
import com.dh.auction.ui.personalcenter.MineTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util2.ToastUtils;

/**
 * Reminder subscriptions (Mine -> 短信提醒 -> MessageRemindActivity) against the stand-in server: the
 * screen shows the user's subscriptions, a switch the user presses is saved and stays so when the
 * screen opens again; the switches set while the list loads post nothing back. 付款提醒 can't be
 * switched off: its switch stays as the server has it when tapped, and its words say so.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRemindJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        LoginMainViewModel vm = new LoginMainViewModel();
        List<UserInfo> users = new ArrayList<>();
        LiveData<UserInfo> data = vm.getUserInfoLiveData();
        data.observeForever(users::add);
        vm.login("13800000000", "Test1234", false);
        waitFor(() -> !users.isEmpty());
        assertNotNull("seed account logs in", users.get(0));
        // as the login screen does with the user it receives
        BaseApplication.updateLoginUser(users.get(0));
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void pressedSwitchIsSavedAndShownAgain() {
        ShadowChoreographer.setPaused(true);
        ActivityController<MessageRemindActivity> first = Robolectric.buildActivity(MessageRemindActivity.class, MineTab.open("短信提醒")).setup();
        MessageRemindActivity screen = first.get();
        waitForFrames(() -> screen.remindList.size() == 4);
        assertTrue(screen.binding.orderRemindCheckBox.isChecked());
        assertTrue(screen.binding.saleRemindCheckBox.isChecked());

        // 付款提醒: a finger's tap leaves its switch on; its words tell that it can't be switched off
        touch(screen.binding.payRemindCheckBox);
        assertTrue(screen.binding.payRemindCheckBox.isChecked());
        ToastUtils.normalToast = null; // made by an earlier test's application, whose toasts aren't seen here
        screen.binding.payRemindText.performClick();
        waitForFrames(() -> ShadowToast.getLatestToast() != null);
        assertTrue(LaunchApp.toasted("付款提醒不可关闭"));

        press(screen.binding.orderRemindCheckBox);
        waitForFrames(() -> !subscribed(screen.viewModel, "订单提醒"));
        first.pause().stop().destroy();

        MessageRemindActivity again = Robolectric.buildActivity(MessageRemindActivity.class).setup().get();
        waitForFrames(() -> again.remindList.size() == 4);
        assertFalse(again.binding.orderRemindCheckBox.isChecked());
        assertTrue(again.binding.saleRemindCheckBox.isChecked());
        assertTrue(again.binding.bidRemindCheckBox.isChecked());

        // and back on
        press(again.binding.orderRemindCheckBox);
        waitForFrames(() -> subscribed(again.viewModel, "订单提醒"));
    }

    @Test
    public void loadingTheListPostsNothingBack() {
        MessageViewModel vm = new MessageViewModel();
        List<MessageRemind> before = vm.getRemindStatus(BaseApplication.getCurrentUser().id);
        int saleId = idOf(before, "售后提醒");
        assertTrue(vm.setStatus(saleId, false, "售后提醒"));
        idleFor(200);
        // every update the app posts is followed by its toast
        int toasts = ShadowToast.shownToastCount();

        MessageRemindActivity screen = Robolectric.buildActivity(MessageRemindActivity.class).setup().get();
        waitFor(() -> screen.remindList.size() == 4);
        // the list turned the after-sale switch off without the user: no update may follow
        assertFalse(screen.binding.saleRemindCheckBox.isChecked());
        idleFor(300);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(subscribed(vm, "售后提醒"));
        assertTrue(subscribed(vm, "订单提醒"));

        // the reminder is found by a part of its name; an unknown name finds none
        assertEquals(saleId, screen.findRemindId("售后"));
        assertEquals(-1, screen.findRemindId("发货提醒"));
    }

    private static void press(CompoundButton box) {
        // the list may arrive before a frame has laid the switch out: the person waits for it
        waitForFrames(() -> box.isShown() && box.getHeight() > 0);
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    private static boolean subscribed(MessageViewModel vm, String name) {
        for (MessageRemind r : vm.getRemindStatus(BaseApplication.getCurrentUser().id)) {
            if (name.equals(r.subscriptionName)) return r.subscribed;
        }
        throw new AssertionError("no reminder " + name);
    }

    private static int idOf(List<MessageRemind> list, String name) {
        for (MessageRemind r : list) {
            if (name.equals(r.subscriptionName)) return r.id;
        }
        throw new AssertionError("no reminder " + name);
    }


}
