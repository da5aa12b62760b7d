/*
 * Shows shipment tracking as one list: row 0 is a header with the carrier icon, names and tracking
 * number, and each later row is a log entry drawn by a nested LogisticsInfoAdapter. Creation and
 * binding of log rows are forwarded to the nested adapter with positions shifted down by one, and
 * the row count comes from its data size. The constructor puts the nested adapter in its collapsed
 * state.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.LogInfo;
import com.dh.auction.bean.order.ExpressInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.util2.TextUtil;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owns the log entries; its data size decides how many rows follow the header.
     */
    public LogisticsInfoAdapter logInfoAdapter;
    public ExpressInfo.ExpressAddBean expressInfo;

    public LogisticsAdapter() {
        logInfoAdapter = new LogisticsInfoAdapter();
        logInfoAdapter.setCollapsed(true);
    }


    public final void resetLogs() {
        logInfoAdapter.clearData();
        notifyDataSetChanged();
    }

    public void setLogList(List<LogInfo> logList) {
        logInfoAdapter.setData(logList);
        notifyDataSetChanged();
    }

    /**
     * New shipment info clears the old logs first, so entries from earlier info do not stay under
     * the new header. The count is always at least one, so the header is refreshed every time.
     */
    public void setExpressInfo(ExpressInfo.ExpressAddBean expressInfo) {
        this.expressInfo = expressInfo;
        resetLogs();
        if(getItemCount()>0) {
            notifyItemChanged(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ExpressHeaderViewHolder ){
            bindHeader((ExpressHeaderViewHolder)holder, position);
            return;
        }

        // List position 1 maps to nested position 0, position 2 to 1, and so on.
        if(holder instanceof LogisticsInfoAdapter.LogisticsViewHolder && position > 0) {
            logInfoAdapter.onBindViewHolder(holder, position-1);
        }
    }

    public final void bindHeader(ExpressHeaderViewHolder holder, int po) {
        if( expressInfo != null) {
            Glide.with(holder.expressIcon.getContext())
                    .load(expressInfo.expressCompanyIcons)
                    .placeholder(R.mipmap.icon_one_send)
                    .error(R.mipmap.icon_one_send)
                    .into(holder.expressIcon);

            String expressNames = expressInfo.expressCompanyNames + "  " + expressInfo.expressNo + " ";
            holder.expressText.setText(expressNames);
            holder.expressText.setVisibility(View.VISIBLE);
            // This listener is set only when info exists and is never removed on a later bind, so
            // onExpressClick checks for null again.
            holder.expressText.setOnClickListener(v-> onExpressClick(v));
        } else {
            holder.expressIcon.setImageResource(R.mipmap.icon_one_send);
            holder.expressText.setText("");
            holder.expressText.setVisibility(View.INVISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onExpressClick(View v) {

        // Records the click for analytics on both paths, but copies the tracking number only when
        // info exists.
        if( expressInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        TextUtil.copyToClipboard(expressInfo.expressNo, v.getContext());

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if( viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log_info_head, parent, false);
            return new ExpressHeaderViewHolder(view);
        }
        return logInfoAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty log list still gives one row.
        return logInfoAdapter.getDataSize() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0 ) {
            return 0;
        }
        return 1;
    }

    public static class ExpressHeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView expressIcon;
        public TextView expressText;
        public ConstraintLayout mainLayout;

        public ExpressHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_log_info_head_main_layout);
            expressIcon = itemView.findViewById(R.id.id_logistics_item_log_info_icon_image);
            expressText = itemView.findViewById(R.id.id_logistics_name_and_no_text);

        }
    }
}
