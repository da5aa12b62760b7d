package com.dh.auction.ui.personalcenter.bill;

import static com.dh.auction.LaunchApp.findText;
import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dh.auction.R;

import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.stubserver.StubLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bill flow (Mine -> BillFlowActivity) against the stand-in server: the order tab lists a
 * payment for each paid order of the seed buyer (1999 and 899 yuan), none for the unpaid one; a row
 * opens its detail; filtered to failed flows the list is empty, and full again with all; the
 * margin tab, the buyer having paid no margin, shows that there are no flows. The detail shows each
 * value beside its label; the title bar's back arrow closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BillFlowJobTest extends StubLogin.LoggedIn {

    @Test
    public void paidOrdersAreListedAndTheMarginTabIsEmpty() {
        BillFlowActivity screen = Robolectric.buildActivity(BillFlowActivity.class, MineTab.open("账单流水")).setup().get();
        View root = screen.getWindow().getDecorView();
        waitForFrames(() -> findText(root, "PA202601010001") != null);
        assertNotNull(findText(root, "-1999"));
        assertNotNull(findText(root, "PA202601020001"));
        assertNotNull(findText(root, "-899"));
        assertNull(findText(root, "PA202601030001"));

        // a row opens its detail
        tapText(root, "PA202601010001");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillFlowDetailActivity.class.getName(), next.getComponent().getClassName());
        BillFlowDetailActivity detail = Robolectric.buildActivity(BillFlowDetailActivity.class, next).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitForFrames(() -> findText(detailRoot, "-1999") != null && findText(detailRoot, "交易流水") != null);
        // each value stands beside its label, in the same row
        View label = findText(detailRoot, "交易流水"), value = findText(detailRoot, "PA202601010001");
        int[] at = new int[2], valueAt = new int[2];
        label.getLocationOnScreen(at);
        value.getLocationOnScreen(valueAt);
        assertTrue(valueAt[0] >= at[0] + label.getWidth() && Math.abs(valueAt[1] - at[1]) < label.getHeight());

        // only failed flows: there are none; then all again
        tapText(root, "全部状态");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapText(pop, "失败");
        waitForFrames(() -> findText(root, "暂无流水~") != null);
        assertNull(findText(root, "PA202601010001"));
        tapText(root, "失败");
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部");
        waitForFrames(() -> findText(root, "PA202601010001") != null);

        tapText(root, "保证金流水");
        waitForFrames(() -> findText(root, "暂无流水~") != null);
        assertNull(findText(root, "PA202601010001"));

        // the title bar's back arrow shows and closes the screen
        ImageView back = screen.findViewById(R.id.id_bill_flow_list_back_image);
        assertTrue(back.isShown() && back.getDrawable() != null);
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
