package com.dh.auction.ui.issue;

import static com.dh.auction.LaunchApp.toasted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dh.auction.LaunchApp;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.personalcenter.address.AddAddressViewModel;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import dialog.RecommendDepositoryDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shipping a direct-sale order of two devices, as the Flutter order page's native route
 * opens it (fluGoToDirectOrderDelivery: viewType 0 opens SendOutActivity, 1 SendOutChangeActivity): the
 * seller's default shipping address and the platform's depositories load; submitting before a
 * pickup time is chosen only says so; with a depository and a slot the depository in the seller's
 * province is recommended (推荐收货仓) and switched to, and the shipment is confirmed and the order's page opens. The booking is then changed to the other courier.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectShippingJobTest extends SellerJobs {

    private static final String ORDER = "DA202601050001";
    private static final String DEVICES = "[{\"id\":9001,\"estimatedGoodsNum\":1},{\"id\":9002,\"estimatedGoodsNum\":1}]";
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void sellerWithAShippingAddress() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        // saved earlier with the address form as the default return address, then shipping address
        AddAddressViewModel address = new AddAddressViewModel();
        List<Boolean> saved = record(address.getLiveData());
        for (int type = 0; type <= 1; type++) {
            address.addDirectAddress(type, "Sample Seller", "13800000003", "440000", "广东省", "440300", "深圳市", "440305", "南山区", "科技园 2 号", 1);
            int n = type + 1;
            await(() -> saved.size() == n);
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    @Test
    public void anOrderOfTwoShipsByPickupAndIsRebooked() {
        SendOutActivity send = open(SendOutActivity.class, "0");
        View page = send.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(page, "合肥站") != null && LaunchApp.findText(page, "预约时间") != null);
        assertNotNull(LaunchApp.findText(page, "广东省深圳市南山区科技园 2 号\nSample Seller 13800000003"));

        tap(page, "确认提交");
        awaitScreen(() -> toasted("请选择预约上门时间"));

        tap(page, "合肥站");
        pickTheFirstSlot(page);
        tap(page, "确认提交");
        // 合肥站 lies outside the seller's province: the one in it is recommended, and taken
        awaitScreen(() -> ShadowDialog.getLatestDialog() instanceof RecommendDepositoryDialog && ShadowDialog.getLatestDialog().isShowing());
        View recommend = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(LaunchApp.findText(recommend, "当前收货仓：合肥站\n推荐收货仓：深圳站"));
        tap(recommend, "切换");
        int routes = routes();
        tap(page, "确认提交");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "2件") != null);
        View confirm = shownPopup().getContentView();
        assertNotNull(LaunchApp.findText(confirm, "深圳站(全品类)"));
        tap(confirm, "确认提交");
        awaitScreen(() -> toasted("提交成功") && send.isFinishing());
        assertTrue(lastRoute(), routes() > routes && lastRoute().startsWith("open DirectOrderDetailPage"));

        // the booking changes to JD
        SendOutChangeActivity change = open(SendOutChangeActivity.class, "1");
        View changePage = change.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(changePage, "修改预约") != null && LaunchApp.findText(changePage, "合肥站") != null);
        tap(changePage, "京东物流");
        pickTheFirstSlot(changePage);
        tap(changePage, "确认修改");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "京东快递") != null);
        tap(shownPopup().getContentView(), "确认提交");
        awaitScreen(change::isFinishing);
    }

    /** Opens the pickup-time choice and takes tomorrow's first slot. */
    private void pickTheFirstSlot(View page) {
        awaitScreen(() -> LaunchApp.findText(page, "预约时间") != null);
        tap(page, "预约时间");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "09:00-10:00") != null);
        tap(shownPopup().getContentView(), "09:00-10:00");
        awaitScreen(() -> LaunchApp.findText(page, "明天 09:00-10:00") != null);
    }

    /** The screen the order page's native route opens for this view type (0 ship, 1 change the booking). */
    private <T extends android.app.Activity> T open(Class<T> cls, String viewType) {
        Map<String, Object> order = new HashMap<>();
        order.put("viewType", viewType);
        order.put("orderNo", ORDER);
        order.put("estimatedGoodsList", DEVICES);
        Intent route = fromFlutterRoute(MyFlutterActivity.METHOD_fluGoToDirectOrderDelivery, order);
        assertEquals(cls.getName(), route.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, route).setup();
        screens.add(c);
        return c.get();
    }

    private static int routes() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlutterBoost")) if (item.msg.startsWith("open ")) n++;
        return n;
    }

    private static String lastRoute() {
        String last = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlutterBoost")) if (item.msg.startsWith("open ")) last = item.msg;
        return last;
    }

    private static PopupWindow shownPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop != null && pop.isShowing() ? pop : null;
    }

}
