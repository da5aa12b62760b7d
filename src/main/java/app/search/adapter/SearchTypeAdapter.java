/*
 * Shows virtual categories as full-width text rows in a single-select list built on
 * SingleSelectAdapter. The selected look comes entirely from setSelected driving a colour state
 * list and a selector background, so onBindViewHolder sets no typeface or colour directly. A tap
 * on a row other than the selected one hands its adapter position to the selection listener.
 */
package app.search.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.search.VirtualCategory;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 搜索类型列表 */
public final class SearchTypeAdapter extends SingleSelectAdapter<SearchTypeAdapter.SearchTypeViewHolder> {
    /**
     * The constructor's list is kept by reference; this adapter has no method that replaces it.
     */
    public final List<VirtualCategory> virtualCategories;
    public SearchTypeAdapter(List<VirtualCategory> dataList) {
        this.virtualCategories = dataList;
    }
    @Override
    public void onBindViewHolder(SearchTypeViewHolder holder, int position) {
        VirtualCategory category = virtualCategories.get(position);
        holder.getTextView().setText(category.getName());
        // Set on every bind, to true or false, so reused rows drop a stale selected state.
        holder.getTextView().setSelected(position == getSelectedPosition());
    }
    @NonNull
    @Override public SearchTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, 
                                                                    int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Each row is full width with a fixed 40 dp height; the text is 14 sp and centred.
        textView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPxInt(40)));
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(),R.color.selector_131415_to_ff4c00));
        textView.setBackground(
            ContextCompat.getDrawable(textView.getContext(),R.drawable.selector_search_type)
        );
        textView.setGravity(Gravity.CENTER);
        return new SearchTypeViewHolder(textView);
    }
    
    @Override
    public int getItemCount() {
        return virtualCategories.size();
    }
    /** ViewHolder类 */
    public final class SearchTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        
        public SearchTypeViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
            itemView.setOnClickListener(v -> {
                // 处理点击事件
                if (getAbsoluteAdapterPosition() != getSelectedPosition()) {
                    Function1<Integer, Unit> listener = getOnItemSelectedListener();
                    if (listener != null) {
                        listener.invoke(getAbsoluteAdapterPosition());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        public TextView getTextView() {
            return textView;
        }
    }
}
