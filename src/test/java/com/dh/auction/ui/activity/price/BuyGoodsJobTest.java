package com.dh.auction.ui.activity.price;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.PopupWindow;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.bean.AddAddressBean;
import com.dh.auction.bean.order.OrderDetail;
import com.dh.auction.ui.activity.search.PreciseSearchResultAct;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import com.dh.auction.ui.order.OrderDetailNewViewModel;
import com.dh.auction.ui.personalcenter.address.AddAddressViewModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.ClickFilter;
import app.util2.TimeUtil;

/**
 * Job 18, buying fixed-price goods: on DeviceDetailActivityTwo "立即购买" checks the buyer's wallet,
 * brings the primary address into the order popup, and "确认下单" places the order: the server then
 * holds it, unpaid and addressed there, for the buyer, and the order's detail page is opened.
 */
@RunWith(RobolectricTestRunner.class)
// the generated layouts stack all their views in one column: a tall screen leaves the lists room
@Config(qualifiers = "w360dp-h1600dp")
public class BuyGoodsJobTest extends BuyerJobs {

    @Before
    public void setUp() {
        // the double-tap filter keeps its last tap in a static field, which outlives a test
        ClickFilter.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        ClickFilter.lastClickTime = 0;
    }

    @Test
    public void confirmedOrderIsPlacedForTheBuyer() throws Exception {
        AddAddressViewModel addresses = new AddAddressViewModel();
        List<Boolean> saved = new ArrayList<>();
        addresses.getLiveData().observeForever(saved::add);
        AddAddressBean address = new AddAddressBean();
        address.name = "Han Meimei";
        address.phone = "13700000000";
        address.region = "广东省 深圳市 南山区";
        address.addr = "科技园 2 号";
        address.isPrimary = true;
        address.timestamp = TimeUtil.currentTimeString();
        addresses.addNewAddress(address, true);
        waitFor(() -> !saved.isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreciseSearchResultAct.class);
        intent.putExtra("key_word", "Mate");
        intent.putExtra("key_type", 1);
        PreciseSearchResultAct results = Robolectric.buildActivity(PreciseSearchResultAct.class, intent).setup().get();
        waitFor(() -> findTextContaining(results, "Mate 40 Pro") != null);
        results.findViewById(R.id.main_layout).performClick();
        DeviceDetailActivityTwo detail = BuyerJobs.openNext(DeviceDetailActivityTwo.class);
        waitFor(() -> findTextContaining(detail, "库存 2") != null);

        // a person's next tap comes later than the app's double-tap filter (ClickFilter, 500 ms)
        waitFor(() -> System.currentTimeMillis() - ClickFilter.lastClickTime > ClickFilter.clickInterval);
        detail.findViewById(R.id.id_device_detail_next_button).performClick();
        waitFor(() -> detail.getMCommitOrdersPopWindow().isShowing());
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> findTextContaining(pop.getContentView(), "科技园 2 号") != null);
        findTextContaining(pop.getContentView(), "确认下单").performClick();

        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), next.getComponent().getClassName());
        String orderNo = new JSONObject(next.getStringExtra("order_no_for_detail")).getString("orderNo");
        ExecutorService io = Executors.newSingleThreadExecutor();
        OrderDetail order = io.submit(() -> new OrderDetailNewViewModel().getOrderDetailNew(orderNo, null)).get();
        io.shutdown();
        assertEquals(1, order.data.orderInfo.status);
        assertEquals("Han Meimei", order.data.expressInfo.recipient);
        assertEquals("科技园 2 号", order.data.expressInfo.customerAddress);
    }
}
