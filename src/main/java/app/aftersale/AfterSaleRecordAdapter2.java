/*
 * Adapter that lists after-sale handling records, one row per AfterSaleOrderRecordDTO, each row
 * showing a status label with an optional remark and a formatted creation time. setRecords
 * replaces the whole list and refreshes every row. onBindViewHolder reads the record at the bound
 * position and turns its status code into text through statusLabel.
 */
package app.aftersale;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.bean.mysale.AfterSaleOrderRecordDTO;

import java.util.ArrayList;
import java.util.List;

import app.binding.AfterSaleHandleRecordItemBinding;

import app.util2.DateUtil;
import app.util2.LogUtil;

public final class AfterSaleRecordAdapter2 extends RecyclerView.Adapter<AfterSaleRecordAdapter2.RecordViewHolder> {
    public final List<AfterSaleOrderRecordDTO> records = new ArrayList();

    public final void setRecords(List<AfterSaleOrderRecordDTO> list) {
        records.clear();
        // The elements are copied in, so later changes to the caller's list are not shown until
        // this is called again.
        records.addAll(list);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AfterSaleHandleRecordItemBinding binding = AfterSaleHandleRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecordViewHolder(binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        String remarkSuffix;
        AfterSaleHandleRecordItemBinding binding = holder.getBinding();
        AfterSaleOrderRecordDTO dto = records.get(position);
        CharSequence orderOperateRemark = dto.getOrderOperateRemark();
        boolean hasRemark = true;
        // A null remark and an empty remark both count as absent, so no empty bracket pair is
        // appended.
        if (orderOperateRemark == null || orderOperateRemark.length() == 0) {
            hasRemark = false;
        }
        if (hasRemark) {
            // The remark goes between two fixed characters and follows the status label. For
            // status "5" with remark "abc", the row shows the label for "5" followed by the
            // wrapped "abc".
            remarkSuffix = "\uff08" + dto.getOrderOperateRemark() + "\uff09";
        } else {
            remarkSuffix = "";
        }
        binding.tvDesc.setText(statusLabel(dto.getRecord()) + remarkSuffix);
        LogUtil.debug("SharedPreferencesPlugin", "orderOperateRemark = " + dto.getRecord());
        Long gmtCreated = dto.getGmtCreated();
        // A missing creation time is formatted as 0, so the time text is always set and never left
        // over from a recycled row.
        binding.tvTime.setText(DateUtil.formatDateTime(gmtCreated != null ? gmtCreated.longValue() : 0L));
    }

    /**
     * Codes "1" through "14" are matched as exact strings. Null, any other code, or a padded code
     * such as " 5" gives an empty string, and the row then shows only the remark, if there is one.
     */
    public final String statusLabel(String status) {
        return (status != null && status.equals("1")) ? "\u552e\u540e\u5f85\u5ba1\u6838" : (status != null && status.equals("2")) ? "\u8865\u5dee\u5f85\u786e\u8ba4" : (status != null && status.equals("3")) ? "\u62d2\u7edd\u8865\u5dee" : (status != null && status.equals("4")) ? "\u540c\u610f\u8865\u5dee" : (status != null && status.equals("5")) ? "\u552e\u540e\u5df2\u7ed3\u675f" : (status != null && status.equals("6")) ? "\u552e\u540e\u5f85\u6536\u8d27" : (status != null && status.equals("7")) ? "\u552e\u540e\u7269\u54c1\u5904\u7406" : (status != null && status.equals("8")) ? "\u552e\u540e\u5df2\u5173\u95ed" : (status != null && status.equals("9")) ? "\u8865\u5dee\u5f85\u5904\u7406" : (status != null && status.equals("10")) ? "\u5546\u5bb6\u5f85\u786e\u8ba4" : (status != null && status.equals("11")) ? "\u5e73\u53f0\u5f85\u786e\u8ba4" : (status != null && status.equals("12")) ? "\u552e\u540e\u5f85\u63fd\u6536" : (status != null && status.equals("13")) ? "\u552e\u540e\u5f85\u5bc4\u56de" : (status != null && status.equals("14")) ? "\u65e0\u7406\u7531\u9a73\u56de\u5f85\u786e\u8ba4" : "";
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return records.size();
    }

    public final class RecordViewHolder extends RecyclerView.ViewHolder {
        public final AfterSaleHandleRecordItemBinding binding;

        public RecordViewHolder(AfterSaleHandleRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final AfterSaleHandleRecordItemBinding getBinding() {
            return this.binding;
        }
    }
}
