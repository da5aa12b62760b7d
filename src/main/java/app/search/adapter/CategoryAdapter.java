/*
 * Shows a list of category names as single-select text rows on top of SingleSelectAdapter, which
 * holds the selected position and the selection listener. onCreateViewHolder builds a plain
 * TextView whose text colour comes from a colour state list. onBindViewHolder marks the selected
 * row bold and selected, so that list switches its colour. A tap on a row that is not already
 * selected passes its adapter position to the listener, and getCurrentCategory reads back the name
 * at the selected position.
 */
package app.search.adapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.search.Category;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 品类列表 */
public final class CategoryAdapter extends SingleSelectAdapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Held by reference: the list passed to the constructor is the same one that setCategories
     * clears and refills.
     */
    public final List<Category> categories;
    
    public CategoryAdapter(List<Category> dataList) {
        this.categories = dataList;
    }
    /** 获取当前品类 */
    public String getCurrentCategory() {
        LogUtil.debug("getCurrentTypeStr",categories.size()+" + "+getSelectedPosition());
        // Returns an empty string when nothing is selected (negative position) or the selection is
        // past the end, e.g. position 3 with only 3 categories; a null category name also maps to
        // an empty string.
        if(getSelectedPosition() < 0 || categories.size() <= getSelectedPosition()){
            return "";
        }else {
            String type = categories.get(getSelectedPosition()).getCategory();
            LogUtil.debug("getCurrentTypeStr","type = "+type);
            return type != null ? type : "";
        }
    }
    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.getTextView().setText(category.getCategory());
        // Both branches set the typeface and the selected state, so reused holders drop the
        // previous row's look. Bold is set directly, while setSelected drives the colour state
        // list set in onCreateViewHolder.
        if (getSelectedPosition() == position) {
            holder.getTextView().setTypeface(Typeface.DEFAULT_BOLD);
            holder.getTextView().setSelected(true);
        } else {
            holder.getTextView().setTypeface(Typeface.DEFAULT);
            holder.getTextView().setSelected(false);
        }
    }
    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Width wraps the text and height fills the parent.
        textView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setTextColor(
            ContextCompat.getColorStateList(textView.getContext(), R.color.selector_666666_to_ff4c00));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        return new CategoryViewHolder(textView);
    }
    
    @Override
    public int getItemCount() {
        return categories.size();
    }
    
    /**
     * A null list is ignored and the current items stay. Otherwise the items are replaced in place
     * and the whole list is rebound.
     */
    public void setCategories(List<Category> categories) {
        if (categories != null) {
            this.categories.clear();
            this.categories.addAll(categories);
            notifyDataSetChanged();
        }
    }
    /** ViewHolder类 */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        
        public CategoryViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
            itemView.setOnClickListener( view -> {
                // 处理点击事件
                if (getAbsoluteAdapterPosition() != getSelectedPosition()) {
                    Function1<Integer, Unit> listener = getOnItemSelectedListener();
                    if (listener != null) {
                        listener.invoke(getAbsoluteAdapterPosition());
                    }
                }
                // The click is reported to the analytics auto-track helper whether or not the
                // listener was called.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                );
        }
        public TextView getTextView() {
            return textView;
        }
    }
}
