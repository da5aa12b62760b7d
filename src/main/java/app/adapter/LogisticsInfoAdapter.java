/*
 * Renders a shipment's tracking log as a vertical timeline. Each row gets a status label, a
 * formatted scan time, remark text, a status dot, and a connecting line whose height is set after
 * layout to match the row. Row 0 is highlighted with a larger orange dot and orange text, and
 * later rows are gray. In-transit rows past row 0 depend on the lastTransportPoint flag, which is
 * shared across binds: the first one bound after a reset keeps a normal dot and its label, while
 * later ones get a small hollow dot with no label. The collapsed flag decides whether one row or
 * all rows are shown.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.LogInfo;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtil;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

public class LogisticsInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setData replaces its contents, and getItemCount and onBindViewHolder index into it directly.
     */
    public final List<LogInfo> logisticsList = new ArrayList<>();
    /**
     * Per getItemCount, true shows every entry and false shows only the first.
     */
    public boolean collapsed = false;
    /**
     * setData and setCollapsed reset it to true, and the first status-3 entry bound afterwards
     * clears it.
     */
    public boolean lastTransportPoint = true;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_logistics_info_for_order, parent, false);

        return new LogisticsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final LogInfo log = logisticsList.get(position);
        // A null entry leaves the recycled row showing whatever it bound last.
        if (log == null) {
            return;
        }

        final LogisticsViewHolder logisticsViewHolder = (LogisticsViewHolder) holder;

        // The line height is reset to 0 here and set again by adjustItemHeight after layout, so a
        // recycled holder does not keep the previous row's line height.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (logisticsViewHolder.linkLineView).getLayoutParams();
        //item初始高度 不存在
        layoutParams.height = 0;

        // A tab and a space are appended after the label. Unknown codes give an empty label, so
        // only that padding is shown.
        String statusText = getStatusText(log.status) + "\t ";

        logisticsViewHolder.statusText.setText(statusText);
        String timeText = DateUtil.formatDateTime(log.scanTime);
        logisticsViewHolder.timeText.setText(timeText);

        logisticsViewHolder.progressText.setText((log.remark));

        //第一个点：高亮
        if (position == 0) {
            // Row 0 gets the current-dot style whatever its status, and the status-3 branch below
            // never restyles position 0.
            setDotStyle(logisticsViewHolder.checkPointView, true, false);
            //小时
            logisticsViewHolder.timeText.setTextColor(logisticsViewHolder.statusText.getContext().getResources().getColor(R.color.orange_FF4C00));
            //状态
            logisticsViewHolder.statusText.setTextColor(logisticsViewHolder.timeText.getContext().getResources().getColor(R.color.orange_FF4C00));
            //进度描述
            logisticsViewHolder.progressText.setTextColor(logisticsViewHolder.timeText.getContext().getResources().getColor(R.color.black_131415));
        } else {
            //其他点：默认 灰色
            setDotStyle(logisticsViewHolder.checkPointView, false, false);
            //状态
            logisticsViewHolder.statusText.setTextColor(logisticsViewHolder.statusText.getContext().getResources().getColor(R.color.text_color_gray_666666));
            //小时
            logisticsViewHolder.timeText.setTextColor(logisticsViewHolder.timeText.getContext().getResources().getColor(R.color.text_color_gray_666666));
            //进度描述
            logisticsViewHolder.progressText.setTextColor(logisticsViewHolder.timeText.getContext().getResources().getColor(R.color.text_color_gray_999999));
        }

        // Status 3 is handled after the color pass so it can override the dot. A status-3 row 0
        // keeps its highlight but still clears the flag. Traced in bind order, statuses 3,3,3 give
        // an orange row 0 and hollow, unlabeled rows 1 and 2. Statuses 4,3,3 give a gray, labeled
        // row 1 and a hollow row 2.
        if (log.status == 3) {
            if (position != 0) {
                //运输途中
                if (isLastTransportPoint()) {
                    setDotStyle(logisticsViewHolder.checkPointView, false, false);
                } else {
                    setDotStyle(logisticsViewHolder.checkPointView, false, true);
                    logisticsViewHolder.statusText.setText("");
                }
            }
            setLastTransportPoint(false);
        }
        // Posting defers the adjustment until the row has been laid out, because getHeight returns
        // 0 before that. Position is captured at bind time.
        logisticsViewHolder.mainLayout.post(() -> adjustItemHeight(logisticsViewHolder, position));
    }

    /**
     * Looks up the row's views once per inflated layout, so binds reuse them.
     */
    public static class LogisticsViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout mainLayout;
        //状态点
        public View checkPointView;
        public TextView statusText;
        //时间
        public TextView timeText;
        //描述
        public TextView progressText;
        public View linkLineView;

        public LogisticsViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_log_main_layout_for_order);
            checkPointView = itemView.findViewById(R.id.id_log_check_point_for_order);
            linkLineView = itemView.findViewById(R.id.id_logistics_link_line_for_order);

            statusText = itemView.findViewById(R.id.id_log_status_text_for_order);
            timeText = itemView.findViewById(R.id.id_log_time_hour_text_for_order);
            progressText = itemView.findViewById(R.id.id_log_progress_two_for_order);
        }
    }

    /**
     * Sets the connecting line to the measured row height. Row 0's line gets an 8dp top margin,
     * and the last row's line is made 16dp shorter than the row. For example, a 60px last row at
     * 2x density gets 60 − 32 = 28px.
     */
    private void adjustItemHeight(LogisticsViewHolder viewHolder, int position){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (viewHolder.linkLineView).getLayoutParams();
        int mainHeight = viewHolder.mainLayout.getHeight();
        layoutParams.height = mainHeight;
        viewHolder.linkLineView.requestLayout();

        if (position == 0){
            layoutParams.topMargin = (int)DimenUtils.dpToPx(8f);
        } else {
            layoutParams.topMargin = 0;
        }

        // The last index comes from getItemCount, so in the one-row state row 0 is also last and
        // gets both the margin and the shortening.
        if (position == getItemCount() - 1) {
            layoutParams.height = (int) (layoutParams.height - DimenUtils.dpToPx(16f));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 entries give 5 rows when collapsed is true and 1 row when it is false. An
        // empty list gives 0 either way.
        if(logisticsList.size() < 1 || collapsed){
            return logisticsList.size();
        }
        return 1;
    }

    /**
     * Returns this so calls can be chained. A null argument just clears the list.
     */
    public LogisticsInfoAdapter setData(List<LogInfo> data){
        logisticsList.clear();
        if (data != null) {
            logisticsList.addAll(data);
        }

        //依旧默认存在一条 运输中物流信息
        setLastTransportPoint(true);
        notifyDataSetChanged();
        return this;
    }

    public int getDataSize(){
        return logisticsList.size();
    }

    public LogisticsInfoAdapter setCollapsed(boolean collapsed){
        this.collapsed = collapsed;
        notifyDataSetChanged();
        // notifyDataSetChanged only schedules the rebind, so resetting the flag after it still
        // takes effect before the rows are rebound.
        setLastTransportPoint(true);
        return this;
    }

    //0 已下单 1 待取件 2 已发货 3 运输中 4 已签收 5 已取消 6 派送中
    public final String getStatusText(int status) {
        // Any code outside 0 to 6 matches no case and returns this empty string.
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "已下单";
                break;
            case 1:
                statusText = "待取件";
                break;
            case 2:
                statusText = "已发货";
                break;
            case 3:
                statusText = "运输中";
                break;
            case 4:
                statusText = "已签收";
                break;
            case 5:
                statusText = "已取消";
                break;
            case 6:
                statusText = "派送中";
                break;
        }
        return statusText;
    }

    public final boolean isLastTransportPoint(){
        LogUtil.debug("LogisticsInfoAdapter", "isTheLastTransportPoint = " + lastTransportPoint);
        return lastTransportPoint;
    }

    public final void setLastTransportPoint(boolean isLast){
        lastTransportPoint = isLast;
    }

    /**
     * The current-dot flag wins, so passing true for both gives the orange dot. The three styles
     * are a 10dp solid orange dot, a 6dp white dot with a 1-width gray stroke, and an 8dp solid
     * gray dot. Sizes are written into the target's existing layout params.
     */
    public static void setDotStyle(@Nullable View target, boolean isCurrentDot, boolean isIntersectionDot) {
        if (target == null) {
            return;
        }
        //状态点样式
        Drawable gradientDrawable;
        //尺寸
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (isCurrentDot) {
            //物流状态当前点
            gradientDrawable = DrawableUtils.roundedSolid(target.getContext().getResources().getColor(R.color.orange_FF4C00), 50);
            target.setBackground(gradientDrawable);
            params.height = (int)DimenUtils.dpToPx(10f);
            params.width = (int)DimenUtils.dpToPx(10f);
        } else if (isIntersectionDot) {
            //物流状态路线交集点
            gradientDrawable = DrawableUtils.roundedStrokeFixed(target.getContext().getResources().getColor(R.color.white_cccccc),
                    target.getContext().getResources().getColor(R.color.white),
                    1,
                    6,6);
            target.setBackground(gradientDrawable);
            params.height = (int)DimenUtils.dpToPx(6f);
            params.width = (int)DimenUtils.dpToPx(6f);
        } else {
            //物流状态点
            gradientDrawable = DrawableUtils.roundedSolid(target.getContext().getResources().getColor(R.color.gray_D1D1D1), 50);
            target.setBackground(gradientDrawable);
            params.height = (int)DimenUtils.dpToPx(8f);
            params.width = (int)DimenUtils.dpToPx(8f);
        }

    }

    /**
     * Returns early when the list is already empty, so no rebind is triggered.
     */
    public void clearData() {
        if (logisticsList.size() == 0) {
            return;
        }
        logisticsList.clear();
        notifyDataSetChanged();
    }

}
