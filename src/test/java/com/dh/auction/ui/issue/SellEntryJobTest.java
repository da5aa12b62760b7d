package com.dh.auction.ui.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.util2.SharedPrefs;

/**
 * Job 40, the "Sell" entry: the main screen's sell button checks the account in order (joined,
 * seller agreement, contract, seller status, wallet) and opens the sell page (GoodsIssueActivity)
 * only when all pass; the sell page shows the hot-sale ranking of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SellEntryJobTest extends SellerJobs {

    @Test
    public void onlyAnActiveSellerReachesTheSellPage() {
        ShadowChoreographer.setPaused(true);
        // the privacy terms were agreed on an earlier start
        SharedPrefs.putBoolean("is_security_click", true);

        // the seed buyer signed, but their seller account is not active
        MainActivity main = openMain();
        main.findViewById(R.id.btn_sell).performClick();
        awaitScreen(() -> "卖家账号已失效，请联系客服申请卖货".equals(toastText()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        login("13800000003");
        main = openMain();
        main.findViewById(R.id.btn_sell).performClick();
        awaitScreen(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent issue = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsIssueActivity.class.getName(), issue.getComponent().getClassName());

        GoodsIssueActivity page = Robolectric.buildActivity(GoodsIssueActivity.class, issue).setup().get();
        RecyclerView hot = page.findViewById(R.id.recycler_view_1);
        awaitScreen(() -> hot.getAdapter().getItemCount() == 2);
        assertEquals("iPhone 13", rowName(hot, 0));
        assertEquals("Mate 40", rowName(hot, 1));
        assertNotNull("the seller (sellerType 2) may publish single goods", LaunchApp.findText(page.getWindow().getDecorView(), "单台发布"));
    }

    /** The model name that the list's row shows at this position. */
    private static String rowName(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.name_text)).getText().toString();
    }

    /** The app's toasts carry their text in their own layout. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.id_toast_text)).getText().toString();
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    private MainActivity openMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(c);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return c.get();
    }
}
