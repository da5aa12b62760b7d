package com.dh.auction.ui.activity.auction;

import static com.dh.auction.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.BooleanResponse;
import com.dh.auction.bean.MineFilterListBean;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.params.MineFilterParams;
import com.dh.auction.stubserver.StubLogin;
import com.dh.auction.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 15 (saved "frequent buy" filters) through MineFilterListResultViewModel against the
 * stand-in server: saved filters are listed, a filter put on top comes first, a deleted one is
 * gone; no list is asked for without a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFilterJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        StubLogin.seedAccount(server);
        UserInfo user = new UserInfo();
        user.id = 1;
        user.phone = StubLogin.SEED_PHONE;
        BaseApplication.setUserInfo(user);
    }

    @After
    public void tearDown() {
        BaseApplication.setUserInfo(null);
        server.stop();
    }

    @Test
    public void savedFiltersAreListedToppedAndDeleted() {
        MineFilterListResultViewModel vm = new MineFilterListResultViewModel();
        List<BooleanResponse> saved = record(vm.getSaveResultLiveData());
        vm.saveMineFilter("{\"title\":\"iPhone 13 B\",\"type\":1}");
        waitFor(() -> saved.size() == 1);
        vm.saveMineFilter("{\"title\":\"Mate 60 A\",\"type\":1}");
        waitFor(() -> saved.size() == 2);

        List<MineFilterListBean> lists = record(vm.getResultLiveData());
        vm.getMineFilterList(1);
        waitFor(() -> lists.size() == 1);
        assertEquals(2, lists.get(0).data.size());
        assertEquals("iPhone 13 B", lists.get(0).data.get(0).title);
        MineFilterListBean.DataDTO second = lists.get(0).data.get(1);

        List<BooleanResponse> topped = record(vm.getTopUpFilterResultLiveData());
        MineFilterParams top = new MineFilterParams();
        top.id = second.id;
        top.type = second.type;
        vm.setTopUpMineFilter(top);
        waitFor(() -> topped.size() == 1);
        vm.getMineFilterList(1);
        waitFor(() -> lists.size() == 2);
        assertEquals("Mate 60 A", lists.get(1).data.get(0).title);
        assertEquals(1, lists.get(1).data.get(0).topping);

        List<BooleanResponse> deleted = record(vm.getDeleteResultLiveData());
        vm.deleteMineFilter(second.id);
        waitFor(() -> deleted.size() == 1);
        vm.getMineFilterList(1);
        waitFor(() -> lists.size() == 3);
        assertEquals(1, lists.get(2).data.size());
        assertEquals("iPhone 13 B", lists.get(2).data.get(0).title);
    }

    @Test
    public void noListWithoutLoggedInUser() {
        BaseApplication.setUserInfo(null);
        MineFilterListResultViewModel vm = new MineFilterListResultViewModel();
        List<MineFilterListBean> lists = record(vm.getResultLiveData());
        vm.getMineFilterList(1);
        waitFor(() -> lists.size() == 1);
        assertNotNull(lists.get(0));
        assertTrue(lists.get(0).data == null || lists.get(0).data.isEmpty());
    }

    private static <T> List<T> record(LiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        return values;
    }

}
