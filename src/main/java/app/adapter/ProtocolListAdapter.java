/*
 * Lists protocol documents as setting-style rows, each with a title, an arrow and an action label.
 * setData copies the beans into items and refreshes the list, and onBindViewHolder styles each row
 * by its status, showing the orange label and arrow unless the status is 1. Taps go through
 * dispatchClick, which forwards to OnItemClickListener only when a listener is set and ClickFilter
 * allows the click; every tap is then reported to Sensors tracking.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ProtocolResultBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.ClickFilter;

public class ProtocolListAdapter extends RecyclerView.Adapter<ProtocolListAdapter.ProtocolViewHolder> {

    public final List<ProtocolResultBean> items = new ArrayList<>();

    public static class ProtocolViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public TextView contentText;
        public TextView titleText;
        public ImageView arrow;
        public View bottomGuideLine;

        public ProtocolViewHolder(View itemView) {
            super(itemView);
            mainLayout = (ConstraintLayout) itemView.findViewById(R.id.id_setting_simple_main_layout);
            titleText = (TextView) itemView.findViewById(R.id.id_setting_simple_title_text);
            contentText = (TextView) itemView.findViewById(R.id.id_setting_content_text);
            arrow = (ImageView) itemView.findViewById(R.id.id_item_setting_arrow);
            bottomGuideLine = itemView.findViewById(R.id.id_item_bottom_guide_line);
            // The label text and its initial orange colour are set once per holder; binding only
            // changes the label's colour and visibility.
            contentText.setText("去签约");
            contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), R.color.orange_FF4C00));
        }
    }

    @Override
    public ProtocolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_simple, parent, false);
        return new ProtocolViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProtocolViewHolder holder, int position) {
        // This default arrow is overwritten in both branches below.
        holder.arrow.setImageResource(R.mipmap.arrow_gray_new_to_right);
        final ProtocolResultBean bean = items.get(position);
        holder.titleText.setText(bean.docTitle);
        // Status 1 shows the grey arrow and hides the label with INVISIBLE, which keeps its space;
        // any other value, including 0, shows the orange label and arrow.
        if (bean.status == 1) {
            holder.arrow.setImageResource(R.mipmap.arrow_gray_new_to_right);
            holder.contentText.setTextColor(holder.contentText.getContext().getResources().getColor(R.color.text_color_gray_999999));
            holder.contentText.setVisibility(View.INVISIBLE);
        } else {
            holder.arrow.setImageResource(R.mipmap.arrow_gray_new_orange_to_right);
            holder.contentText.setTextColor(holder.contentText.getContext().getResources().getColor(R.color.orange_FF4C00));
            holder.contentText.setVisibility(View.VISIBLE);
        }

        // position is captured at bind time; setData always calls notifyDataSetChanged, so rows
        // are rebound with their current positions when the list is replaced.
        holder.mainLayout.setOnClickListener(v -> onItemClicked(position, bean, v));
    }

    @SensorsDataInstrumented
    private void onItemClicked(int position, ProtocolResultBean bean, View v) {
        dispatchClick(position, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Null or empty input clears the list; non-empty input is copied into items.
     */
    public void setData(List<ProtocolResultBean> data) {
        items.clear();
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public OnItemClickListener listener;

    /**
     * Skips the listener when none is set or when ClickFilter.isClickAllowed() returns false;
     * tracking in onItemClicked still runs in both cases.
     */
    public final void dispatchClick(int pos, ProtocolResultBean item) {
        if (listener == null) {
            return;
        }
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        listener.onItemClick(pos, item);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ProtocolListAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, ProtocolResultBean item);
    }
}
