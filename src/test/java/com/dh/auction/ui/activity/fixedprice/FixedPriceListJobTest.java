package com.dh.auction.ui.activity.fixedprice;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.dh.auction.BuyerJobs;
import com.dh.auction.R;
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import enums.BuyWay;

/**
 * Browsing a fixed-price activity opened from a home entrance (HomeEntranceJumpUtils ->
 * JumpUtils.openFixedPriceList) lists the goods as seeded; the filter bar's sort popup, once
 * closed untouched, then set to 价格从低到高, puts the cheaper goods first; the 平板 tab lists the tablet alone;
 * 手机's 筛选 narrows the phones by memory size, then by a price range;
 * its 属性 lists the storage sizes of the one chosen model.
 * The title's search (SearchByFixedPriceActivity) lists the goods of a typed model under its bar,
 * and a found goods opens its detail with its price.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedPriceListJobTest extends BuyerJobs {

    @Test
    public void entranceOpensTheActivityWithItsGoods() {
        FixedPriceGoodsListAct list = openActivity();
        waitFor(() -> findTextContaining(list, "iPhone 13") != null && findTextContaining(list, "Mate 40 Pro") != null);

        assertTrue("seeded order first", top(list, "iPhone 13") < top(list, "Mate 40 Pro"));

        // the sort popup opened and closed again by a tap beside it changes nothing
        list.findViewById(R.id.bt_one).performClick();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findTextContaining(pop, "价格从低到高") != null);
        pop.findViewById(R.id.id_price_order_outside_layout).performClick();
        waitFor(() -> !pop.isShown());
        assertTrue(top(list, "iPhone 13") < top(list, "Mate 40 Pro"));

        list.findViewById(R.id.bt_one).performClick();
        waitFor(() -> findTextContaining(pop, "价格从低到高") != null);
        tapText(pop, "价格从低到高");
        waitFor(() -> top(list, "Mate 40 Pro") < top(list, "iPhone 13"));
        // the sorted page replaces the list, not adds to it
        assertEquals(4, list.deviceAdapter.getItems().size());

        // the 平板 tab narrows the list to the tablet
        com.dh.auction.LaunchApp.tapText(list.getWindow().getDecorView(), "平板");
        waitFor(() -> findTextContaining(list, "iPad Air 4") != null && findTextContaining(list, "iPhone 13") == null);

        // 手机's 筛选: 内存 256G leaves the Mate 40 Pro, not the 128G iPhone 13
        com.dh.auction.LaunchApp.tapText(list.getWindow().getDecorView(), "手机");
        waitFor(() -> findTextContaining(list, "iPhone 13") != null && findTextContaining(list, "iPad Air 4") == null);
        com.dh.auction.view.pop.PropertyParamsPop filter = list.binding.paramsView.getPropertyParamsPop();
        list.findViewById(R.id.bt_six).performClick();
        View sheet = filter.getContentView();
        waitFor(() -> filter.isShowing() && findTextContaining(sheet, "内存") != null && findTextContaining(sheet, "256G") != null);
        com.dh.auction.LaunchApp.tapText(sheet, "256G");
        sheet.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> findTextContaining(list, "iPhone 13") == null && findTextContaining(list, "Mate 40 Pro") != null);
        // 重置 drops the size; a price range of ¥2,500-3,000 then leaves the iPhone 13 (¥2,899) alone
        list.findViewById(R.id.bt_six).performClick();
        waitFor(filter::isShowing);
        sheet.findViewById(R.id.cancel_button).performClick();
        ((android.widget.EditText) sheet.findViewById(R.id.min_price_et)).setText("2500");
        ((android.widget.EditText) sheet.findViewById(R.id.max_price_et)).setText("3000");
        sheet.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> findTextContaining(list, "Mate 40 Pro") == null && findTextContaining(list, "iPhone 13") != null);
    }

    /** 属性 stays grey until one model is chosen; then it lists that model's storage sizes, and one chosen lists its goods. */
    @Test
    public void propertyListsTheChosenModelsOptions() {
        FixedPriceGoodsListAct list = openActivity();
        waitFor(() -> findTextContaining(list, "iPhone 13") != null);
        list.findViewById(R.id.bt_four).performClick();
        waitFor(() -> com.dh.auction.LaunchApp.toasted("请选择单个机型再筛选属性"));

        // one model chosen in the model popup: its brand, its row, then 确定 with the count of the chosen.
        // Opening it reloads the brands (updatePopTypeList), and a tick on the rows they replace is lost: wait for their rows
        java.util.List<?> brands = list.binding.paramsView.getModelPop().getBrandList();
        waitFor(() -> !brands.isEmpty());
        Object loaded = brands.get(0);
        list.findViewById(R.id.bt_two).performClick();
        View models = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> !brands.isEmpty() && brands.get(0) != loaded && !models.isLayoutRequested() && findTextContaining(models, "iPhone 13") != null);
        tapText(models, "Apple");
        tapText(models, "iPhone 13");
        com.dh.auction.LaunchApp.tapText(models, "确定(1)");
        waitFor(() -> findTextContaining(list, "Mate 40 Pro") == null);

        // 属性 now opens its popup with the chosen model and its storage sizes alone; one ticked and confirmed
        list.findViewById(R.id.bt_four).performClick();
        com.dh.auction.view.pop.PropertyPop property = list.binding.paramsView.getPropertyPop();
        View options = property.getContentView();
        waitFor(() -> property.isShowing() && findTextContaining(options, "128G") != null);
        assertNotNull(findTextContaining(options, "iPhone 13"));
        assertNotNull(findTextContaining(options, "存储容量"));
        assertNull("the other models' sizes are not offered", findTextContaining(options, "256G"));
        assertNull(findTextContaining(options, "64G"));
        com.dh.auction.LaunchApp.tapText(options, "128G");
        com.dh.auction.LaunchApp.tapText(options, "确认(1)");
        android.widget.TextView button = list.findViewById(R.id.tv_four);
        waitFor(() -> !property.isShowing() && button.getCurrentTextColor() == list.getColor(R.color.orange_FF4C00));
        waitFor(() -> list.deviceAdapter.getItems().size() == 1 && findTextContaining(list, "iPhone 13") != null);
    }

    @Test
    public void searchListsTheGoodsUnderItsBar() {
        FixedPriceGoodsListAct list = openActivity();
        waitFor(() -> findTextContaining(list, "iPhone 13") != null);

        // the title's search opens the activity's own search; its results stand on the screen under its bar
        list.findViewById(R.id.btn_search).performClick();
        SearchByFixedPriceActivity search = openNext(SearchByFixedPriceActivity.class);
        search.searchBinding.etKeyword.setText("iPhone");
        search.searchBinding.btnSearch.performClick();
        Rect seen = new Rect();
        // the results page lies over the words suggested while typing, which name the model too
        View results = search.searchResultBinding.rvSearchResult;
        waitFor(() -> findTextContaining(results, "iPhone 13") != null && findTextContaining(results, "iPhone 13").getGlobalVisibleRect(seen)
                && seen.height() == findTextContaining(results, "iPhone 13").getHeight());
        assertTrue("the searched word stands in the bar above them", search.searchResultBinding.tvKeyword.getGlobalVisibleRect(new Rect()));
        assertNull("goods of other models are not listed", findTextContaining(search, "Mate 40 Pro"));

        // a found goods opens its detail as from the list: its price, stock and buy button
        tapText(results, "iPhone 13");
        DeviceDetailActivityTwo detail = openNext(DeviceDetailActivityTwo.class);
        waitFor(() -> findTextContaining(detail, "2,899") != null && findTextContaining(detail, "库存 5") != null);
        assertNotNull(findTextContaining(detail, "立即购买"));
    }

    /** A search that finds nothing greys the filter bar; a later search that finds goods brings back all of it, 常购 too. */
    @Test
    public void aSearchAfterAnEmptyOneEnablesTheWholeBar() {
        FixedPriceGoodsListAct list = openActivity();
        waitFor(() -> findTextContaining(list, "iPhone 13") != null);
        list.findViewById(R.id.btn_search).performClick();
        SearchByFixedPriceActivity search = openNext(SearchByFixedPriceActivity.class);
        android.widget.TextView frequent = search.searchResultBinding.paramsView.getBinding().textFive;
        search.searchBinding.etKeyword.setText("Nokia");
        search.searchBinding.btnSearch.performClick();
        waitFor(() -> search.searchResultBinding.emptyResultGroup.getVisibility() == View.VISIBLE && !frequent.isEnabled());

        // back from the results by the searched word, the person searches a model the activity has
        search.searchResultBinding.tvKeyword.performClick();
        search.searchBinding.etKeyword.setText("iPhone");
        search.searchBinding.btnSearch.performClick();
        waitFor(() -> findTextContaining(search.searchResultBinding.rvSearchResult, "iPhone 13") != null);
        assertTrue(search.searchResultBinding.paramsView.getBinding().textOne.isEnabled());
        assertTrue("常购 is enabled with the rest", frequent.isEnabled());
    }

    /** Opens the seed's fixed-price activity (7) as a home entrance does. */
    public static FixedPriceGoodsListAct openActivity() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FixedPriceGoodsListAct.Companion.startActivity(home, false, false, "7", 7, BuyWay.FIXED_PRICE_SECOND.code, 5, "{}");
        return openNext(FixedPriceGoodsListAct.class);
    }

    /** Taps the shown text where a person does: on the clickable view that holds it. */
    static void tapText(Object where, String text) {
        View v = where instanceof Activity ? findTextContaining((Activity) where, text) : findTextContaining((View) where, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** The screen top of the shown text, or the bottom of the world while it is not shown. */
    static int top(Activity a, String text) {
        View v = findTextContaining(a, text);
        if (v == null) return Integer.MAX_VALUE;
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy[1];
    }
}
