/*
 * Shows brands as selectable rows, with one row highlighted and a badge under each brand giving
 * its number of checked models. The selection is kept both as an index and as the id of the brand
 * last reported to the listener, so setBrands can find the same brand again in a new list. Taps go
 * through selectPosition, which refreshes all rows and reports the brand. The checked-model
 * helpers read and reset the isChecked flags held in each brand's series.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.BrandWithModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.util2.LogUtil;

public class BrandSearchAdapter extends RecyclerView.Adapter<BrandSearchAdapter.BrandViewHolder>{
    public final List<BrandWithModel> brands = new ArrayList<>();
    public OnBrandSelectedListener listener;

    /**
     * Index of the highlighted row; it can be 0 while the list is empty, so readers compare it
     * with the list size first.
     */
    public int selectedPosition = 0;
    /**
     * Id of the brand last passed to the listener; it is -1 until then, so the first load selects
     * row 0 unless a brand has id -1.
     */
    public long selectedBrandId = -1;


    public List<BrandWithModel> getBrands()
    {
        return brands;
    }

    /**
     * Replaces the rows, then reports the restored selection at once. Example: selectedBrandId 7
     * and new ids [3, 7, 9] give selectedPosition 1 and a listener call for the brand with id 7. A
     * null or empty list leaves no rows, sets the index to 0 and makes no call.
     */
    public BrandSearchAdapter setBrands(List<BrandWithModel> brands)
    {
        this.brands.clear();
        this.selectedPosition = findSelectedPosition(brands);
        if(brands != null && brands.size() > 0){
            this.brands.addAll(brands);
        }
        notifyDataSetChanged();

        if(selectedPosition < this.brands.size()) {
            notifySelected(selectedPosition, this.brands.get(selectedPosition));
        }

        return this;
    }

    /**
     * Returns the index of the first non-null brand whose id equals selectedBrandId, or 0 when the
     * list is null, empty or has no match.
     */
    public final int findSelectedPosition(List<BrandWithModel> brands)
    {
        if (brands == null || brands.size() == 0) {
            return 0;
        }
        for (int i = 0; i < brands.size(); i++) {
            BrandWithModel b = brands.get(i);
            if (b != null && b.brandId == this.selectedBrandId) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_search, parent, false);
        return new BrandViewHolder(view);
    }

    @SensorsDataInstrumented
    private void onItemClicked(int position, View view) {
        selectPosition(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Position must be a valid row index, since brands.get throws otherwise. Tapping the row
     * already highlighted does nothing, so the listener is not called twice for it.
     */
    public final void selectPosition(int position) {
        if( selectedPosition == position ) {  //点击已选

        } else {
            selectedPosition = position;
            // A full refresh, because both the old and the new highlighted rows change style.
            notifyDataSetChanged();
            notifySelected(position, brands.get(position));
        }
    }

    /**
     * Calls the listener before storing the brand id; with no listener the method returns early
     * and the id is not stored, so setBrands cannot find that brand later.
     */
    public final void notifySelected(int position, BrandWithModel brandWithModel) {
        if (listener == null) {
            return;
        }
        listener.onBrandSelected(position, brandWithModel);
        //保存当前选中品牌
        if (brandWithModel != null) {
            selectedBrandId = brandWithModel.brandId;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        if( position == selectedPosition) {
            applyStyle(holder, true);
        } else {
            applyStyle(holder, false);
        }
        // The click uses the position from this bind; every change in this adapter calls
        // notifyDataSetChanged, which rebinds rows and so renews the captured position.
        holder.mainLayout.setOnClickListener(v -> onItemClicked(position, v));
        holder.checkBox.setText(brands.get(position).brand);
        int checkModelCount = countCheckedModels(brands.get(position).seriesList);
        if (checkModelCount > 0) {
            holder.numberCornerText.setText(checkModelCount + "");
            holder.numberCornerText.setVisibility(View.VISIBLE);
        } else {
            holder.numberCornerText.setText("");
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            holder.numberCornerText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets font weight, background, text colour and leading drawable together, so a recycled row
     * keeps nothing of the other state.
     */
    public final void applyStyle(BrandViewHolder holder, boolean selected) {
        if( selected ) {
            holder.checkBox.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.checkBox.setBackgroundColor(holder.checkBox.getContext().getResources().getColor(R.color.white));
            holder.checkBox.setTextColor(holder.checkBox.getContext().getResources().getColor(R.color.black_131415));
            holder.checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(holder.checkBox.getContext(), R.drawable.shape_rectangle_line_red_h), null, null, null);
        } else {
            holder.checkBox.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.checkBox.setBackgroundColor(holder.checkBox.getContext().getResources().getColor(R.color.gray_F5F6F8));
            holder.checkBox.setTextColor(holder.checkBox.getContext().getResources().getColor(R.color.text_color_gray_999999));
            holder.checkBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(holder.checkBox.getContext(), R.drawable.shape_rectangle_line_transparent_h), null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }


    public BrandSearchAdapter setListener(OnBrandSelectedListener topSelectedListener)
    {
        this.listener = topSelectedListener;
        return this;
    }

    public interface OnBrandSelectedListener {
        void onBrandSelected(int position, BrandWithModel brand);
    }

    /**
     * 已选机型数量
     */
    public final int countCheckedModels(List<BrandWithModel.Serial> seriesList) {
        if (seriesList == null) {
            return 0;
        }
        int count = 0;
        for (BrandWithModel.Serial serial : seriesList) {
            for (BrandWithModel.ModelBean modelBean : serial.modelList) {
                if (modelBean.isChecked) {
                    count++;
                }
            }
        }
        LogUtil.debug("BranchAdapter", "count = " + count);
        return count;
    }

    /**
     * True only when the highlighted brand has at least one series and every model in them is
     * checked; no rows, an index past the end or no series give false. A series with no models
     * does not make the result false.
     */
    public boolean isAllModelsChecked() {
        if (brands.size() == 0) {
            return false;
        }
        if (selectedPosition >= brands.size()) {
            return false;
        }
        if (brands.get(selectedPosition).seriesList == null || brands.get(selectedPosition).seriesList.size() == 0) {
            return false;
        }
        for (BrandWithModel.Serial serial : brands.get(selectedPosition).seriesList) {
            for (BrandWithModel.ModelBean modelBean : serial.modelList) {
                if (!modelBean.isChecked) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Unchecks the models in both each brand's mModelList and its series, skipping null brands,
     * then refreshes so every badge hides.
     */
    public void clearChecked() {
        if (brands.size() == 0) {
            return;
        }
        for (BrandWithModel brand : brands) {
            if (brand == null) {
                continue;
            }
            if (brand.mModelList != null) {
                for (BrandWithModel.ModelBean modelBean : brand.mModelList) {
                    modelBean.isChecked = false;
                }
            }
            if (brand.seriesList == null) {
                continue;
            }
            for (BrandWithModel.Serial serial : brand.seriesList) {
                for (BrandWithModel.ModelBean modelBean : serial.modelList) {
                    modelBean.isChecked = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public TextView checkBox;
        public TextView numberCornerText;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_brand_main_layout);
            checkBox = itemView.findViewById(R.id.id_brand_chek_box);
            numberCornerText = itemView.findViewById(R.id.id_brand_number_corner_text);
        }
    }

}
