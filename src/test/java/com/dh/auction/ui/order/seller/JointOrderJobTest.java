package com.dh.auction.ui.order.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Job 43, joint orders: SellerOrderListActivity lists the seller's orders to ship (its first tab)
 * with their count, and a tapped order opens SellerOrderDetailActivity, which shows that order's
 * state from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class JointOrderJobTest extends SellerJobs {

    @Test
    public void ordersToShipAreListedAndOneOpensItsDetail() {
        ShadowChoreographer.setPaused(true);
        SellerOrderListActivity list = Robolectric.buildActivity(SellerOrderListActivity.class).setup().get();
        RecyclerView orders = list.findViewById(R.id.id_seller_order_recycler);
        // the count header, the two orders to ship and the end-of-list row
        awaitScreen(() -> orders.getAdapter().getItemCount() == 4);
        RecyclerView.ViewHolder header = bind(orders, 0);
        assertEquals("共2个订单", ((TextView) header.itemView).getText().toString());

        bind(orders, 1).itemView.findViewById(R.id.id_item_seller_order_item_main_layout).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SellerOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("JO202601050001", open.getStringExtra("key_seller_order_no"));

        SellerOrderDetailActivity detail = Robolectric.buildActivity(SellerOrderDetailActivity.class, open).setup().get();
        TextView status = detail.findViewById(R.id.id_seller_order_detail_title_text);
        awaitScreen(() -> "待发货".contentEquals(status.getText()));
    }

    /** The row that the list shows at this position, bound by its adapter. */
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row;
    }
}
