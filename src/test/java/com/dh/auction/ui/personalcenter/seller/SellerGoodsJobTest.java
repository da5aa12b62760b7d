package com.dh.auction.ui.personalcenter.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.Screenshots;
import com.dh.auction.ui.activity.scan.CaptureForAppActivity;
import com.dh.auction.ui.activity.scan.NumberInputActivity;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.order.OrderJobs;
import com.dh.auction.ui.order.seller.SellerOrderListActivity;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.mysale.UnionSaleGoodsDetailAct;
import com.dh.auction.view.ModifyPriceInputView;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The seller's goods and prices, as the seed seller reaches them: the Mine tab's seller
 * counters open the Flutter goods pages (the engine is a stand-in that records each route) on the
 * counter's tab: 待调价 the price-adjust page; in 联营 mode (a joint seller's first) 待确认 and 销售中
 * the joint goods list; in 直营 mode 检测中, 待确认 and 销售中 the direct goods list. Each counter counts
 * what its list holds, and follows it: an order cancelled on the joint orders' list leaves 待发货 for 已取消.
 * A joint goods' detail, opened from its list, takes a new price. The Mine tab's scanner, on 【卖】物品编码,
 * opens a joint goods' detail by its code and refuses an unknown code; so does its 手动输入, which refuses a
 * code shorter than the app's 19 characters.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerGoodsJobTest extends SellerJobs {

    private static final int ORDERS = R.id.id_personal_center_sale_order_detail_recycler;
    private static final int GOODS = R.id.id_personal_center_goods_detail_recycler;

    @Test
    public void theMineTabsSellerCountersOpenTheGoodsPagesOnTheirTabs() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        MainActivity main = MineTab.show();

        assertOpens(main, "待调价", "PriceAdjustmentPage", 0);

        // a joint seller's goods show in 联营 mode first, once the seller's profile has loaded
        MainLooper.waitForFrames(() -> LaunchApp.findText(main.getWindow().getDecorView(), "联营") != null);
        // 联营: the two orders to ship, none frozen or cancelled; goods …80003 to be listed, …80001 and …80002
        // on sale, one agreed bargaining; …80001 is asked for a new price
        MainLooper.waitForFrames(() -> "2".equals(counter(main, ORDERS, "待发货")));
        assertEquals("0", counter(main, ORDERS, "超时冻结"));
        assertEquals("0", counter(main, ORDERS, "已取消"));
        assertEquals("1", counter(main, GOODS, "待确认"));
        assertEquals("2", counter(main, GOODS, "销售中"));
        assertEquals("1", counter(main, GOODS, "待成交"));
        assertEquals("1", counter(main, 0, "待调价"));
        assertOpens(main, "待确认", "JointMerchantGoodsListPage", 1);

        tapAfterAPause(main, "直营");
        // 直营: order DA202601050001 to ship
        MainLooper.waitForFrames(() -> "1".equals(counter(main, ORDERS, "待发货")));
        assertOpens(main, "检测中", "SellerDirectagentGoodsListPage", 1);
        assertOpens(main, "待确认", "SellerDirectagentGoodsListPage", 2);
        assertOpens(main, "销售中", "SellerDirectagentGoodsListPage", 4);

        tapAfterAPause(main, "联营");
        assertOpens(main, "销售中", "JointMerchantGoodsListPage", 3);

        // the joint orders' list holds the two to ship; the seller cancels one there
        SellerOrderListActivity list = Robolectric.buildActivity(SellerOrderListActivity.class,
                fromFlutterRoute(MyFlutterActivity.METHOD_JointOrderListPage)).setup().get();
        View page = list.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(page, "共2个订单") != null);
        tap(page, "取消订单");
        awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "确认") != null);
        tap(shownPopup().getContentView(), "确认");
        awaitScreen(() -> LaunchApp.toasted("订单已取消!"));
        MainActivity again = MineTab.show();
        MainLooper.waitForFrames(() -> "1".equals(counter(again, ORDERS, "已取消")));
        assertEquals("1", counter(again, ORDERS, "待发货"));
    }

    /**
     * The joint goods list opens a goods' detail through its native route JointSellerDetailView (the
     * goods' id); 改价 there with a new 销售定价 reaches the stand-in, and the detail shows the new price.
     * With 参与暗拍议价 ticked, the form shows the bargaining range of the price typed.
     */
    @Test
    public void aJointGoodsDetailTakesANewPrice() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        UnionSaleGoodsDetailAct detail = Robolectric.buildActivity(UnionSaleGoodsDetailAct.class,
                fromFlutterRoute(MyFlutterActivity.METHOD_JointSellerDetailView, Map.<String, Object>of("ID", 65003))).setup().get();
        View page = detail.getWindow().getDecorView();
        // goods 1000000000000080003, to be listed at ¥1800
        awaitScreen(() -> LaunchApp.findText(page, "Mate 40") != null && LaunchApp.findText(page, "¥1800") != null);
        tap(page, "改价");
        // the first time, the bargaining guide and then the price notice lie over the form
        for (int i = 0; i < 2; i++) {
            awaitScreen(() -> shownPopup() != null && LaunchApp.findText(shownPopup().getContentView(), "我知道了") != null);
            tap(shownPopup().getContentView(), "我知道了");
        }
        View form = popupHolding(R.id.auction_price_input);
        // the form is ready once the goods' references have come
        awaitScreen(() -> form.findViewById(R.id.sale_refer_lt).isShown());
        // with 参与暗拍议价 ticked, the price typed shows its bargaining range (the seed's 80% - 95% of it)
        form.findViewById(R.id.checkbox).performClick();
        ((ModifyPriceInputView) form.findViewById(R.id.auction_price_input)).getEtPrice().setText("1700");
        awaitScreen(() -> LaunchApp.findText(form, "(可议价范围 1360 - 1615)") != null);
        tap(form, "确定");
        awaitScreen(() -> LaunchApp.toasted("调价成功") && LaunchApp.findText(page, "¥1700") != null);
    }

    @Test
    public void theScannerOpensAJointGoodsDetailByItsCode() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        CaptureForAppActivity scanner = OrderJobs.openScanner("【卖】");
        // the scanner's decoder reads the code (the stand-in camera gives it no frames)
        scanner.handleDecode(new Result("1000000000000080009", null, null, null));
        awaitScreen(() -> LaunchApp.toasted("错误的物品编码，请重试"));
        scanner.handleDecode(new Result("1000000000000080001", null, null, null));
        View page = OrderJobs.openStarted(UnionSaleGoodsDetailAct.class).getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(page, "iPhone 13") != null && LaunchApp.findText(page, "¥2000") != null);

        // typed by hand: a short code is refused, the whole code opens its goods' detail
        NumberInputActivity input = OrderJobs.typeByHand(scanner);
        EditText code = input.findViewById(R.id.id_number_input_edit);
        code.setText("80002");
        tap(input.getWindow().getDecorView(), "确定");
        awaitScreen(() -> LaunchApp.toasted("请输入正确的物品条码"));
        OrderJobs.nextTap();
        code.setText("1000000000000080002");
        tap(input.getWindow().getDecorView(), "确定");
        View typed = OrderJobs.openStarted(UnionSaleGoodsDetailAct.class).getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(typed, "iPhone 12") != null && LaunchApp.findText(typed, "¥1900") != null);
    }

    /** The count the Mine tab shows on the seller's entry of this label, in that row (0: anywhere). */
    private static String counter(MainActivity main, int row, String label) {
        View entry = LaunchApp.findText(row == 0 ? main.getWindow().getDecorView() : main.findViewById(row), label);
        if (entry == null) return null;
        return ((TextView) ((View) entry.getParent()).findViewById(R.id.id_personal_recycler_sale_count_text)).getText().toString();
    }

    private static PopupWindow shownPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop != null && pop.isShowing() ? pop : null;
    }

    /** The shown popup window that holds this view. */
    private static View popupHolding(int id) {
        for (View popup : Screenshots.popups()) if (popup.findViewById(id) != null) return popup;
        throw new AssertionError("no popup holds " + id);
    }

    /** Taps the counter and checks the Flutter route it opened, with its tab index. */
    private static void assertOpens(MainActivity main, String counter, String page, int index) {
        int before = routes().size();
        tapAfterAPause(main, counter);
        List<String> routes = routes();
        assertTrue(counter + " opens a page", routes.size() == before + 1);
        String route = routes.get(before);
        assertTrue(route, route.startsWith("open " + page + " (") && route.matches("(?s).*[{ ]index=" + index + "[,}].*"));
    }

    /** Taps less than half a second apart count as one (ClickFilter): the person waits, on both clocks. */
    private static void tapAfterAPause(MainActivity main, String entry) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainLooper.idleFor(600);
        MineTab.tap(main, entry);
    }

    private static List<String> routes() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlutterBoost")) {
            if (item.msg.startsWith("open ")) out.add(item.msg);
        }
        return out;
    }
}
