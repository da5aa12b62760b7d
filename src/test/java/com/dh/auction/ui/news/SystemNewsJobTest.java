package com.dh.auction.ui.news;

import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.MainLooper.idleFor;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dh.auction.MainActivity;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.bean.NewsTotalBean;
import com.dh.auction.stubserver.StubLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.ui.news.NewsMainFragment;
import app.util2.SharedPrefs;

/**
 * The message centre against the stand-in server, whose seed account has one unread
 * announcement and one unread activity notice. The message tab shows both with their unread
 * counts; its 官方公告 and its 活动通知 row open their Flutter pages (the engine is a stand-in that
 * records them), and 全部已读 clears every count. The native announcements screen
 * (SystemNewsListActivity, which this version's tab no longer opens) lists the announcement only,
 * which opens its detail, and its "clear unread" marks only the announcements read.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNewsJobTest extends StubLogin.LoggedIn {

    @Test
    public void theMessageTabOpensTheNoticesAndClearsTheUnread() {
        // the person has agreed to the privacy policy, which the message tab asks for first
        SharedPrefs.putBoolean("is_security_click", true);
        MainActivity main = MineTab.show("消息");
        View root = main.getWindow().getDecorView();
        NewsMainFragment tab = (NewsMainFragment) main.pagerAdapter.getFragments().get(2);
        waitForFrames(() -> findText(root, "活动通知") != null && "1".contentEquals(tab.tvUnreadCount.getText()));

        tapText(root, "官方公告");
        assertTrue(lastRoute(), lastRoute().startsWith("open OfficialNoticePage "));
        idleFor(600);
        tapText(root, "活动通知");
        assertTrue(lastRoute(), lastRoute().startsWith("open MessageActiveNoticePage "));

        // the icon in the title bar turns into 全部已读
        tab.ivTabIndicator.performClick();
        tapText(root, "全部已读");
        waitForFrames(() -> centre().getTotalUnreadCount() == 0 && centre().mAnnouncements.unReadCount == 0);
    }

    @Test
    public void clearingUnreadMarksTheAnnouncementsRead() {
        assertEquals(1, centre().mAnnouncements.unReadCount);
        assertEquals(1, centre().activityBean.unReadCount);

        SystemNewsListActivity screen = Robolectric.buildActivity(SystemNewsListActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitForFrames(() -> findText(root, "平台公告") != null);
        assertNull(findText(root, "新品活动"));
        assertEquals(1, screen.newsAdapter.getCount());

        // the notice opens its detail
        tapText(root, "平台公告");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());

        // the icon in the title bar turns into 清除未读
        assertTrue(screen.tabNotice.isShown());
        screen.tabNotice.performClick();
        tapText(root, "清除未读");
        waitForFrames(() -> centre().mAnnouncements.unReadCount == 0);
        assertEquals(1, centre().activityBean.unReadCount);

        // the detail still shows the notice once the phone is turned
        Bundle state = new Bundle();
        Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().pause().stop().saveInstanceState(state).destroy();
        NewsDetailActivity turned = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup(state).get();
        assertEquals("平台公告", turned.titleView.getText().toString());
    }

    private static String lastRoute() {
        List<ShadowLog.LogItem> opened = ShadowLog.getLogsForTag("FlutterBoost");
        for (int i = opened.size() - 1; i >= 0; i--) if (opened.get(i).msg.startsWith("open ")) return opened.get(i).msg;
        return "";
    }

    /** The message centre's sections and unread counts, as the message tab loads them. */
    private static NewsTotalBean centre() {
        return NewsListViewModel.getNewsTitleAnTotalSynchronized(0);
    }
}
