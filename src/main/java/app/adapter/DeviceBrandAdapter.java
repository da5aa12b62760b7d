/*
 * Drives a brand column and holds a brand/series/model selection in two forms. The live selection
 * is the checked flag on each Model reached through brands, then serialList, then modelList.
 * saveCheckedBrands copies the live flags into checkedBrands, and syncCheckedState writes
 * checkedBrands back onto them, so a selection can be committed or rolled back. The getSaved
 * methods and the brand-name and brand-id getters read only that snapshot, while
 * getCheckedModelCount, countCheckedModels and getCheckedBrands read the live flags. Separately,
 * selectedPosition marks one highlighted brand, and setBrands and selectBrand report each change
 * of it to the listener.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.util2.LogUtil;

/**
 * 设备品牌选择适配器
 */
public class DeviceBrandAdapter extends RecyclerView.Adapter<DeviceBrandAdapter.BrandViewHolder> {

    /**
     * Brand rows in display order; this adapter replaces them only through setBrands.
     */
    public final List<ScreenBrandForSearch.Brand> brands = new ArrayList<>();
    public OnBrandSelectListener listener;
    /**
     * Index of the highlighted row. It is reset to 0 on each setBrands and points past the end
     * when brands is empty.
     */
    public int selectedPosition = 0;

    /**
     * Saved snapshot: one Brand copy per brand that had checked models at the last save. Each copy
     * holds only those Model objects, and they are the same instances found in brands.
     */
    public final List<ScreenBrandForSearch.Brand> checkedBrands = new ArrayList<>();

    /**
     * Rolls the live flags back to the snapshot. Every model under a serial becomes checked
     * exactly when its brandId and modelId pair appears in checkedBrands. Models listed directly
     * in brand.modelList are not touched here, whereas clearChecked does clear them.
     */
    public void syncCheckedState() {
        for (ScreenBrandForSearch.Brand brand : brands) {
            for (ScreenBrandForSearch.Serial serial : brand.serialList) {
                for (ScreenBrandForSearch.Model model : serial.modelList) {
                    model.checked = isModelSaved(brand, model);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unchecks every model, both those listed directly on a brand and those under its serials,
     * then rebinds so the count badges drop to zero.
     */
    public void clearChecked() {
        for (ScreenBrandForSearch.Brand brand : brands) {
            for (ScreenBrandForSearch.Model model : brand.modelList) {
                model.checked = false;
            }
            for (ScreenBrandForSearch.Serial serial : brand.serialList) {
                for (ScreenBrandForSearch.Model model : serial.modelList) {
                    model.checked = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearSavedBrands() {
        // Live flags are cleared whether or not anything was saved.
        checkedBrands.clear();
        clearChecked();
    }

    /**
     * Brand ids from the snapshot, in saved order. The array is empty when nothing was saved.
     */
    public JSONArray getBrandIdsJson() {
        JSONArray brandOptionList = new JSONArray();
        for (ScreenBrandForSearch.Brand brand : checkedBrands) {
            brandOptionList.put(brand.brandId);
        }
        LogUtil.debug("DeviceBrandAdapter", "brandParamsList = " + brandOptionList);
        return brandOptionList;
    }

    /**
     * Joins names with a trailing comma: saved brands "A" and "B" give "A,B,", and an empty
     * snapshot gives an empty string.
     */
    public String getBrandNamesString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (ScreenBrandForSearch.Brand brand : checkedBrands) {
            stringBuilder.append(brand.brand).append(",");
        }
        String names = stringBuilder.toString();
        LogUtil.debug("DeviceBrandAdapter", "stringBuilder str = " + names);
        return names;
    }

    /**
     * Counts live checked flags across all brands' serial lists, ignoring the snapshot.
     */
    public int getCheckedModelCount() {
        int count = 0;
        for (ScreenBrandForSearch.Brand brand : brands) {
            for (ScreenBrandForSearch.Serial serial : brand.serialList) {
                for (ScreenBrandForSearch.Model model : serial.modelList) {
                    if (model.checked) {
                        count++;
                    }
                }
            }
        }
        LogUtil.debug("DeviceBrandAdapter", "getCheckedModelCount = " + count);
        return count;
    }

    /**
     * Builds a snapshot from the live flags. Each brand gets a fresh Brand with the same id and
     * name, whose modelList gathers the checked models from all its serials in order. Brands with
     * none checked are left out, and the source brands are not modified.
     */
    public final List<ScreenBrandForSearch.Brand> getCheckedBrands() {
        List<ScreenBrandForSearch.Brand> brandsList = new ArrayList<>();
        for (ScreenBrandForSearch.Brand brand : brands) {
            ScreenBrandForSearch.Brand tmpBrand = new ScreenBrandForSearch.Brand();
            tmpBrand.brandId = brand.brandId;
            tmpBrand.brand = brand.brand;
            for (ScreenBrandForSearch.Serial serial : brand.serialList) {
                for (ScreenBrandForSearch.Model model : serial.modelList) {
                    if (model.checked) {
                        tmpBrand.modelList.add(model);
                    }
                }
            }
            if (tmpBrand.modelList.size() > 0) {
                brandsList.add(tmpBrand);
            }
        }
        return brandsList;
    }

    /**
     * Badge count for one row; a null brand gives 0.
     */
    public final int countCheckedModels(ScreenBrandForSearch.Brand brand) {
        int count = 0;
        if (brand == null) {
            return 0;
        }
        for (ScreenBrandForSearch.Serial serial : brand.serialList) {
            for (ScreenBrandForSearch.Model model : serial.modelList) {
                if (model.checked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Flattens each given brand's modelList into ids, in order, and returns an empty list for
     * null. Only brand.modelList is read, which is the list getCheckedBrands fills.
     */
    public List<Integer> getModelIds(List<ScreenBrandForSearch.Brand> brandOptionList) {
        List<Integer> modelParams = new ArrayList<>();
        if (brandOptionList == null) {
            return modelParams;
        }
        for (ScreenBrandForSearch.Brand bd : brandOptionList) {
            for (ScreenBrandForSearch.Model model : bd.modelList) {
                modelParams.add(model.modelId);
            }
        }
        LogUtil.debug("DeviceBrandAdapter", "modelParams = " + modelParams);
        return modelParams;
    }

    public JSONArray getSavedModelIdsJson() {
        JSONArray brandOptionList = new JSONArray();
        for (ScreenBrandForSearch.Brand brand : checkedBrands) {
            for (ScreenBrandForSearch.Model model : brand.modelList) {
                brandOptionList.put(model.modelId);
            }
        }
        LogUtil.debug("DeviceBrandAdapter", "modelParams = " + brandOptionList);
        return brandOptionList;
    }

    /**
     * Same trailing-comma format as getBrandNamesString, over saved model names.
     */
    public String getSavedModelNamesString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (ScreenBrandForSearch.Brand brand : checkedBrands) {
            for (ScreenBrandForSearch.Model model : brand.modelList) {
                stringBuilder.append(model.model).append(",");
            }
        }
        String modelParams = stringBuilder.toString();
        LogUtil.debug("DeviceBrandAdapter", "modelParams = " + modelParams);
        return modelParams;
    }

    /**
     * Number of models in the snapshot, summed over brands.
     */
    public int getSavedModelCount() {
        int count = 0;
        for (ScreenBrandForSearch.Brand brand : checkedBrands) {
            for (ScreenBrandForSearch.Model model : brand.modelList) {
                count++;
            }
        }
        LogUtil.debug("DeviceBrandAdapter", "getSaveCheckModelCount = " + count);
        return count;
    }

    /**
     * Saved model ids in snapshot order; isSameModelSelection compares these with the live ids.
     */
    public List<Integer> getSavedModelIds() {
        List<Integer> modelParams = new ArrayList<>();
        for (ScreenBrandForSearch.Brand brand : checkedBrands) {
            for (ScreenBrandForSearch.Model model : brand.modelList) {
                modelParams.add(model.modelId);
            }
        }
        LogUtil.debug("DeviceBrandAdapter", "modelParams = " + modelParams);
        return modelParams;
    }

    public List<String> getSavedModelNameList() {
        List<String> modelParams = new ArrayList<>();
        for (ScreenBrandForSearch.Brand brand : checkedBrands) {
            for (ScreenBrandForSearch.Model model : brand.modelList) {
                modelParams.add(model.model);
            }
        }
        LogUtil.debug("DeviceBrandAdapter", "modelParams = " + modelParams);
        return modelParams;
    }

    /**
     * Compares the live selection with the snapshot by model id, ignoring order. Example: live [3,
     * 5] against saved [5, 3] gives true, and live [3] against saved [3, 4] gives false on size.
     * When both are empty the result is also false.
     */
    public boolean isSameModelSelection() {
        List<Integer> checkedIdList = getModelIds(getCheckedBrands());
        List<Integer> checkedIdList2 = getSavedModelIds();
        if (checkedIdList == null || checkedIdList2 == null
                || checkedIdList.size() != checkedIdList2.size()) {
            return false;
        }
        if (checkedIdList.size() == 0) {
            return false;
        }
        for (Integer id : checkedIdList) {
            if (!containsModelId(id, checkedIdList2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search by int value that skips null entries. A null target, or a null or empty list,
     * gives false. Comparing intValue avoids comparing Integer references.
     */
    public final boolean containsModelId(Integer targetId, List<Integer> checkedIdList2) {
        if (targetId == null || checkedIdList2 == null || checkedIdList2.size() == 0) {
            return false;
        }
        for (Integer id : checkedIdList2) {
            if (id == null) {
                continue;
            }
            if (targetId.intValue() == id.intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan of the snapshot. A model counts as saved only when both its brand id and its
     * model id match one saved entry, so the same model id under another brand does not match.
     */
    public final boolean isModelSaved(ScreenBrandForSearch.Brand brand, ScreenBrandForSearch.Model dbModel) {

        if (checkedBrands.size() == 0) {
            return false;
        }
        for (ScreenBrandForSearch.Brand savedBrand : checkedBrands) {
            for (ScreenBrandForSearch.Model model : savedBrand.modelList) {
                if (brand.brandId == savedBrand.brandId
                        && dbModel.modelId == model.modelId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 品牌选择回调接口
     */
    public interface OnBrandSelectListener {
        void onBrandSelected(ScreenBrandForSearch.Brand brand);
    }

    public void setListener(OnBrandSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the highlight to the first row and reports it before rebinding. With a null or empty
     * list there are no rows, and the listener receives a new empty Brand instead.
     */
    public void setBrands(List<ScreenBrandForSearch.Brand> newBrands) {
        brands.clear();
        selectedPosition = 0;
        if (newBrands != null && newBrands.size() > 0) {
            brands.addAll(newBrands);
        }
        notifySelectedBrand();
        notifyDataSetChanged();
    }

    public final void notifySelectedBrand() {
        // With brands empty, selectedPosition 0 is already past the end, so a blank Brand is sent
        // instead of indexing out of range. The listener therefore always gets a non-null brand
        // here.
        if (selectedPosition >= brands.size()) {
            dispatchBrandSelected(new ScreenBrandForSearch.Brand());
        } else {
            dispatchBrandSelected(brands.get(selectedPosition));
        }
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_result_brand, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        ScreenBrandForSearch.Brand brand = brands.get(position);
        holder.nameText.setText(brand.brand);

        // Both branches set the background, check mark, typeface and text colour, because reused
        // holders would otherwise keep the previous row's look.
        if (position == selectedPosition) {
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(holder.mainLayout.getContext(), R.color.white));
            holder.checkView.setVisibility(View.VISIBLE);
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.getContext(), R.color.black_131415));
        } else {
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(holder.mainLayout.getContext(), R.color.transparent));
            holder.checkView.setVisibility(View.INVISIBLE);
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.getContext(), R.color.text_color_gray_666666));
        }

        // The corner badge shows this brand's live checked-model count. At zero it is INVISIBLE,
        // which keeps its layout space.
        int modelCount = countCheckedModels(brand);

        holder.cornerText.setText("" + modelCount);

        if (modelCount > 0) {
            holder.cornerText.setVisibility(View.VISIBLE);
        } else {
            holder.cornerText.setVisibility(View.INVISIBLE);
        }

        // The listener captures position at bind time. Every change in this adapter rebinds the
        // whole list, so the position stays current.
        holder.mainLayout.setOnClickListener(v -> {
            onBrandClick(brand, position, v);
        });

    }

    @SensorsDataInstrumented
    private void onBrandClick(ScreenBrandForSearch.Brand brand, int position, View v) {
        selectBrand(brand, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Tapping the already highlighted row does nothing and sends no callback. Otherwise the whole
     * list is rebound, since both the old and the new row change style, and then the newly
     * highlighted brand is reported.
     */
    public final void selectBrand(ScreenBrandForSearch.Brand brand, int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        refreshList();
        dispatchBrandSelected(brands.get(selectedPosition));
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * Commits the live selection by replacing the snapshot with fresh copies from
     * getCheckedBrands. No rebind is needed because the flags themselves are unchanged.
     */
    public void saveCheckedBrands() {
        checkedBrands.clear();
        checkedBrands.addAll(getCheckedBrands());
    }

    /**
     * With no listener registered, selection changes are simply not reported.
     */
    public final void dispatchBrandSelected(ScreenBrandForSearch.Brand brand) {
        if (listener == null) {
            return;
        }
        listener.onBrandSelected(brand);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    /**
     * 品牌列表项ViewHolder
     */
    public static class BrandViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public View checkView;
        public TextView cornerText;
        public TextView nameText;

        public BrandViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_bid_result_brand_main_layout);
            nameText = itemView.findViewById(R.id.id_bid_result_brand_name_text);
            cornerText = itemView.findViewById(R.id.id_bid_result_corner_text);
            checkView = itemView.findViewById(R.id.id_bid_result_check_view);
        }
    }
}
