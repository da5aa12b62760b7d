package com.dh.auction.ui.order;

import static com.dh.auction.ui.order.OrderJobs.nextTap;
import static com.dh.auction.ui.order.OrderJobs.openStarted;
import static com.dh.auction.ui.order.OrderJobs.scrollTo;
import static com.dh.auction.ui.order.OrderJobs.shownPopup;
import static com.dh.auction.ui.order.OrderJobs.openScanner;
import static com.dh.auction.ui.order.OrderJobs.tap;
import static com.dh.auction.ui.order.OrderJobs.typeByHand;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.activity.scan.CaptureForAppActivity;
import com.dh.auction.ui.activity.scan.GoodsListDeliveryActivity;
import com.dh.auction.ui.activity.scan.NumberInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Scan to receive a parcel: the Mine tab's scanner (its title bar's scan icon), set to
 * express numbers, is typed into by hand (手动输入); a number too short is refused, an unknown
 * parcel finds nothing, and the parcel's number lists its two goods, one of which is received.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanReceiveJobTest extends BuyerJobs {

    @Test
    public void parcelNumberListsItsGoodsAndOneIsReceived() {
        CaptureForAppActivity scanner = openScanner("快递单号");
        NumberInputActivity input = typeByHand(scanner);
        View page = input.getWindow().getDecorView();
        EditText number = input.findViewById(R.id.id_number_input_edit);
        number.setText("SF10");
        tap(page, "确定");
        nextTap();
        assertNull(shadowOf(input).getNextStartedActivity());

        number.setText("SF0000000000");
        tap(page, "确定");
        GoodsListDeliveryActivity unknown = openStarted(GoodsListDeliveryActivity.class);
        waitFor(() -> findTextContaining(unknown, "未查询到相关物品") != null);

        // back on the scanner, the person types the parcel's own number
        unknown.finish();
        input = typeByHand(scanner);
        ((EditText) input.findViewById(R.id.id_number_input_edit)).setText("SF1000000002");
        tap(input.getWindow().getDecorView(), "确定");
        GoodsListDeliveryActivity parcel = openStarted(GoodsListDeliveryActivity.class);
        View list = parcel.getWindow().getDecorView();
        waitFor(() -> findTextContaining(parcel, "Reno 8") != null);
        scrollTo(findTextContaining(parcel, "Reno 8"), "X80");
        tap(list, "确认收货");
        tap(shownPopup(null).getContentView(), "确认");
        waitFor(() -> findTextContaining(parcel, "已完成") != null);
    }

    /** On a phone with a flash, the scanner's flashlight icon leaves the scanner open; its title bar's arrow closes it. */
    @Test
    public void flashlightIconKeepsTheScannerOpen() {
        FeatureInfo flash = new FeatureInfo();
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(flash);
        CaptureForAppActivity scanner = openScanner("快递单号");
        View light = scanner.findViewById(R.id.id_open_light_image);
        assertTrue(light.isShown());
        // tapped where a person taps: on the clickable view that holds the icon
        while (!light.isClickable()) light = (View) light.getParent();
        light.performClick();
        assertFalse(scanner.isFinishing());

        scanner.findViewById(R.id.id_scan_page_close_image).performClick();
        assertTrue(scanner.isFinishing());
    }
}
