/*
 * Holds fixed label sets for the order-detail info rows and computes how much of an order's
 * countdown remains.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.LogUtil;
import app.util2.TimeUtil;

public abstract class OrderDetailInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String[] orderColumns = {
            "订单类型", "场次名称", "场次编号", "订单编号", "订单创建时间", "订单状态", "物品数量", "订单金额"
    };

    /**
     * The same labels as orderColumns, with one extra entry after the creation-time label.
     */
    public static final String[] orderColumnsWithShipTime = {
            "订单类型", "场次名称", "场次编号", "订单编号", "订单创建时间", "发货时间", "订单状态", "物品数量", "订单金额"
    };
    public static final String[] paymentColumns = {"当前状态", "支付方式", "支付时间", "支付流水号"};

    /**
     * 计算剩余的倒计时
     */
    public static long calcRemainingSpace(long createTime, long expirationTime, int bidType) {
        // Multiplying by 1000 turns expirationTime into milliseconds. Example: 1800 gives
        // 1,800,000; with 600,000 ms elapsed since createTime, 1,200,000 remains. The result goes
        // negative once expired, and bidType is only logged.
        long totalSpace = expirationTime * 1000;
        long parse = TimeUtil.getStartTime() - createTime;
        long space = totalSpace - parse;
        LogUtil.debug("OrderDetailOrderInfoAdapter", "expirationTime = " + expirationTime + " - totalSpace = " + totalSpace + " - parse = " + parse);
        LogUtil.debug("OrderDetailOrderInfoAdapter", "space = " + space + " - createTime = " + createTime + " - bidType = " + bidType);
        return space;
    }
}
