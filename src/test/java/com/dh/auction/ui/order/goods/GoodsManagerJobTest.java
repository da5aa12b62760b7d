package com.dh.auction.ui.order.goods;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.openNext;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity;
import com.dh.auction.ui.camera.ocr.OcrCameraActivity;
import com.dh.auction.ui.camera.ocr.OcrPhotos;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.ui.order.OrderJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Purchased-goods management: the Mine tab's 全部物品 entry lists the goods of the buyer's
 * orders with their count and paid prices; its search finds goods by goods code (a wrong one
 * finds nothing) and by the last digits of the IMEI, or by the IMEI read from a photo (the
 * scanner's 拍照) of a label carrying it as a barcode; a grey photo reads as nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsManagerJobTest extends BuyerJobs {

    @Test
    public void purchasedGoodsAreListedAndFoundByCodeOrImei() throws Exception {
        GoodsManagerAc screen = Robolectric.buildActivity(GoodsManagerAc.class, MineTab.open("全部物品")).setup().get();
        waitFor(() -> findTextContaining(screen, "共15个物品") != null);
        RecyclerView goods = screen.findViewById(R.id.goods_rv);
        waitFor(() -> goods.getChildCount() > 0);
        OrderJobs.scrollTo(goods.getChildAt(0), "所属订单：202601010001");
        assertNotNull(findTextContaining(goods, "iPhone 11"));
        assertNotNull(LaunchApp.findText(goods, "1999.0"));

        screen.findViewById(R.id.iv_search).performClick();
        GoodsSearchAc search = openNext(GoodsSearchAc.class);
        View root = search.getWindow().getDecorView();
        android.widget.EditText input = search.findViewById(R.id.et_search_keyword);
        input.setText("1000000000000050999");
        LaunchApp.tapText(root, "搜索");
        waitFor(() -> findTextContaining(search, "很抱歉，没有找到相关内容") != null);

        input.setText("1000000000000050904");
        LaunchApp.tapText(root, "搜索");
        waitFor(() -> findTextContaining(search, "Reno 8") != null);
        assertNull(findTextContaining(search, "很抱歉"));

        LaunchApp.tapText(root, "IMEI");
        input.setText("0905");
        LaunchApp.tapText(root, "搜索");
        waitFor(() -> findTextContaining(search, "X80") != null && findTextContaining(search, "Reno 8") == null);

        // the scanner's 拍照: a grey photo reads as nothing; the photo of a label with the IMEI's barcode lists it, picked it is searched
        OcrPhotos.allowCamera();
        search.findViewById(R.id.iv_search_scan).performClick();
        ShadowActivity.IntentForResult scanning = shadowOf(search).getNextStartedActivityForResult();
        ScanForSellerOrderActivity scanner = Robolectric.buildActivity(ScanForSellerOrderActivity.class, scanning.intent).setup().get();
        OcrCameraActivity camera = OcrPhotos.openCamera(scanner);
        OcrPhotos.shoot(camera, null);
        waitFor(() -> LaunchApp.toasted("未识别出有效内容"));
        LaunchApp.tapText(camera.getWindow().getDecorView(), "重拍");
        OcrPhotos.shoot(camera, OcrPhotos.label("356000000050904"));
        OcrPhotos.pick(camera, scanner, "356000000050904");
        shadowOf(search).receiveResult(scanning.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitFor(() -> findTextContaining(search, "Reno 8") != null && findTextContaining(search, "X80") == null);
    }

    /** The list scrolled down to Xiaomi 12 and back: the unpaid nova 9 opens its detail without the bar of 申请售后. */
    @Test
    public void goodsOpenedAfterScrollingOffersNoOtherGoodsAfterSale() {
        GoodsManagerAc screen = Robolectric.buildActivity(GoodsManagerAc.class, MineTab.open("全部物品")).setup().get();
        waitFor(() -> findTextContaining(screen, "共15个物品") != null);
        RecyclerView goods = screen.findViewById(R.id.goods_rv);
        waitFor(() -> goods.getChildCount() > 0);
        OrderJobs.scrollTo(goods.getChildAt(0), "Xiaomi 12");
        MainLooper.Deadline deadline = new MainLooper.Deadline();
        while (findTextContaining(goods, "nova 9") == null && !deadline.passed()) {
            goods.scrollBy(0, -goods.getHeight() / 2);
            MainLooper.idleFor(100);
        }
        OrderJobs.tapContaining(goods, "nova 9");
        AMSDeviceDetailActivity detail = openNext(AMSDeviceDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());
    }
}
