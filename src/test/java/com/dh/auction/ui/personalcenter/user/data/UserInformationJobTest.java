package com.dh.auction.ui.personalcenter.user.data;

import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.join.JoinEditAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.adapter.SettingUserAdapter;
import app.popup.NumberInputPopup;

/**
 * The profile (Mine -> UserInformationActivity) against the stand-in server: the screen shows
 * the account's id, masked phone and the business-manager row; the user taps that row, enters the
 * manager's invite code, and the row then shows the code the server keeps; 修改资料 opens the data change (JoinEditAc).
 */
@RunWith(RobolectricTestRunner.class)
public class UserInformationJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = StubServer.startForApp();
    }

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
        server.stop();
    }

    @Test
    public void profileShowsAndTakesTheManagersInviteCode() {
        // a joined account whose Ping An wallet is not open yet (the seed buyer's is)
        UserInfo user = com.dh.auction.ui.personalcenter.seller.SellerJobs.login("13800000002");
        UserInformationActivity screen = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitForFrames(() -> findText(root, String.valueOf(user.id)) != null);
        assertNotNull(findText(root, "138******02"));

        // the manager row is the fifth of a personal account, below the fold
        screen.recyclerView.scrollToPosition(4);
        waitForFrames(() -> managerValue(screen) != null);
        assertEquals("业务经理", managerRow(screen).getTitleText().getText().toString());
        assertEquals("添加", managerValue(screen));

        com.dh.auction.LaunchApp.tapText(managerRow(screen).itemView, "添加");
        NumberInputPopup popup = screen.getHelper();
        popup.binding.managerIdEdit.setText("123456");
        com.dh.auction.LaunchApp.tapText(popup.binding.getRoot(), "确定");

        // the profile comes back from the server with the code, and the row shows it
        waitForFrames(() -> "123456".equals(BaseApplication.getCurrentUser().inviteCode));
        waitForFrames(() -> "123456".equals(managerValue(screen)));

        // with its wallet not open, the account may change its data
        waitForFrames(() -> screen.findViewById(R.id.id_user_modify_button).getVisibility() == View.VISIBLE);
        com.dh.auction.LaunchApp.tapText(root, "修改资料");
        assertEquals(JoinEditAc.class.getName(),
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static SettingUserAdapter.SettingUserViewHolder managerRow(UserInformationActivity screen) {
        return (SettingUserAdapter.SettingUserViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(4);
    }

    /** The value the manager row shows; null while the list is being laid out again. */
    private static String managerValue(UserInformationActivity screen) {
        SettingUserAdapter.SettingUserViewHolder row = managerRow(screen);
        return row == null ? null : row.getValueText().getText().toString();
    }
}
