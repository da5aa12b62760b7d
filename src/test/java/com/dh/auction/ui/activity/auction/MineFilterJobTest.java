package com.dh.auction.ui.activity.auction;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.bean.BooleanResponse;
import com.dh.auction.ui.activity.fixedprice.FixedPriceGoodsListAct;
import com.dh.auction.ui.activity.fixedprice.FixedPriceListJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved "frequent buy" filters: a fineness chosen in the filter bar is saved from 常购 under a
 * name; the filter bar's 常购 lists it beside the buyer's two saved filters;
 * 管理 opens MineFilterManagerListActivity, where one is put on top, renamed (a blank name is
 * refused) and the other deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFilterJobTest extends BuyerJobs {

    @Test
    public void savedFiltersAreListedToppedRenamedAndDeleted() {
        save("{\"title\":\"iPhone 13 A\",\"type\":1,\"appHomeSearchVO\":{\"modelNameList\":[\"iPhone 13\"],\"evaluationLevelList\":[\"A\"]}}");
        save("{\"title\":\"Mate 40 Pro B\",\"type\":1,\"appHomeSearchVO\":{\"modelNameList\":[\"Mate 40 Pro\"],\"evaluationLevelList\":[\"B\"]}}");

        FixedPriceGoodsListAct list = FixedPriceListJobTest.openActivity();
        waitFor(() -> findTextContaining(list, "iPhone 13") != null);

        // a fineness chosen in the filter bar is saved from 常购's 保存常购 under a name
        list.findViewById(R.id.bt_three).performClick();
        View levels = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findTextContaining(levels, "95新") != null);
        // it takes the height free below the bar, down to the bottom of the screen
        View window = levels.getRootView();
        int[] at = new int[2];
        waitFor(() -> {
            window.getLocationOnScreen(at);
            return at[1] + window.getHeight() == list.getWindow().getDecorView().getHeight();
        });
        LaunchApp.tapText(levels, findTextContaining(levels, "95新").getText().toString());
        levels.findViewById(R.id.confirm_bt).performClick();
        list.findViewById(R.id.bt_five).performClick();
        View frequentPop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // tapped where a person sees it: whole within the popup, which takes the height below the bar
        View saveButton = frequentPop.findViewById(R.id.save_bt);
        Rect seen = new Rect();
        waitFor(() -> saveButton.getGlobalVisibleRect(seen) && seen.height() == saveButton.getHeight());
        LaunchApp.tapText(frequentPop, "保存常购");
        View save = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) save.findViewById(R.id.input_et)).setText("95新常购");
        save.findViewById(R.id.bt_save).performClick();

        list.findViewById(R.id.bt_five).performClick();
        View frequent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> findTextContaining(frequent, "Mate 40 Pro B") != null && findTextContaining(frequent, "iPhone 13 A") != null
                && findTextContaining(frequent, "95新常购") != null);
        findTextContaining(frequent, "管理").performClick();

        MineFilterManagerListActivity manager = openNext(MineFilterManagerListActivity.class);
        waitFor(() -> title(manager, 0).equals("iPhone 13 A") && title(manager, 1).equals("Mate 40 Pro B"));

        row(manager, 1).findViewById(R.id.top_up_tv).performClick();
        waitFor(() -> title(manager, 0).equals("Mate 40 Pro B"));

        row(manager, 0).findViewById(R.id.modify_name_tv).performClick();
        View edit = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText name = edit.findViewById(R.id.id_input_edit);
        name.setText("");
        edit.findViewById(R.id.id_bid_price_confirm_button).performClick();
        assertEquals("Mate 40 Pro B", title(manager, 0));
        name.setText("华为常购");
        edit.findViewById(R.id.id_bid_price_confirm_button).performClick();
        waitFor(() -> title(manager, 0).equals("华为常购"));

        row(manager, 1).findViewById(R.id.delete_tv).performClick();
        waitFor(() -> ((RecyclerView) manager.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);
        waitFor(() -> title(manager, 0).equals("华为常购") && title(manager, 1).equals("95新常购"));
    }

    /** Saves a filter as the filter bar's save popup does. */
    private static void save(String filter) {
        MineFilterListResultViewModel vm = new MineFilterListResultViewModel();
        List<BooleanResponse> saved = new ArrayList<>();
        vm.getSaveResultLiveData().observeForever(saved::add);
        vm.saveMineFilter(filter);
        waitFor(() -> !saved.isEmpty());
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? "" : String.valueOf(((TextView) h.itemView.findViewById(R.id.title_tv)).getText());
    }
}
