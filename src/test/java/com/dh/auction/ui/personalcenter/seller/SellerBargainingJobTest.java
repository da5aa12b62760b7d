package com.dh.auction.ui.personalcenter.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.order.OrderJobs;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.discuss.AuctionDiscussActivity;
import com.dh.auction.ui.personalcenter.discuss.AuctionDiscussSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.util2.ClickFilter;
import app.util2.TimeUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Seller bargaining, as the Flutter page SaleBidBargainingView and Mine "暗拍议价" (which counts the
 * bids waiting, 5 and then 4) open it (AuctionDiscussActivity), each bid with its price and the reserve in yuan: the seller taps
 * 批量同意 with nothing chosen (and is told to choose), then under 筛选 by how far the bid lies under the reserve
 * (下调 %) ticks 全选, unticks 71003 and agrees to the other bid in range (71002); 71001 and 71003 stay pending, 71002 moves to 议价记录, where
 * the bid whose end passed unanswered bears the 超时未处理 stamp and the search screen finds one by the last four digits
 * of its goods number. Before that, 品类机型 with one model ticked lists that model's bid alone; on 议价记录, its
 * filter's 拒绝 lists the rejected bid alone. A second window of the list, loaded before 71002 was agreed, rejects
 * 71002 with 71001: the dialog (DiscussResultDialog) names the agreed one as already dealt, and its 拒绝议价
 * finds no bid left open on it. Last, opened again, 全选 and 同意 over the bids left (71003 and two buyers' on 71007) sell 71007
 * to the first: the dialog names 71007, and its 拒绝议价 rejects the other bid, which leaves none waiting.
 * The records' time filter opens on the server's date, a 31st too, and opens again on a confirmed 31st.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerBargainingJobTest extends SellerJobs {

    @Test
    public void theSellerAgreesToAChosenBidAndFindsItInTheRecords() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        // the Flutter page of the seller's bids (SaleBidBargainingView) opens the native list through its route
        assertEquals(AuctionDiscussActivity.class.getName(),
                fromFlutterRoute(MyFlutterActivity.METHOD_SaleBidBargainingView).getComponent().getClassName());
        // so does the Mine tab's 暗拍议价, which counts the five bids waiting
        MainActivity main = MineTab.show();
        MainLooper.waitForFrames(() -> "5".equals(bargainCounter(main)));
        MineTab.tap(main, "暗拍议价");
        MainLooper.waitForFrames(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        AuctionDiscussActivity screen = Robolectric.buildActivity(AuctionDiscussActivity.class, opened).setup().get();
        RecyclerView bids = screen.findViewById(R.id.id_auction_discuss_recycler_view);
        awaitScreen(() -> shown(screen, "物品编码: 71001"));
        // the bid and the reserve price, in yuan
        View first = row(screen, "71001");
        assertNotNull(LaunchApp.findText(first, "2,600"));
        assertNotNull(LaunchApp.findText(first, "2,800"));
        assertNotNull("how far the bid lies under the reserve", LaunchApp.findText(first, "下调7.1%"));

        // nothing chosen yet
        tapLater(screen.findViewById(R.id.id_discuss_check_all_button));
        awaitScreen(() -> ShadowToast.getLatestToast() != null);

        // 品类机型 (the page's own button): iPhone 13 ticked and confirmed lists its goods alone; cleared, all again
        View selector = screen.findViewById(R.id.id_new_params_selector);
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        OrderJobs.tap(selector, "品类机型");
        View models = OrderJobs.shownPopup(before).getContentView();
        OrderJobs.tapContaining(models, "iPhone 13");
        OrderJobs.tapContaining(models, "确认");
        awaitScreen(() -> bids.getAdapter().getItemCount() == 2 && shown(screen, "物品编码: 71002"));
        OrderJobs.tap(selector, "品类机型");
        OrderJobs.tap(models, "清除所选");
        OrderJobs.tap(models, "确认");
        // a second window of the list, loaded before 71002 is agreed here, still offers it
        AuctionDiscussActivity stale = Robolectric.buildActivity(AuctionDiscussActivity.class, opened).setup().get();
        awaitScreen(() -> shown(stale, "物品编码: 71001"));
        // 筛选 by 议价下调比例 10-20 %: the two bids 10 % and 16.8 % under their reserve; 全选 less 71003 agrees to 71002 alone
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        OrderJobs.tap(selector, "筛选");
        PopupWindow rangePop = OrderJobs.shownPopup(shown);
        View range = rangePop.getContentView();
        OrderJobs.tap(range, "底价差额");
        OrderJobs.tap(OrderJobs.shownPopup(rangePop).getContentView(), "议价下调比例");
        ((android.widget.EditText) range.findViewById(R.id.id_space_low_edit)).setText("10");
        ((android.widget.EditText) range.findViewById(R.id.id_space_high_edit)).setText("20");
        range.findViewById(R.id.id_params_confirm_button).performClick();
        awaitScreen(() -> bids.getAdapter().getItemCount() == 3 && !shown(screen, "物品编码: 71001") && shown(screen, "物品编码: 71002"));
        press(screen.findViewById(R.id.id_discuss_check_all_check_box));
        awaitScreen(() -> shown(screen, "已选2个"));
        bids.scrollToPosition(1);
        awaitScreen(() -> shown(screen, "物品编码: 71003"));
        press(row(screen, "71003").findViewById(R.id.id_discuss_check_all_box));
        awaitScreen(() -> shown(screen, "已选1个"));
        tapLater(screen.findViewById(R.id.id_discuss_check_all_button));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(confirm);
        confirm.getContentView().findViewById(R.id.id_agree_confirm_button).performClick();
        awaitScreen(() -> bids.getAdapter().getItemCount() == 2 && shown(screen, "物品编码: 71003"));
        OrderJobs.tap(selector, "筛选");
        OrderJobs.tap(range, "重置");
        range.findViewById(R.id.id_params_confirm_button).performClick();
        awaitScreen(() -> bids.getAdapter().getItemCount() == 5 && shown(screen, "物品编码: 71001"));

        MainActivity again = MineTab.show();
        MainLooper.waitForFrames(() -> "4".equals(bargainCounter(again)));
        tap(screen.getWindow().getDecorView(), "议价记录");
        awaitScreen(() -> shown(screen, "物品编码: 71002"));
        // 71006's bid, left unanswered past its end, timed out: the grey 超时未处理 stamp
        bids.scrollToPosition(4);
        awaitScreen(() -> shown(screen, "物品编码: 71006"));
        View timedOut = LaunchApp.findText(screen.getWindow().getDecorView(), "物品编码: 71006");
        while (timedOut.findViewById(R.id.id_discuss_result_image) == null) timedOut = (View) timedOut.getParent();
        assertEquals(screen.getDrawable(R.mipmap.discuss_result_time_out_icon).getConstantState(),
                ((android.widget.ImageView) timedOut.findViewById(R.id.id_discuss_result_image)).getDrawable().getConstantState());
        // its filter: 拒绝 and 确定 list the rejected bid (71005) alone
        View filterIcon = screen.findViewById(R.id.record_im);
        awaitScreen(filterIcon::isShown);
        filterIcon.performClick();
        View filter = OrderJobs.shownPopup(confirm).getContentView();
        OrderJobs.tap(filter, "拒绝");
        OrderJobs.tap(filter, "确定");
        awaitScreen(() -> bids.getAdapter().getItemCount() == 2 && shown(screen, "物品编码: 71005"));

        screen.findViewById(R.id.id_discuss_list_list_search_image).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        AuctionDiscussSearchActivity search = Robolectric.buildActivity(AuctionDiscussSearchActivity.class, open).setup().get();
        awaitScreen(() -> search.findViewById(R.id.id_discuss_list_search_list_edit).getHeight() > 0);
        ((android.widget.EditText) search.findViewById(R.id.id_discuss_list_search_list_edit)).setText("1002");
        tap(search.getWindow().getDecorView(), "搜索");
        awaitScreen(() -> shown(search, "物品编码: 71002"));
        RecyclerView found = search.findViewById(R.id.id_auction_discuss_rv);
        assertEquals(2, found.getAdapter().getItemCount());

        // rejected there with 71001, the agreed 71002 is named among the goods already dealt; no bid is open on it
        for (String goods : new String[]{"71001", "71002"}) {
            ((RecyclerView) stale.findViewById(R.id.id_auction_discuss_recycler_view)).scrollToPosition(goods.equals("71001") ? 0 : 1);
            awaitScreen(() -> shown(stale, "物品编码: " + goods));
            press(row(stale, goods).findViewById(R.id.id_discuss_check_all_box));
        }
        awaitScreen(() -> shown(stale, "已选2个"));
        tapLater(stale.findViewById(R.id.id_discuss_check_all_disagree_button));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_agree_confirm_button).performClick();
        awaitScreen(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog.DiscussResultDialog);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View dealt = dialog.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(dealt, "以上 1 个物品已成交，请点击“拒绝议价”") != null && LaunchApp.findText(dealt, "物品编码   71002") != null);
        // the person reads the dialog first: the app drops a toast within 99 ms of the one before (ToastUtils)
        awaitScreen(() -> System.currentTimeMillis() - app.util2.ToastUtils.lastShowTime > 99);
        dealt.findViewById(R.id.confirm_button).performClick();
        awaitScreen(() -> LaunchApp.toasted("拒绝议价成功!"));
        assertEquals(dialog, org.robolectric.shadows.ShadowDialog.getLatestDialog());

        // opened again, 全选 and 同意 over 71003 and 71007's two bids: 71007 is sold to the first, its other bid named and rejected
        AuctionDiscussActivity last = Robolectric.buildActivity(AuctionDiscussActivity.class, opened).setup().get();
        RecyclerView left = last.findViewById(R.id.id_auction_discuss_recycler_view);
        awaitScreen(() -> left.getAdapter().getItemCount() == 4 && shown(last, "物品编码: 71003"));
        press(last.findViewById(R.id.id_discuss_check_all_check_box));
        awaitScreen(() -> shown(last, "已选3个"));
        tapLater(last.findViewById(R.id.id_discuss_check_all_button));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_agree_confirm_button).performClick();
        awaitScreen(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != dialog);
        View sold = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(sold, "以上 1 个物品已成交，请点击“拒绝议价”") != null && LaunchApp.findText(sold, "物品编码   71007") != null);
        // the person reads it first, the list behind it reloaded to the bid left open (the app shows the last reply it gets)
        awaitScreen(() -> left.getAdapter().getItemCount() == 2 && shown(last, "物品编码: 71007"));
        sold.findViewById(R.id.confirm_button).performClick();
        awaitScreen(() -> shown(last, "暂无议价商品~"));
    }

    @Test
    public void aSavedPriceRangeOpensWholeAfterALookAtTheRatio() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        AuctionDiscussActivity screen = Robolectric.buildActivity(AuctionDiscussActivity.class,
                fromFlutterRoute(MyFlutterActivity.METHOD_SaleBidBargainingView)).setup().get();
        awaitScreen(() -> shown(screen, "物品编码: 71001"));
        // 筛选 by 底价差额 200-300, confirmed
        View selector = screen.findViewById(R.id.id_new_params_selector);
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        OrderJobs.tap(selector, "筛选");
        PopupWindow rangePop = OrderJobs.shownPopup(shown);
        View range = rangePop.getContentView();
        android.widget.EditText low = range.findViewById(R.id.id_space_low_edit);
        android.widget.EditText high = range.findViewById(R.id.id_space_high_edit);
        low.setText("200");
        high.setText("300");
        range.findViewById(R.id.id_params_confirm_button).performClick();
        // opened again, 议价下调比例 looked at and the popup closed unconfirmed
        awaitScreen(() -> !rangePop.isShowing());
        OrderJobs.tap(selector, "筛选");
        awaitScreen(rangePop::isShowing);
        OrderJobs.tap(range, "底价差额");
        OrderJobs.tap(OrderJobs.shownPopup(rangePop).getContentView(), "议价下调比例");
        range.findViewById(R.id.id_level_close_image).performClick();
        // opened once more: the saved price range, as it was
        awaitScreen(() -> !rangePop.isShowing());
        OrderJobs.tap(selector, "筛选");
        awaitScreen(rangePop::isShowing);
        assertEquals("200-300", low.getText() + "-" + high.getText());
    }

    /** The server's date before a case sets its own: later tests start from it, not from the case's date. */
    private final long serverTimeBefore = TimeUtil.getStartTime();

    @After
    public void restoreServerTime() {
        TimeUtil.setStartTime(serverTimeBefore);
    }

    /** The seller's 议价记录 tab, its filter opened on the server date given in 2026; gives the start-time field. */
    private View openRecordsTimeFilter(int month, int day) {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        AuctionDiscussActivity screen = Robolectric.buildActivity(AuctionDiscussActivity.class,
                fromFlutterRoute(MyFlutterActivity.METHOD_SaleBidBargainingView)).setup().get();
        tap(screen.getWindow().getDecorView(), "议价记录");
        awaitScreen(() -> shown(screen, "物品编码: 71005"));
        View filterIcon = screen.findViewById(R.id.record_im);
        awaitScreen(filterIcon::isShown);
        TimeUtil.setStartTime(new GregorianCalendar(2026, month, day, 12, 0).getTimeInMillis());
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filterIcon.performClick();
        return OrderJobs.shownPopup(before).getContentView().findViewById(R.id.id_params_input_start_time_text);
    }

    @Test
    public void theRecordsTimeFilterOpensOnTheServersDateOnThe31st() {
        // the server's date is 30 November when the time picker is first looked at, and closed
        View startTime = openRecordsTimeFilter(Calendar.NOVEMBER, 30);
        startTime.performClick();
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("2026-11-30", ((TextView) dates.findViewById(R.id.id_picker_start_time_text)).getText().toString());
        dates.findViewById(R.id.id_picker_close_image).performClick();
        // and 31 December when it is opened again: it opens on that day
        TimeUtil.setStartTime(new GregorianCalendar(2026, Calendar.DECEMBER, 31, 12, 0).getTimeInMillis());
        startTime.performClick();
        assertEquals("2026-12-31", ((TextView) dates.findViewById(R.id.id_picker_start_time_text)).getText().toString());
        assertEquals("2026-12-31", ((TextView) dates.findViewById(R.id.id_picker_end_time_text)).getText().toString());
    }

    @Test
    public void aChosen31stStaysWhenTheTimeFilterOpensAgain() {
        // 31 October, the server's date then, confirmed as the time range
        View startTime = openRecordsTimeFilter(Calendar.OCTOBER, 31);
        startTime.performClick();
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dates.findViewById(R.id.id_date_picker_confirm_button).performClick();
        // two days on: 重置, the end date looked at (today, in November), closed unconfirmed
        TimeUtil.setStartTime(new GregorianCalendar(2026, Calendar.NOVEMBER, 2, 12, 0).getTimeInMillis());
        startTime.performClick();
        dates.findViewById(R.id.id_date_picker_reset_button).performClick();
        dates.findViewById(R.id.id_picker_end_time_text).performClick();
        dates.findViewById(R.id.id_picker_close_image).performClick();
        // opened again: the confirmed range, as it was
        startTime.performClick();
        assertEquals("2026-10-31", ((TextView) dates.findViewById(R.id.id_picker_start_time_text)).getText().toString());
        assertEquals("2026-10-31", ((TextView) dates.findViewById(R.id.id_picker_end_time_text)).getText().toString());
    }

    /** Ticks a box as a finger does: pressed while it is clicked. */
    private static void press(View box) {
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    /** The row of the bid on these goods. */
    private static View row(Activity screen, String goods) {
        View row = LaunchApp.findText(screen.getWindow().getDecorView(), "物品编码: " + goods);
        while (row.getId() != R.id.id_all_discuss_list_item_main_layout) row = (View) row.getParent();
        return row;
    }

    /** The count the Mine tab shows on its 暗拍议价 entry. */
    private static String bargainCounter(MainActivity main) {
        View entry = LaunchApp.findText(main.getWindow().getDecorView(), "暗拍议价");
        if (entry == null) return null;
        return ((TextView) ((View) entry.getParent()).findViewById(R.id.id_personal_recycler_sale_count_text)).getText().toString();
    }

    /** A person's next tap comes after the app's double-tap filter (ClickFilter). */
    private static void tapLater(View v) {
        awaitScreen(() -> System.currentTimeMillis() - ClickFilter.lastClickTime > ClickFilter.clickInterval);
        v.performClick();
    }

    private static boolean shown(Activity a, String text) {
        return LaunchApp.findText(a.getWindow().getDecorView(), text) != null;
    }
}
