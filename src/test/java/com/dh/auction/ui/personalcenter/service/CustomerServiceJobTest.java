package com.dh.auction.ui.personalcenter.service;

import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.ui.personalcenter.MineTab;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Customer service: the headset in the Mine tab's title bar opens the customer-service
 * chat (the Qiyu stand-in records what it is handed), which carries the user's details and the
 * entry it was opened from.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest extends StubLogin.LoggedIn {

    @Test
    public void theHeadsetOpensTheChatWithTheUsersDetails() throws Exception {
        MainActivity main = MineTab.show();
        View headset = ((Fragment) main.pagerAdapter.getFragments().get(3)).requireView().findViewById(R.id.service_im);
        waitForFrames(headset::isShown);
        int[] at = new int[2];
        headset.getLocationInWindow(at);
        assertTrue(at[1] >= 0 && at[1] + headset.getHeight() <= main.getWindow().getDecorView().getHeight());
        headset.performClick();

        List<String> chats = ShadowLog.getLogsForTag("Unicorn").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("openServiceActivity")).collect(Collectors.toList());
        assertEquals(1, chats.size());
        assertTrue(chats.get(0), chats.get(0).startsWith("openServiceActivity: 在线客服"));
        JSONObject custom = new JSONObject(chats.get(0).substring(chats.get(0).indexOf('{')));
        assertEquals("个人中心", custom.getString("入口位置"));
        assertTrue(custom.getString("注册时间").matches("\\d{4}-\\d{2}-\\d{2}.*"));
        // the seed buyer is no seller: its seller type is sent empty
        assertEquals("", custom.getString("商家类型"));
    }
}
