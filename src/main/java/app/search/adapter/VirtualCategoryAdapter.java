/*
 * Shows virtual categories as single-select items inflated from a layout binding. The selected
 * item gets bold text, a selected state and a visible underline. It builds on SingleSelectAdapter
 * for the selected position and listener, and getCategoryAt gives range-checked access by
 * position. Taps on an unselected item report its adapter position to the listener without setting
 * the selection here.
 */
package app.search.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchTypeItemBinding;

import com.dh.auction.bean.search.VirtualCategory;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 类型列表 */
public final class VirtualCategoryAdapter extends SingleSelectAdapter<VirtualCategoryAdapter.VirtualCategoryViewHolder> {
    
    /**
     * The caller's list is stored as is; the item count and binding read it directly.
     */
    public final List<VirtualCategory> categories;
    /**
     * Set by the two-argument constructor; the one-argument constructor passes false.
     */
    public final boolean showIndicator;
    
    public VirtualCategoryAdapter(@NonNull List<VirtualCategory> dataList) {
        this(dataList, false);
    }
    
    public VirtualCategoryAdapter(@NonNull List<VirtualCategory> dataList, boolean showIndicator) {
        this.categories = dataList;
        this.showIndicator = showIndicator;
    }
    
    /**
     * Returns null instead of throwing for a negative or too-large position, e.g. -1 or
     * categories.size().
     */
    public @Nullable VirtualCategory getCategoryAt(int position) {
        if (position >= 0 && position < categories.size()) {
            return categories.get(position);
        }
        return null;
    }
    @Override
    public void onBindViewHolder(@NonNull VirtualCategoryViewHolder holder, int position) {
        VirtualCategory category = categories.get(position);
        SearchTypeItemBinding binding = holder.getBinding();
        
        binding.tvTypeName.setText(category.getName());
        
        // All three properties are set in both branches, so recycled holders never keep the
        // previous row's underline or bold text.
        if (getSelectedPosition() == position) {
            binding.tvTypeName.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvTypeName.setSelected(true);
            binding.underline.setVisibility(View.VISIBLE);
        } else {
            binding.tvTypeName.setTypeface(Typeface.DEFAULT);
            binding.tvTypeName.setSelected(false);
            binding.underline.setVisibility(View.GONE);
        }
    }
    
    @NonNull
    @Override
    public VirtualCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false, so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        SearchTypeItemBinding binding = SearchTypeItemBinding.inflate(inflater,parent,false);
        return new VirtualCategoryViewHolder(binding);
    }
    
    @Override
    public int getItemCount() {
        return categories.size();
    }
    
    /** ViewHolder类 */
    public final class VirtualCategoryViewHolder extends RecyclerView.ViewHolder {
        public final SearchTypeItemBinding binding;
        
        public VirtualCategoryViewHolder(@NonNull SearchTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            
            // 设置点击监听
            itemView.setOnClickListener(v -> {
                // A tap on the already-selected item is only tracked. The adapter position is read
                // at the moment of the click, not when the holder is created.
                if (getAbsoluteAdapterPosition() != getSelectedPosition()) {
                    Function1<Integer, Unit> listener = getOnItemSelectedListener();
                    if (listener != null) {
                        listener.invoke(getAbsoluteAdapterPosition());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        
        public SearchTypeItemBinding getBinding() {
            return binding;
        }
    }
}
