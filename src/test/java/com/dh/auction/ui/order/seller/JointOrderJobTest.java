package com.dh.auction.ui.order.seller;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.LaunchApp.toasted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity;
import com.dh.auction.ui.camera.ocr.OcrCameraActivity;
import com.dh.auction.ui.camera.ocr.OcrPhotos;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.order.OrderJobs;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * Joint orders, as the seed seller opens them (the Flutter page's native route
 * JointOrderListPage opens SellerOrderListActivity on its first tab): the seller picks the first order to ship (after
 * typing the other order's goods code by mistake), books its pickup (near its latest shipping time, so
 * it is asked to go on and first declines), cancels the second order for
 * its compensation, and finds the shipped order under 已发货 with its detail and its deductions. Then the order the
 * platform holds (showOutOfFlag), found by scanning its number, is confirmed out of stock, and the other
 * order, found by a photo (拍照) of its device's label whose barcode carries the IMEI, gets a new seal
 * bag for that device.
 */
@RunWith(RobolectricTestRunner.class)
public class JointOrderJobTest extends SellerJobs {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void seller() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    @Test
    public void ordersArePickedBookedCancelledAndShippedOnesListed() {
        ActivityController<SellerOrderListActivity> listScreen = open(SellerOrderListActivity.class,
                fromFlutterRoute(MyFlutterActivity.METHOD_JointOrderListPage));
        SellerOrderListActivity list = listScreen.get();
        View page = list.getWindow().getDecorView();
        RecyclerView orders = list.findViewById(R.id.id_seller_order_recycler);
        awaitScreen(() -> LaunchApp.findText(page, "共2个订单") != null);
        // the first order's amount, in yuan
        assertNotNull(LaunchApp.findText(page, "¥2,899"));

        // quick picking of the first order
        tap(page, "快捷拣货");
        Intent picking = shadowOf(list).getNextStartedActivity();
        assertEquals("JO202601050001", picking.getStringExtra("key_seller_order_no"));
        listScreen.pause();
        PickingActivity pick = open(PickingActivity.class, picking).get();
        View form = pick.getWindow().getDecorView();
        EditText goodsNo = pick.findViewById(R.id.include_goods_no).findViewById(R.id.edit_text);
        goodsNo.setText("80012");
        tap(form, "开始拣货");
        awaitScreen(() -> toasted("物品条码不属于此订单，请核对"));
        goodsNo.setText("80011");
        tap(form, "开始拣货");
        awaitScreen(() -> LaunchApp.findText(form, "确认拣货") != null);
        EditText imei = pick.findViewById(R.id.include_imei).findViewById(R.id.edit_text);
        assertEquals("356000000000011", imei.getText().toString());
        ((EditText) pick.findViewById(R.id.include_sealed).findViewById(R.id.edit_text)).setText("SB0001");
        tap(form, "确认拣货");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "拣货完成") != null);
        tap(shownPopup().getContentView(), "返回");
        awaitScreen(pick::isFinishing);

        // back on the list, the picked order books its pickup
        listScreen.resume();
        awaitScreen(() -> LaunchApp.findText(page, "预约物流") != null);
        tap(page, "预约物流");
        // the pickup time the carrier offers and the seller's shipping address load into it
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "1小时内上门") != null
                && LaunchApp.findText(shownPopup().getContentView(), "广东省 深圳市 南山区 科技园 2 号") != null);
        View booking = shownPopup().getContentView();
        // the order's latest shipping time is near: the booking asks first; 取消 books nothing
        tap(booking, "确认预约");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "继续") != null);
        tap(shownPopup().getContentView(), "取消");
        assertTrue("the booking stays open", booking.isShown());
        tap(booking, "确认预约");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "继续") != null);
        tap(shownPopup().getContentView(), "继续");
        // once booked, the list moves on to the orders waiting for collection
        awaitScreen(() -> LaunchApp.findText(page, "查看物流") != null);

        // the second order is cancelled for its compensation; the tabs' counts load beside the list
        awaitScreen(() -> LaunchApp.findText(page, "待拣货 1") != null);
        tap(page, "待拣货 1");
        awaitScreen(() -> LaunchApp.findText(page, "取消订单") != null && LaunchApp.findText(page, "查看物流") == null);
        // it is to ship within the day (its countdown starts at 0天 until its first tick)
        awaitScreen(() -> LaunchApp.findText(page, "0天") == null);
        assertNull(findTextContaining(page, "天"));
        tap(page, "取消订单");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "¥90.00") != null);
        tap(shownPopup().getContentView(), "确认");
        awaitScreen(() -> toasted("订单已取消!"));
        awaitScreen(() -> LaunchApp.findText(page, "暂无数据，一会再来看看") != null);

        // the shipped order, and its detail
        tap(page, "已发货");
        awaitScreen(() -> orders.getAdapter().getItemCount() > 0 && LaunchApp.findText(page, "JO202601040001") != null);
        tap(page, "暗拍");
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SellerOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        SellerOrderDetailActivity detail = open(SellerOrderDetailActivity.class, open).get();
        View detailPage = detail.getWindow().getDecorView();
        RecyclerView detailList = detail.findViewById(R.id.id_seller_order_detail_recycler);
        awaitScreen(() -> LaunchApp.findText(detailPage, "已发货") != null && detailList.getAdapter().getItemCount() >= 2);
        awaitScreen(() -> LaunchApp.findText(detailPage, "¥1,600") != null);
        // its deductions, 佣金 16 + 物流费 12.5 + 交易服务费 10: the total's tip opens them in a bubble
        tap(detailPage, "¥38.5");
        awaitScreen(() -> shownPopup() != null && findTextContaining(shownPopup().getContentView(), "物流费: ¥12.5") != null);
        // the devices follow the order's card: a person scrolls down to them
        detailList.scrollToPosition(detailList.getAdapter().getItemCount() - 1);
        awaitScreen(() -> LaunchApp.findText(detailPage, "Mi 11") != null);
        assertNull("a shipped order has no actions", LaunchApp.findText(detailPage, "取消订单"));
    }

    @Test
    public void afterAPickTheNextGoodsNumberCanBeTypedAgain() {
        ActivityController<SellerOrderListActivity> listScreen = open(SellerOrderListActivity.class,
                fromFlutterRoute(MyFlutterActivity.METHOD_JointOrderListPage));
        SellerOrderListActivity list = listScreen.get();
        View page = list.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(page, "共2个订单") != null);
        tap(page, "快捷拣货");
        Intent picking = shadowOf(list).getNextStartedActivity();
        listScreen.pause();
        PickingActivity pick = open(PickingActivity.class, picking).get();
        View form = pick.getWindow().getDecorView();
        EditText goodsNo = pick.findViewById(R.id.include_goods_no).findViewById(R.id.edit_text);
        goodsNo.setText("80011");
        tap(form, "开始拣货");
        awaitScreen(() -> LaunchApp.findText(form, "确认拣货") != null);
        ((EditText) pick.findViewById(R.id.include_sealed).findViewById(R.id.edit_text)).setText("SB0001");
        tap(form, "确认拣货");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "继续拣货") != null);
        tap(shownPopup().getContentView(), "继续拣货");
        // back at the first step, the goods number field takes a tap and typing again
        awaitScreen(() -> LaunchApp.findText(form, "开始拣货") != null);
        assertTrue(goodsNo.isEnabled());
        assertTrue("a tap focuses the goods number field", goodsNo.isFocusableInTouchMode());
    }

    @Test
    public void aHeldOrderFoundByScanGoesOutAndADevicesSealBagIsSwapped() throws Exception {
        ActivityController<SellerOrderListActivity> listScreen = open(SellerOrderListActivity.class,
                fromFlutterRoute(MyFlutterActivity.METHOD_JointOrderListPage));
        SellerOrderListActivity list = listScreen.get();
        View page = list.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(page, "共2个订单") != null);

        // the seller scans the held order's number with the list's scanner (set to order numbers);
        // the scan opens the search for it
        list.findViewById(R.id.scan_image).performClick();
        ShadowActivity.IntentForResult scanning = shadowOf(list).getNextStartedActivityForResult();
        listScreen.pause();
        ScanForSellerOrderActivity scanner = open(ScanForSellerOrderActivity.class, scanning.intent).get();
        awaitScreen(() -> ((RadioButton) scanner.findViewById(R.id.id_buy_goods_number_button)).isChecked());
        // the scanner's decoder reads the code (the stand-in camera gives it no frames)
        scanner.handleDecode(new Result("JO202601050002", null, null, null));
        assertTrue(scanner.isFinishing());
        shadowOf(list).receiveResult(scanning.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        awaitScreen(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        SellerOrderManagerSearchActivity search = open(SellerOrderManagerSearchActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).get();
        View results = search.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(results, "JO202601050002") != null && LaunchApp.findText(results, "确认出库") != null);
        assertNull(LaunchApp.findText(results, "JO202601040001"));
        assertNull(LaunchApp.findText(results, "JO202601050001"));
        tap(results, "确认出库");
        awaitScreen(() -> toasted("出库成功"));
        search.finish();

        // the other order's device is found by a photo (the scanner's 拍照, set to IMEI) of its label, whose barcode carries its IMEI
        OcrPhotos.allowCamera();
        list.findViewById(R.id.scan_image).performClick();
        ShadowActivity.IntentForResult photoScanning = shadowOf(list).getNextStartedActivityForResult();
        ScanForSellerOrderActivity imeiScanner = OrderJobs.pickCodeType(open(ScanForSellerOrderActivity.class, photoScanning.intent).get(), "IMEI号");
        OcrCameraActivity camera = OcrPhotos.openCamera(imeiScanner);
        OcrPhotos.shoot(camera, OcrPhotos.label("356000000000011"));
        OcrPhotos.pick(camera, imeiScanner, "356000000000011");
        shadowOf(list).receiveResult(photoScanning.intent, shadowOf(imeiScanner).getResultCode(), shadowOf(imeiScanner).getResultIntent());
        awaitScreen(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        SellerOrderManagerSearchActivity byImei = open(SellerOrderManagerSearchActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).get();
        View found = byImei.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(found, "JO202601050001") != null);
        assertNull(LaunchApp.findText(found, "JO202601050002"));
        byImei.finish();

        // back on the list, the other order's device gets a new seal bag from its detail
        listScreen.resume();
        awaitScreen(() -> LaunchApp.findText(page, "共1个订单") != null && LaunchApp.findText(page, "JO202601050001") != null);
        tap(page, "暗拍");
        Intent open = shadowOf(list).getNextStartedActivity();
        SellerOrderDetailActivity detail = open(SellerOrderDetailActivity.class, open).get();
        View detailPage = detail.getWindow().getDecorView();
        RecyclerView devices = detail.findViewById(R.id.id_seller_order_detail_recycler);
        awaitScreen(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() >= 2);
        devices.scrollToPosition(devices.getAdapter().getItemCount() - 1);
        awaitScreen(() -> LaunchApp.findText(detailPage, "更换密封袋") != null);
        tap(detailPage, "更换密封袋");
        Intent changing = shadowOf(detail).getNextStartedActivity();
        assertEquals("80011", changing.getStringExtra("key_intent_mid"));
        ChangePickingAc change = open(ChangePickingAc.class, changing).get();
        View form = change.getWindow().getDecorView();
        // the person reads 出库成功 first: ToastUtils drops a toast within 99 ms of the last (wall clock)
        com.dh.auction.MainLooper.idleFor(150);
        tap(form, "确定更换");
        awaitScreen(() -> toasted("请输入或扫描密封袋条码"));
        ((EditText) change.findViewById(R.id.input_et)).setText("SB0002");
        tap(form, "确定更换");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "更换后条码: SB0002") != null);
        tap(shownPopup().getContentView(), "确认更换");
        awaitScreen(change::isFinishing);
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c;
    }

    private static PopupWindow shownPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop != null && pop.isShowing() ? pop : null;
    }

}
