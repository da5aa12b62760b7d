package com.dh.auction.ui.personalcenter.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleDetailAct;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleManageAct;
import com.dh.auction.ui.personalcenter.mysale.AfterSaleRecordAct;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util2.PermissionUtils;

/**
 * The seller's after-sale orders, as Mine "售后订单" opens them (AfterSaleManageAct): the
 * seller opens two pending orders in turn from their detail screens: agrees to the return of the
 * first (after cancelling the confirmation once) and makes up a difference on the second (an amount
 * above what the buyer paid is refused); both move to 处理中, and 售后完成 (AfterSaleRecordAct)
 * (from the Mine tab too) lists the solved order. Then the seller appeals a third (70004) with a
 * picture and a video picked and uploaded on the appeal sheet, and the detail shows the appeal sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerAfterSaleJobTest extends SellerJobs {

    @Test
    public void theSellerTakesOneOrderBackAndMakesUpTheOtherFromTheirDetail() throws Exception {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        ActivityController<AfterSaleManageAct> listScreen = Robolectric.buildActivity(AfterSaleManageAct.class,
                MineTab.open("售后订单")).setup();
        AfterSaleManageAct list = listScreen.get();
        RecyclerView orders = list.findViewById(R.id.rv_after_sale);

        for (String goods : new String[]{"70001", "70002"}) {
            // the order comes first: the list has dropped the one handled before it
            awaitScreen(() -> shownText(list, goods) && (goods.equals("70001") || !shownText(list, "70001")));
            // the price the buyer paid, in yuan: ¥1,500 and ¥1,501
            String paid = goods.equals("70001") ? "¥1,500" : "¥1,501";
            assertNotNull(LaunchApp.findText(list.getWindow().getDecorView(), paid));
            tap(list.getWindow().getDecorView(), "处理售后");
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(goods, open.getStringExtra("key_goods_id"));
            listScreen.pause().stop();
            ActivityController<AfterSaleDetailAct> detailScreen = Robolectric.buildActivity(AfterSaleDetailAct.class, open).setup();
            AfterSaleDetailAct detail = detailScreen.get();
            View returnGoods = detail.findViewById(R.id.btn_return_goods);
            awaitScreen(() -> returnGoods.isShown() && returnGoods.getHeight() > 0);
            View price = LaunchApp.findText(detail.getWindow().getDecorView(), paid);
            assertNotNull("成交价 " + paid, price);
            assertNotNull(LaunchApp.findText((View) price.getParent(), "成交价"));

            if (goods.equals("70001")) {
                // a second thought: the confirmation is cancelled and nothing changes
                tap(detail.getWindow().getDecorView(), "退货");
                tap(confirmPopup().getContentView(), "取消");
                awaitScreen(() -> !confirmPopup().isShowing());
                assertEquals(View.VISIBLE, returnGoods.getVisibility());
                tap(detail.getWindow().getDecorView(), "退货");
                tap(confirmPopup().getContentView(), "确定");
            } else {
                // the seller makes up a difference, at most what the buyer paid (成交价 ¥1,501)
                tap(detail.getWindow().getDecorView(), "补差");
                View makeUp = confirmPopup().getContentView();
                awaitScreen(() -> onScreen(LaunchApp.findText(makeUp, "补差金额")) && onScreen(LaunchApp.findText(makeUp, "取消"))
                        && onScreen(LaunchApp.findText(makeUp, "确定")) && onScreen(makeUp.findViewById(R.id.et_input_price))
                        && onScreen(LaunchApp.findText(makeUp, "¥1,501")));
                EditText amount = makeUp.findViewById(R.id.et_input_price);
                amount.setText("1502");
                tap(makeUp, "确定");
                awaitScreen(() -> LaunchApp.toasted("请输入正确的补差金额"));
                amount.setText("100");
                tap(makeUp, "确定");
                awaitScreen(() -> !confirmPopup().isShowing());
            }
            // the detail reloads: the order is handled, its buttons are gone
            awaitScreen(() -> !returnGoods.isShown());
            // back to the list, which reloads
            detailScreen.pause().stop().destroy();
            listScreen.restart().resume();
        }
        awaitScreen(() -> !shownText(list, "70001") && !shownText(list, "70002") && shownText(list, "70003"));

        tap(list.getWindow().getDecorView(), "处理中");
        awaitScreen(() -> orders.getAdapter().getItemCount() == 2 && shownText(list, "70001"));
        orders.scrollToPosition(1);
        awaitScreen(() -> shownText(list, "70002"));

        AfterSaleRecordAct records = Robolectric.buildActivity(AfterSaleRecordAct.class, MineTab.open("售后完成")).setup().get();
        awaitScreen(() -> shownText(records, "70032") && shownText(records, "¥1,531"));
        assertFalse(shownText(records, "70001"));

        // the seller appeals 70004 (no cloud video): a picked picture and video show as tiles on the
        // appeal sheet at once, the picture opens in the viewer, and 提交 sends their addresses
        tap(list.getWindow().getDecorView(), "待处理");
        awaitScreen(() -> shownText(list, "70004"));
        View row = LaunchApp.findText(orders, "70004");
        while (row.getParent() != orders) row = (View) row.getParent();
        tap(row, "处理售后");
        AfterSaleDetailAct detail = Robolectric.buildActivity(AfterSaleDetailAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View appeal = detail.findViewById(R.id.btn_appeal);
        awaitScreen(() -> appeal.isShown() && appeal.getHeight() > 0);
        tap(detail.getWindow().getDecorView(), "申诉");
        View sheet = confirmPopup().getContentView();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.requiredPermissions.toArray(new String[0]));
        pick(sheet, R.id.rv_photo, "0/8", "1/8", "appeal.jpg");
        ((ViewGroup) sheet.findViewById(R.id.rv_photo)).getChildAt(0).findViewById(R.id.id_mas_media_show).performClick();
        View viewer = confirmPopup().getContentView();
        awaitScreen(() -> onScreen(viewer.findViewById(R.id.id_picture_show_image)));
        viewer.findViewById(R.id.id_web_view_back_image).performClick();
        pick(sheet, R.id.rv_video, "0/3", "1/3", "appeal.mp4");
        tap(sheet, "提交");
        View sellerAppeal = detail.findViewById(R.id.seller_appeal_info);
        awaitScreen(() -> !appeal.isShown() && sellerAppeal.isShown());
        tap(sellerAppeal, "商家申诉信息");
        awaitScreen(() -> LaunchApp.findText(sellerAppeal, "申诉图片") != null && LaunchApp.findText(sellerAppeal, "申诉视频") != null);
    }

    /** A solved make-up (70035) whose amount the record leaves out shows its 处理结果 as 补差. */
    @Test
    public void aSolvedMakeUpWithoutItsAmountShowsItsResult() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AfterSaleDetailAct.class)
                .putExtra("key_goods_id", "70035").putExtra("key_order_no", "202601020035").putExtra("key_is_completed", true);
        AfterSaleDetailAct detail = Robolectric.buildActivity(AfterSaleDetailAct.class, open).setup().get();
        awaitScreen(() -> LaunchApp.findText(detail.getWindow().getDecorView(), "处理结果") != null);
        View result = (View) LaunchApp.findText(detail.getWindow().getDecorView(), "处理结果").getParent();
        assertNotNull(LaunchApp.findText(result, "补差"));
    }

    /** Taps the add tile (showing count) in the sheet's list, picks the file in the album screen and waits for its tile to upload. */
    private static void pick(View sheet, int list, String count, String counted, String file) throws Exception {
        // the picture selector drops a tap within 600 ms of its last one (a static stamp, maybe ahead)
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        awaitScreen(() -> LaunchApp.findText(sheet, count) != null);
        tap(sheet, count);
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/" + file);
        picked.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/files/activity_3001.jpg"), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setPath(Uri.fromFile(picked).toString());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        ViewGroup tiles = sheet.findViewById(list);
        awaitScreen(() -> LaunchApp.findText(tiles, counted) != null);
        awaitScreen(() -> !tiles.getChildAt(0).findViewById(R.id.id_ams_media_cover_layout).isShown());
    }

    private static PopupWindow confirmPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        return pop;
    }

    /** Shown, with a size, within the window: a person sees it. */
    private static boolean onScreen(View v) {
        if (v == null || !v.isShown() || v.getHeight() == 0) return false;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] >= 0 && at[1] + v.getHeight() <= v.getRootView().getHeight() && at[0] >= 0 && at[0] + v.getWidth() <= v.getRootView().getWidth();
    }

    private static boolean shownText(Activity a, String text) {
        return LaunchApp.findText(a.getWindow().getDecorView(), text) != null;
    }
}
