package com.dh.auction.ui.news;

import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.NewsTotalBean;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Job 36 (message centre, tab "消息" -> SystemNewsListActivity) against the stand-in server, whose
 * seed account has one unread announcement and one unread activity notice: the announcements
 * screen lists the announcement only, which opens its detail; "clear unread" marks the announcements read, so that the
 * message centre's counts (as NewsMainFragment reads them) show none unread there, while the
 * activity notice stays unread.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNewsJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = StubServer.startForApp();
        StubLogin.loginApp();
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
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
    }

    /** The message centre's sections and unread counts, as the message tab loads them. */
    private static NewsTotalBean centre() {
        return NewsListViewModel.getNewsTitleAnTotalSynchronized(0);
    }
}
