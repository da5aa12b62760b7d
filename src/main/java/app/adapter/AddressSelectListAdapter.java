/*
 * Shows a single-choice list of addresses in a RecyclerView, highlighting the row at
 * selectedPosition with an accent colour and a check image. Callers fill the list through setData,
 * which also drops the selection. A tap on a row's name either shows a centred toast for one of
 * three fixed ids, or moves the selection and passes the entry to the registered listener.
 * selectByName lets a caller preselect a row by name, while clear and clearSelection reset the
 * list or only the highlight.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.BeanAddress;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.LogUtil;
import app.util2.TextUtil;

import java.util.ArrayList;
import java.util.List;
import app.util2.ToastUtils;

public class AddressSelectListAdapter extends RecyclerView.Adapter<AddressSelectListAdapter.ViewHolder> {
    public final List<BeanAddress> dataList = new ArrayList<>();
    public OnAddressSelectedListener listener;
    /**
     * Index into dataList of the highlighted row; -1 matches no position in onBindViewHolder, so
     * no row is highlighted.
     */
    public int selectedPosition = -1;

    public interface OnAddressSelectedListener {

        void onAddressSelected(BeanAddress beanAddress);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkImage;
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.id_address_text);
            this.checkImage = (ImageView) itemView.findViewById(R.id.id_address_check_image);
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(BeanAddress beanAddress, int position, View view) {
        // Unsupported entries never change the selection or reach the listener, but the click is
        // still reported to tracking before returning.
        if (isUnsupported(beanAddress)) {
            ToastUtils.showCenterToast("暂不支持该地区");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        selectItem(beanAddress, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Regions that are listed but cannot be selected.
    public final boolean isUnsupported(BeanAddress beanAddress) {
        return "28032".equals(beanAddress.id) || "28033".equals(beanAddress.id) || "28034".equals(beanAddress.id);
    }

    public final void selectItem(BeanAddress dataBean, int position) {
        this.selectedPosition = position;
        // The whole list is rebound because both the old and the new highlighted rows need
        // repainting. The listener runs afterwards, even when the same row is tapped again.
        notifyDataSetChanged();
        if (this.listener == null) {
            return;
        }
        this.listener.onAddressSelected(dataBean);
    }

    public void clear() {
        // Skips the refresh when the list is already empty; selectedPosition is left as it was
        // here.
        if (this.dataList.size() == 0) {
            return;
        }
        this.dataList.clear();
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public int selectByName(String name) {
        // Null, empty or blank names select nothing and return -1 without a refresh.
        if (TextUtil.isBlankOrNullString(name)) {
            return -1;
        }
        // The first entry whose name is exactly equal wins, so with duplicate names the earliest
        // index is chosen and null entries are skipped. The listener is not called, and when
        // nothing matches the previous selection stays.
        for (int i = 0; i < this.dataList.size(); i++) {
            BeanAddress beanAddress = this.dataList.get(i);
            if (beanAddress != null && name.equals(beanAddress.name)) {
                this.selectedPosition = i;
                notifyDataSetChanged();
                return i;
            }
        }
        return -1;
    }

    public AddressSelectListAdapter setData(List<BeanAddress> list) {
        this.dataList.clear();
        this.selectedPosition = -1;
        // A null or empty list leaves the adapter empty. Entries are copied into the adapter's own
        // list, so later adds or removals on the caller's list are not seen.
        if (list != null && list.size() > 0) {
            this.dataList.addAll(list);
        }
        LogUtil.debug("AddressSelectListAdapter", "position = " + this.dataList.size());
        notifyDataSetChanged();
        return this;
    }

    public AddressSelectListAdapter setOnAddressSelectedListener(OnAddressSelectedListener addressSelectedListener) {
        this.listener = addressSelectedListener;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Guards against a position beyond the current list by leaving the row's earlier content
        // unchanged.
        if (position >= this.dataList.size()) {
            return;
        }
        final BeanAddress dataBean = this.dataList.get(position);
        LogUtil.debug("AddressSelectListAdapter", "position = " + dataBean.name);
        holder.nameText.setText(dataBean.name);
        // The click handler captures this bind's entry and position.
        holder.nameText.setOnClickListener(view -> onItemClick(dataBean, position, view));
        if (position == this.selectedPosition) {
            holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.getContext(), R.color.orange_FF4C00));
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.getContext(), R.color.text_color_gray_323233));
            holder.checkImage.setVisibility(View.INVISIBLE);
        }
        // Runs after the selection colouring, so for entries with a non-empty id this colour
        // replaces the one set above, except on a selected supported entry. The check image is left alone.
        if (!TextUtil.isEmptyOrNullString(dataBean.id)) {
            if (isUnsupported(dataBean)) {
                holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.getContext(), R.color.gray_BBBBBB));
            } else if (position != this.selectedPosition) {
                holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.getContext(), R.color.text_color_gray_323233));
            }
        }
    }
}
