package com.dh.auction.ui.activity.search;

import static com.dh.auction.LaunchApp.toasted;

import static com.dh.auction.BuyerJobs.findTextContaining;
import static com.dh.auction.BuyerJobs.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.ui.auctioncenter.lan.AuctionSearchAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util2.SharedPrefs;

/**
 * Guided find from the home tab's search box: choosing no model refuses the level step;
 * Apple's models (iPhone 13, a fixed-price goods, and iPhone 12, an auction lot) lead through the
 * level screen to the result, whose fixed-price zone lists iPhone 13 alone and whose auction session
 * lists iPhone 12; the choice, saved as a frequent-buy tag, is shown on the tag management screen. A
 * choice that finds nothing shows the recommend block, whose 一口价 and 暗拍 tabs load. A session not
 * begun opens only once its countdown to the start runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidedFindJobTest extends BuyerJobs {

    @Test
    public void chosenModelsFindTheirGoodsAndLotsAndKeepAsATag() {
        SelectModelAct select = openGuidedFind();

        select.findViewById(R.id.btn_select_level).performClick();
        waitFor(() -> toasted("请选择机型"));
        select.findViewById(R.id.all_button).performClick();
        select.findViewById(R.id.btn_select_level).performClick();
        SelectLevelAct level = opened(SelectLevelAct.class);
        level.findViewById(R.id.btn_confirm).performClick();

        SearchResultAct result = opened(SearchResultAct.class);
        View decor = result.getWindow().getDecorView();
        waitFor(() -> LaunchApp.findText(decor, "一口价") != null && LaunchApp.findText(decor, "周一手机暗拍场") != null);
        LaunchApp.tapText(decor, "一口价");
        PriceResultActivity fixed = opened(PriceResultActivity.class);
        waitFor(() -> findTextContaining(fixed, "iPhone 13") != null);
        assertNull(findTextContaining(fixed, "Mate 40 Pro"));
        fixed.finish();

        LaunchApp.tapText(decor, "周一手机暗拍场");
        AuctionSearchAc session = opened(AuctionSearchAc.class);
        waitFor(() -> findTextContaining(session, "iPhone 12") != null);
        session.finish();

        result.findViewById(R.id.btn_add_tag).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_input)).setText("苹果");
        pop.getContentView().findViewById(R.id.btn_complete).performClick();
        waitFor(() -> LaunchApp.findText(decor, "苹果") != null);
        result.findViewById(R.id.btn_tags_manager).performClick();
        OftenBuyTagsManageAct manage = opened(OftenBuyTagsManageAct.class);
        waitFor(() -> findTextContaining(manage, "苹果") != null);
        assertNotNull(findTextContaining(manage, "iPhone 13，iPhone 12"));
    }

    /** Xiaomi 12 at level B finds nothing: the recommend block's 一口价 tab, then its 暗拍 tab, loads, holding none of them either. */
    @Test
    public void anEmptyFindsRecommendBlockLoadsItsAuctionTab() {
        SelectModelAct select = openGuidedFind();
        LaunchApp.tapText(select.getWindow().getDecorView(), "Xiaomi");
        waitFor(() -> findTextContaining(select, "Xiaomi 12") != null);
        View model = findTextContaining(select, "Xiaomi 12");
        while (!model.isClickable()) model = (View) model.getParent();
        model.performClick();
        select.findViewById(R.id.btn_select_level).performClick();
        SelectLevelAct level = opened(SelectLevelAct.class);
        waitFor(() -> LaunchApp.findText(level.getWindow().getDecorView(), "B") != null);
        LaunchApp.tapText(level.getWindow().getDecorView(), "B");
        level.findViewById(R.id.btn_confirm).performClick();

        SearchResultAct result = opened(SearchResultAct.class);
        View decor = result.getWindow().getDecorView();
        waitFor(() -> findTextContaining(result, "为您推荐以下商品") != null);
        waitFor(() -> findTextContaining(result, "暂无相关物品") != null);
        LaunchApp.tapText(decor, "暗拍");
        waitFor(() -> findTextContaining(result, "暂无相关物品") != null);
        assertNull(findTextContaining(result, "系统繁忙"));
    }

    /**
     * Huawei's models: 周一晚间暗拍场, not begun, is listed under 即将开始 and not opened; once its countdown to the start
     * runs out, the result lists it as under way and it opens on its lots; once it has ended, the result lists it no more.
     */
    @Test
    public void aSessionNotBegunOpensOnceItsCountdownRunsOut() {
        SelectModelAct select = openGuidedFind();
        LaunchApp.tapText(select.getWindow().getDecorView(), "Huawei");
        waitFor(() -> findTextContaining(select, "Mate 40 Pro") != null);
        select.findViewById(R.id.all_button).performClick();
        select.findViewById(R.id.btn_select_level).performClick();
        opened(SelectLevelAct.class).findViewById(R.id.btn_confirm).performClick();

        SearchResultAct result = opened(SearchResultAct.class);
        View decor = result.getWindow().getDecorView();
        waitFor(() -> LaunchApp.findText(decor, "即将开始") != null && LaunchApp.findText(decor, "周一晚间暗拍场") != null);
        LaunchApp.tapText(decor, "周一晚间暗拍场");
        waitFor(() -> toasted("火速备货中，先逛逛其它场次"));

        server.passTime(Duration.ofHours(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        waitFor(() -> LaunchApp.findText(decor, "即将开始") == null && LaunchApp.findText(decor, "周一晚间暗拍场") != null);
        LaunchApp.tapText(decor, "周一晚间暗拍场");
        AuctionSearchAc session = opened(AuctionSearchAc.class);
        waitFor(() -> findTextContaining(session, "Mate 40 Pro") != null);
        session.finish();
        server.passTime(Duration.ofHours(6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(6));
        waitFor(() -> LaunchApp.findText(decor, "周一晚间暗拍场") == null);
    }

    /** The home tab's search box tapped: the guided find, its models shown. */
    private static SelectModelAct openGuidedFind() {
        SharedPrefs.putBoolean("is_security_click", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.et_keyword) != null && main.findViewById(R.id.et_keyword).isShown());
        main.findViewById(R.id.et_keyword).performClick();
        SelectModelAct select = opened(SelectModelAct.class);
        waitFor(() -> findTextContaining(select, "iPhone 12") != null);
        return select;
    }

    /** The screen the app asked to start, once it has asked (starts may be posted). */
    private static <T extends android.app.Activity> T opened(Class<T> screen) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return openNext(screen);
    }
}
