/*
 * Shows a popup filter where the user checks models grouped by brand and serial, keeps the
 * confirmed choice in teamList, and passes the chosen model names to a confirm listener. Picking a
 * brand loads its serials into a serial strip, a collapsible serial panel and a list made of a
 * select-all row followed by model sections. Scrolling that list selects the matching serial.
 * Checked state lives in each ModelBean.isChecked inside the brand adapter's data:
 * markCheckedModels copies teamList into those flags when data arrives or the popup is shown, and
 * syncTeamList copies the flags back into teamList on confirm. filterTeamBrands and
 * applySavedFilter seed teamList from earlier selections, and the collect and join methods turn
 * teamList into ids, names or JSON.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.ActivityRemind;
import com.dh.auction.bean.home.BrandWithModel;
import com.dh.auction.bean.params.SaveFilterParams;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.issue.QuickIssueActivity;
import com.dh.auction.view.AnnularProgressBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BrandSearchAdapter;
import app.adapter.BrandSerialAdapter;
import app.adapter.DeviceSerialAdapter2;
import app.adapter.SelectAllAdapter;
import app.adapter.SerialPopAdapter;

import org.json.JSONArray;

import app.util2.ClickFilter;
import app.util2.ContextChecker;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import app.binding.BrandFilterPopupBinding;

import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Hooks into HomeScreenPop through three overrides: createView builds and binds the views, onShown
 * re-syncs state each time the popup appears, and show starts the entry animation before
 * delegating.
 */
public class BrandAndModelMapPopWindow extends HomeScreenPop {

    /**
     * These view fields stay null until createView assigns them, so setupViews and the click
     * handlers depend on that having run first.
     */
    public RecyclerView brandRecycler;
    public BrandSearchAdapter brandAdapter;
    public RecyclerView serialRecycler;
    public RecyclerView modelRecycler;
    public NestedScrollView scrollView;
    public View backView;
    public RecyclerView serialPopRecycler;
    public TextView resetButton;
    public TextView confirmButton;
    public AnnularProgressBar progressBar;
    public ImageView bannerImage;
    public ConstraintLayout bottomButtonLayout;
    public ConstraintLayout brandOutsideLayout;
    public ConstraintLayout brandDoubleListLayout;
    public Group moreGroup;
    public ImageView moreImage;

    /**
     * Confirmed selection, with one entry per brand that has at least one checked model and those
     * models in mModelList. Entries from collectCheckedBrands are the adapter's own brand objects,
     * while entries from filterTeamBrands are new objects.
     */
    public final List<BrandWithModel> teamList = new ArrayList<>();
    /**
     * Serial strip for the current brand. Picking a serial scrolls modelRecycler, and when
     * modelRecycler stops scrolling it selects a serial here in turn.
     */
    public final DeviceSerialAdapter2 serialAdapter = new DeviceSerialAdapter2();
    public final SerialPopAdapter modelAdapter = new SerialPopAdapter();
    /**
     * Select-all row placed before the model sections. Its count is -1 when no sections exist, 1
     * when all shown models are checked and 0 otherwise, as set by updateSelectAllState.
     */
    public final SelectAllAdapter selectionState = new SelectAllAdapter();
    /**
     * Model sections for the selected brand's serials. Its check and serial listeners all lead to
     * refreshViews, so the counts and the confirm label follow every tap.
     */
    public final BrandSerialAdapter modelExpandAdapter = new BrandSerialAdapter();
    
    /**
     * Reused buffer for getLocationOnScreen, so findTopVisiblePosition allocates nothing per
     * child. Each call overwrites it, so the y value must be read before the next call.
     */
    public final int[] tempLocation = new int[2];
    /**
     * Receives the chosen model names on confirm. When it is null, notifyConfirm does nothing.
     */
    public BasePopWindow.OnConfirmListener confirmListener;

    public BrandAndModelMapPopWindow(Context context) {
        super(context);
        setAnimationStyle(0);
        // setupViews dereferences view fields that only createView assigns, so they must already
        // be bound when the constructor reaches this call.
        setupViews();
    }

    public final void setupViews() {
        serialAdapter.attachRecyclerView(serialRecycler);
        modelAdapter.attachRecyclerView(serialPopRecycler);
        // Links the strip adapter to the panel adapter after each is attached to its own
        // RecyclerView.
        serialAdapter.bindAdapter(modelAdapter);

        // Because selectionState comes first, model sections sit after its rows in modelRecycler
        // positions, which is why scrollModelsTo shifts its index.
        ConcatAdapter expandAdapter = new ConcatAdapter(selectionState, modelExpandAdapter);
        modelRecycler.setLayoutManager(new LinearLayoutManager(context));
        modelRecycler.setAdapter(expandAdapter);

        serialAdapter.setSelectListener(this::onSerialSelected);
        selectionState.setClickListener(this::onStateChanged);
        modelExpandAdapter.setModelCheckedListener(this::onModelSelected);
        modelExpandAdapter.setSerialSelectedListener(this::onSerialClick);

        brandAdapter = new BrandSearchAdapter();
        brandRecycler.setLayoutManager(new LinearLayoutManager(context));
        brandRecycler.setAdapter(brandAdapter);
        // Choosing a brand triggers onBrandSelected, which swaps in that brand's serials for both
        // the strip and the model list.
        brandAdapter.listener = this::onBrandSelected;

        moreImage.setOnClickListener(this::onMoreClick);
        backView.setOnClickListener(this::onBackClick);
        modelRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacting only once scrolling settles means one serial selection per gesture
                // rather than one per intermediate state change.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Highlight the serial whose section is at the top of the model list
                int position = findTopVisiblePosition(modelRecycler, modelExpandAdapter.getItemCount());
                // A result of -1 means no laid-out child was found, so the current serial
                // selection is kept.
                if (position >= 0) {
                    serialAdapter.selectAt(position);
                }
            }
        });

        // The strip has not been laid out yet, so its overflow check is posted rather than run
        // now.
        postMoreGroupUpdate();
    }

    /**
     * Loads the brand's serials into the strip and the model sections. It then collapses the
     * panel, rechecks whether the strip overflows, and recomputes the select-all state and the
     * confirm count, since both depend on the new content.
     */
    private void onBrandSelected(int position, BrandWithModel model) {
        serialAdapter.setSerials(model.seriesList);
        modelExpandAdapter.setSerials(model.seriesList);
        setMoreExpanded(false);
        postMoreGroupUpdate();
        updateSelectAllState();
        updateConfirmText();
    }

    /**
     * Jumps to a far position first, then after that layout pass scrolls back to the chosen
     * serial. This makes the target come into view from below, so it lands at the top edge instead
     * of the bottom.
     */
    private void onSerialSelected(int position, BrandWithModel.Serial serial) {
        setMoreExpanded(false);
        modelRecycler.scrollToPosition(serialAdapter.getItemCount());
        modelRecycler.post(() -> scrollModelsTo(position));
    }

    /**
     * Only a reported state of 1 flips every shown model's check. Any other value is ignored.
     */
    private void onStateChanged(int state) {
        if (state != 1) {
            return;
        }
        modelExpandAdapter.toggleAllChecked();
        refreshViews();
    }

    /**
     * The positions and beans are not needed here: any check change just refreshes counts and
     * labels through refreshViews.
     */
    private void onModelSelected(int parentPos, BrandWithModel.Serial serial, BrandWithModel.ModelBean model, int childPos) {
        refreshViews();
    }

    private void onSerialClick(BrandWithModel.Serial serial, int position) {
        refreshViews();
    }

    /**
     * Rebinds the brand list so per-brand indicators follow the new flags, then recomputes the
     * select-all row and the confirm count.
     */
    public final void refreshViews() {
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
        }
        updateSelectAllState();
        updateConfirmText();
    }

    /**
     * Adds one to the serial index before scrolling, to account for the selectionState row that
     * precedes the model sections in the concatenated adapter.
     */
    private void scrollModelsTo(int position) {
        modelRecycler.scrollToPosition(position + 1);
    }

    @SensorsDataInstrumented
    private void onMoreClick(View view) {
        // Tracking is reported after the toggle, so the panel changes even if tracking fails.
        toggleMore();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        toggleMore();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * INVISIBLE rather than GONE keeps the scroll view's layout space, so the surrounding layout
     * does not jump when the panel opens or closes.
     */
    public final void setMoreExpanded(boolean expanded) {
        if (expanded) {
            scrollView.setVisibility(View.VISIBLE);
            moreImage.setImageResource(R.mipmap.arrow_up_red);
        } else {
            scrollView.setVisibility(View.INVISIBLE);
            moreImage.setImageResource(R.mipmap.arrow_down_gray);
        }
    }

    /**
     * Uses the panel's current visibility as the state, so any state other than VISIBLE counts as
     * collapsed and opens it.
     */
    public final void toggleMore() {
        setMoreExpanded(scrollView.getVisibility() != View.VISIBLE);
    }

    /**
     * Shows the more control only when the strip can scroll in at least one direction, meaning its
     * serials overflow the width. A strip that fits entirely hides it.
     */
    private void updateMoreGroupVisibility() {
        boolean canLeft = serialRecycler.canScrollHorizontally(-1);
        boolean canRight = serialRecycler.canScrollHorizontally(1);

        if (!canLeft && !canRight) {
            moreGroup.setVisibility(View.INVISIBLE);
        } else {
            moreGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posting defers the check until after the pending layout pass, when canScrollHorizontally
     * reflects the new serials. It is skipped before createView has run.
     */
    public final void postMoreGroupUpdate() {
        if (serialRecycler == null) {
            return;
        }
        serialRecycler.post(this::updateMoreGroupVisibility);
    }

    /**
     * Matches backView's height to the scroll view's measured height. Any failure, such as layout
     * params that are not ConstraintLayout ones, is only printed.
     */
    private void syncBackViewHeight() {
        try {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backView.getLayoutParams();
            params.height = scrollView.getHeight();
            backView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void postSyncBackHeight() {
        // Posted so that scrollView has a measured height by the time it is copied.
        scrollView.post(this::syncBackViewHeight);
    }

    /**
     * Returns the adapter's list itself, so every checked flag stored on it is visible to the
     * caller.
     */
    public List<BrandWithModel> getBrandList() {
        return brandAdapter.getBrands();
    }

    /**
     * Rebuilds teamList from an earlier selection. Only brands found in the adapter by brandId
     * that yield at least one model are kept, each as a new object. Empty or null input leaves
     * teamList empty.
     */
    public void filterTeamBrands(List<BrandWithModel> modelList) {
        teamList.clear();
        if (modelList == null || modelList.size() == 0) {
            return;
        }
        if (brandAdapter == null) {
            return;
        }
        List<BrandWithModel> brandList = brandAdapter.getBrands();

        List<BrandWithModel.ModelBean> newModelList;
        for (BrandWithModel brandModel : modelList) {
            newModelList = new ArrayList<>();
            // For example, if adapter brand 5 has models 1, 2 and 3, input brand 5 in check-all
            // mode with excluded [2] yields models 1 and 3. Without check-all mode, [2, 9] yields
            // only model 2.
            boolean brandContain = mergeModelsIntoBrand(newModelList,brandModel,brandList);
            if (brandContain && newModelList.size() != 0) {
                BrandWithModel brandWithModel = new BrandWithModel();
                brandWithModel.brand = brandModel.brand;
                brandWithModel.brandId = brandModel.brandId;
                brandWithModel.checkAllMode = brandModel.checkAllMode;
                brandWithModel.mModelList = newModelList;
                teamList.add(brandWithModel);
            }
        }
    }

    /**
     * Sets every adapter model's flag to whether the saved filter names it, then rebuilds teamList
     * from those flags. Null or empty input clears teamList without touching the flags.
     */
    public void applySavedFilter(List<SaveFilterParams.AppHomeModelSearchDTOS> positionFilterModelList) {
        teamList.clear();
        if (positionFilterModelList == null || positionFilterModelList.isEmpty()) {
            return;
        }
        if (brandAdapter == null) {
            return;
        }
        List<BrandWithModel> brandList = brandAdapter.getBrands();
        for (BrandWithModel brandModel : brandList) {
            if (brandModel.seriesList == null || brandModel.seriesList.isEmpty()) {
                continue;
            }
            for (BrandWithModel.Serial it: brandModel.seriesList) {
                for (BrandWithModel.ModelBean modelBean : it.modelList) {
                    modelBean.isChecked = matchesSavedFilter(brandModel,modelBean,positionFilterModelList);
                }
            }
            // syncTeamList scans all brands, not just this one, so each call replaces teamList,
            // and the call after the last brand with serials holds the full result.
            syncTeamList();
        }
    }

    /**
     * Replaces the brand data and clears the serial strip and model sections until a brand is
     * picked. The selection state of -1 marks that no sections are shown. Returns this so calls
     * can be chained.
     */
    public BrandAndModelMapPopWindow setBrandData(List<BrandWithModel> brands) {
        serialAdapter.setSerials(null);
        selectionState.setSelectedCount(-1);
        postMoreGroupUpdate();
        // Flags must be derived from teamList before the adapter receives the brands, so they bind
        // already checked.
        markCheckedModels(brands);
        // modelExpandAdapter 为 BrandSerialAdapter
        if (modelExpandAdapter != null) {
            modelExpandAdapter.setSerials(new ArrayList<>());
        }
        brandAdapter.setBrands(brands);
        updateTipVisibility(false);
        return this;
    }

    /**
     * Empties teamList and every adapter. Unlike clearSelectedBrands, this also drops the brand
     * data itself.
     */
    public void resetAll() {
        teamList.clear();
        if (brandAdapter != null) {
            brandAdapter.setBrands(new ArrayList<>());
        }
        if (modelExpandAdapter != null) {
            modelExpandAdapter.setSerials(new ArrayList<>());
        }
        serialAdapter.setSerials(new ArrayList<>());
        modelAdapter.setSerials(new ArrayList<>());
        postMoreGroupUpdate();
    }

    /**
     * Re-derives every model's flag from teamList, which discards any unconfirmed ticks made
     * during an earlier showing. Skipped when either adapter is missing.
     */
    public void refreshAdapters() {
        if (brandAdapter == null || modelExpandAdapter == null) {
            return;
        }
        List<BrandWithModel> brands = brandAdapter.getBrands();
        markCheckedModels(brands);
        brandAdapter.notifyDataSetChanged();
        modelExpandAdapter.refresh();
    }

    /**
     * For example, no sections gives -1, three of three checked gives 1, and two of three checked
     * gives 0.
     */
    public final void updateSelectAllState() {
        int count;
        if (modelExpandAdapter.getItemCount() <= 0) {
            count = -1;
        } else {
            count = modelExpandAdapter.isAllChecked() ? 1 : 0;
        }
        selectionState.setSelectedCount(count);
    }

    /**
     * Resets the label to the plain string first, so a count of zero shows no stale suffix. With 3
     * checked models across all brands, the label becomes the string followed by "(3)".
     */
    public final void updateConfirmText() {
        if (confirmButton == null) {
            return;
        }
        Resources resources = confirmButton.getContext().getResources();
        confirmButton.setText(resources.getString(R.string.string_79));
        int selectedModelCount = countCheckedModels();
        if (selectedModelCount > 0) {
            confirmButton.setText(resources.getString(R.string.string_79) + "(" + selectedModelCount + ")");
        }
    }

    /**
     * Clears every checked flag and then teamList, so a later markCheckedModels leaves everything
     * unchecked.
     */
    public BrandAndModelMapPopWindow clearSelectedBrands() {
        resetSelection();
        if (teamList == null) {
            return this;
        }
        teamList.clear();
        return this;
    }

    /**
     * Counts checked models across all brands in the adapter, not only the brand on screen. Null
     * brands and brands without serials are skipped.
     */
    public final int countCheckedModels() {
        if (brandAdapter == null) {
            return 0;
        }
        int count = 0;
        List<BrandWithModel> brandList = brandAdapter.getBrands();
        if (brandList != null && brandList.size() != 0) {
            for (BrandWithModel item : brandList) {
                if (item == null) {
                    continue;
                }
                if (item.seriesList == null || item.seriesList.size() == 0) {
                    continue;
                }
                for (BrandWithModel.Serial it : item.seriesList) {
                    for (BrandWithModel.ModelBean modelBean : it.modelList) {
                        if (modelBean.isChecked) {
                            count++;
                        }
                    }
                }
            }
            LogUtil.debug("BrandAndModelMapPopWindowTwo","count = " + count);
        }
        return count;
    }

    /**
     * Returns the adapter's isAllModelsChecked result, or false before an adapter exists.
     */
    public boolean hasBrandData() {
        if (brandAdapter == null) {
            return false;
        }
        return brandAdapter.isAllModelsChecked();
    }

    /**
     * Clears the flags but leaves teamList alone, so reopening the popup restores the confirmed
     * choice through refreshAdapters.
     */
    public final void resetSelection() {
        if (brandAdapter != null) {
            brandAdapter.clearChecked();
        }
        if (modelExpandAdapter != null) {
            modelExpandAdapter.notifyDataSetChanged();
        }
        updateSelectAllState();
    }

    /**
     * Brand ids in teamList order. An empty teamList gives an empty array.
     */
    public JSONArray toBrandIdArray() {
        JSONArray array = new JSONArray();
        for (BrandWithModel item : teamList) {
            array.put(item.brandId);
        }
        return array;
    }

    @Override
    public void onShown() {
        updateTipVisibility(false);
        refreshAdapters();
        updateConfirmText();
        postSyncBackHeight();
        fetchRemindBanner();
    }

    /**
     * Builds the list before clearing, because collectCheckedBrands reads adapter flags rather
     * than teamList.
     */
    public void syncTeamList(){
        List<BrandWithModel> checkedBrands = collectCheckedBrands();
        teamList.clear();
        teamList.addAll(checkedBrands);
    }

    public BrandAndModelMapPopWindow setOnConfirmListener(BasePopWindow.OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Returns without calling the listener when notify is false or no listener is set.
     */
    public final void notifyConfirm(List<String> modelNames, boolean notify) {
        if (!notify) {
            return;
        }
        BasePopWindow.OnConfirmListener confirmListener = this.confirmListener;
        if (confirmListener == null) {
            return;
        }
        confirmListener.onConfirm(modelNames);
    }

    /**
     * Overwrites every model's flag with its membership in teamList, so a model absent from
     * teamList ends up unchecked. Null brands, serials and model lists are skipped.
     */
    public final void markCheckedModels(List<BrandWithModel> brands) {
        LogUtil.debug("BrandAndModelMapPopWindowTwo","teamList = " + teamList);
        if (brands == null || brands.size() == 0) {
            return;
        }
        for (BrandWithModel brand : brands) {
            if (brand == null) {
                continue;
            }
            if (brand.seriesList == null) {
                continue;
            }
            for (BrandWithModel.Serial serial : brand.seriesList) {
                if (serial == null) {
                    continue;
                }
                if (serial.modelList == null) {
                    continue;
                }
                for (BrandWithModel.ModelBean modelBean : serial.modelList) {
                    modelBean.isChecked = isModelInTeam(modelBean, brand);
                    LogUtil.debug("BrandAndModelMapPopWindowTwo",
                            "modelBean.isChecked = " + modelBean.isChecked + " - " + modelBean.model + " - " + teamList.size());
                }
            }
        }
    }

    /**
     * A match needs the same model id, the same non-blank model name, the same brand id and the
     * same non-blank brand name. So a model or brand with a blank name is never reported as
     * selected.
     */
    public final boolean isModelInTeam(BrandWithModel.ModelBean modelBean, BrandWithModel brand) {
        if (modelBean == null || teamList.size() == 0 || brand == null) {
            return false;
        }
        for (BrandWithModel checkedBrand : teamList) {
            if (checkedBrand.mModelList == null) {
                continue;
            }
            for (BrandWithModel.ModelBean item : checkedBrand.mModelList) {
                LogUtil.debug("BrandAndModelMapPopWindowTwo",
                        "isModelContainedInTeam = " + modelBean.modelId + " - " + item.modelId + "\n" +
                                modelBean.model + " - " + item.model + " - " + brand.brandId + " - " + checkedBrand.brandId + "\n - " +
                                brand.brand + " - " + checkedBrand.brand);
                if (modelBean.modelId == item.modelId &&
                        !TextUtil.isBlankOrNullString(modelBean.model) &&
                        modelBean.model.equals(item.model) &&
                        brand.brandId == checkedBrand.brandId &&
                        !TextUtil.isBlankOrNullString(brand.brand) &&
                        brand.brand.equals(checkedBrand.brand)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks every brand in the adapter and keeps those with at least one checked model.
     */
    public final List<BrandWithModel> collectCheckedBrands() {
        List<BrandWithModel> brandList = brandAdapter.getBrands();
        List<BrandWithModel> newBrandList = new ArrayList<>();
        for (BrandWithModel item : brandList) {
            if (item.seriesList == null || item.seriesList.size() == 0) {
                continue;
            }
            List<BrandWithModel.ModelBean> modelBeanList = new ArrayList<>();
            for (BrandWithModel.Serial it : item.seriesList) {
                for (BrandWithModel.ModelBean modelBean : it.modelList) {
                    if (modelBean.isChecked) {
                        modelBeanList.add(modelBean);
                    }
                }
            }
            if (modelBeanList.size() > 0) {
                // Stores the checked models on the adapter's own brand object, which is therefore
                // shared with teamList after syncTeamList.
                item.mModelList = modelBeanList;
                newBrandList.add(item);
            }
        }
        return newBrandList;
    }

    /**
     * syncTeamList must run first, because collectModelNames reads teamList. Listener notification
     * comes before dismiss.
     */
    public final void confirmSelection() {
        if (brandAdapter == null) {
            return;
        }
        syncTeamList();
        List<String> modelNameList = collectModelNames();
        
        notifyConfirm(modelNameList, true);
        dismiss();
    }

    public List<Long> collectModelIdsLong() {
        List<Long> idList = new ArrayList<>();
        for (BrandWithModel brand : teamList) {
            for (BrandWithModel.ModelBean model : brand.mModelList) {
                idList.add(model.modelId);
            }
        }
        return idList;
    }

    /**
     * Each long id is narrowed with an int cast, so ids outside the int range wrap around.
     */
    public List<Integer> collectModelIdsInt() {
        List<Integer> modelIdList = new ArrayList<>();
        for (BrandWithModel brand : teamList) {
            for (BrandWithModel.ModelBean model : brand.mModelList) {
                modelIdList.add((int) model.modelId);
            }
        }
        return modelIdList;
    }

    /**
     * Names follow teamList order, then each brand's model order. Brands without a model list add
     * nothing.
     */
    public List<String> collectModelNames() {
        List<String> modelNames = new ArrayList<>();
        for (BrandWithModel brand : teamList) {
            if (brand.mModelList == null) {
                continue;
            }
            for (BrandWithModel.ModelBean model : brand.mModelList) {
                modelNames.add(model.model);
            }
        }
        return modelNames;
    }

    public JSONArray getModelIdsJson() {
        List<Long> modelIds = collectModelIdsLong();
        return new JSONArray(modelIds);
    }

    /**
     * Every name is followed by a comma, including the last. For example, models A and B give
     * "A,B,", and an empty teamList gives "".
     */
    public String joinModelNames() {
        StringBuilder sb = new StringBuilder();
        for (BrandWithModel item : teamList) {
            if (item.mModelList == null) {
                continue;
            }
            for (BrandWithModel.ModelBean modelBean : item.mModelList) {
                sb.append(modelBean.model).append(",");
            }
        }
        String modelParams = sb.toString();
        LogUtil.debug("BrandAndModelMapPopWindowTwo","modelParams = " + modelParams);
        return modelParams;
    }

    /**
     * Same trailing-comma format as joinModelNames, using brand names in teamList order.
     */
    public String joinBrandNames() {
        StringBuilder stringBuilder = new StringBuilder();
        for (BrandWithModel item : teamList) {
            stringBuilder.append(item.brand).append(",");
        }
        String brandNames = stringBuilder.toString();
        LogUtil.debug("BrandAndModelMapPopWindowTwo","stringBuilder str = " + brandNames);
        return brandNames;
    }

    /**
     * Returns the name of the first model in the serials with the same id, or "" when there is no
     * match or the input is null.
     */
    public final String findModelName(BrandWithModel.ModelBean modelBean, List<BrandWithModel.Serial> serialList) {
        if (modelBean != null && serialList != null) {
            for (BrandWithModel.Serial serial : serialList) {
                for (BrandWithModel.ModelBean model : serial.modelList) {
                    if (modelBean.modelId == model.modelId) {
                        return model.model;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Matches on modelId only. Names and brands are not compared.
     */
    public final boolean containsModelId(BrandWithModel.ModelBean modelBean, List<BrandWithModel.ModelBean> list) {
        if (modelBean == null || list == null || list.size() == 0) {
            return false;
        }
        for (BrandWithModel.ModelBean model : list) {
            if (modelBean.modelId == model.modelId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches every serial of one brand by modelId. It returns false for null or empty input.
     */
    public final boolean containsModelInSerials(BrandWithModel.ModelBean modelBean, List<BrandWithModel.Serial> serials) {
        if (modelBean == null || serials == null || serials.size() == 0) {
            return false;
        }
        for (BrandWithModel.Serial serial : serials) {
            for (BrandWithModel.ModelBean model : serial.modelList) {
                if (modelBean.modelId == model.modelId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A model matches when any saved entry of the same brand id lists its model id among its
     * product ids. Entries without a product list are skipped.
     */
    public final boolean matchesSavedFilter(BrandWithModel brand, BrandWithModel.ModelBean modelBean, List<SaveFilterParams.AppHomeModelSearchDTOS> modelSearchList) {
        if (brand == null || modelBean == null || modelSearchList == null) {
            return false;
        }
        for (SaveFilterParams.AppHomeModelSearchDTOS searchItem : modelSearchList) {
            if (searchItem.productIdList == null) {
                continue;
            }
            for (Integer pId : searchItem.productIdList) {
                boolean idEqual = pId == modelBean.modelId && searchItem.brandId == brand.brandId;
                LogUtil.debug("BrandAndModelMapPopWindowTwo","pId = " + pId + " - " + searchItem.brandId + "\nname = " + modelBean.model + " - " + modelBean.modelId + " - " + brand.brand +
                        " - " + brand.brandId + "\nidEqual = " + idEqual);
                if (idEqual) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the adapter brand with the same brandId, then fills outModelList and copies the
     * adapter's brand name onto brandModel whenever it adds a model. Only the first matching brand
     * is used. The return value says whether any brand matched, even if no models were added.
     */
    public final boolean mergeModelsIntoBrand(List<BrandWithModel.ModelBean> outModelList, BrandWithModel brandModel, List<BrandWithModel> brandList) {
        BrandWithModel.ModelBean mModel;
        if (brandModel == null || brandList == null || brandList.size() == 0) {
            return false;
        }
        boolean brandContain = false;
        for (BrandWithModel brand : brandList) {
            LogUtil.debug("BrandAndModelMapPopWindowTwo","newModelList bra = " + brandModel.brandId + " - " + brand.brandId);
            if (brandModel.brandId != brand.brandId) {
                continue;
            }
            brandContain = true;
            LogUtil.debug("BrandAndModelMapPopWindowTwo","newModelList one = " + brandModel.checkAllMode + " - " + brandModel.mModelList);
            if (brandModel.checkAllMode) {
                // In check-all mode the brand's model list holds the models left out
                if (brand.seriesList == null || brand.seriesList.size() <= 0) {
                    break;
                }
                for (BrandWithModel.Serial serial : brand.seriesList) {
                    for (BrandWithModel.ModelBean modelBean : serial.modelList) {
                        // Exclusion is by modelId, so every series model whose id is not listed is
                        // checked and added as the adapter's own bean.
                        boolean contains = containsModelId(modelBean, brandModel.mModelList);
                        LogUtil.debug("BrandAndModelMapPopWindowTwo","newModelList contained = " + contains + " - " + modelBean.model);
                        if (!contains) {
                            modelBean.isChecked = true;
                            if (outModelList != null) {
                                outModelList.add(modelBean);
                                brandModel.brand = brand.brand;
                            }
                        }
                    }
                }
                break;
            }

            if (brandModel.mModelList == null || brandModel.mModelList.size() <= 0) {
                break;
            }

            // In this branch the listed models are selections. Each one found in the brand's
            // serials is added as a new bean, with its name taken from the series.
            for (BrandWithModel.ModelBean model : brandModel.mModelList) {
                boolean isContained = containsModelInSerials(model, brand.seriesList);
                LogUtil.debug("BrandAndModelMapPopWindowTwo","newModelList isContained = " + isContained);
                if (isContained) {
                    model.isChecked = true;
                    if (outModelList != null) {
                        mModel = new BrandWithModel.ModelBean();
                        mModel.modelId = model.modelId;
                        mModel.model = findModelName(model, brand.seriesList);
                        mModel.isChecked = true;
                        outModelList.add(mModel);
                        brandModel.brand = brand.brand;
                    }
                }
            }
            break;
        }
        return brandContain;
    }

    /**
     * Inflates the layout, creates the binding from the same root, and caches each view before
     * wiring clicks. The progress ring starts hidden.
     */
    @Override
    public View createView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_auction_device, null, false);
        setBinding(BrandFilterPopupBinding.bind(contentView));
        brandOutsideLayout = contentView.findViewById(R.id.id_brand_outside_layout);
        brandDoubleListLayout = contentView.findViewById(R.id.id_brand_double_list_layout);
        brandRecycler = contentView.findViewById(R.id.id_brand_radio_group);
        modelRecycler = contentView.findViewById(R.id.id_brand_model_number);
        resetButton = contentView.findViewById(R.id.id_brand_list_reset_button);
        confirmButton = contentView.findViewById(R.id.id_brand_list_confirm);
        bottomButtonLayout = contentView.findViewById(R.id.id_bottom_button_layout);
        serialRecycler = contentView.findViewById(R.id.serial_recycler);
        moreImage = contentView.findViewById(R.id.more_image);
        moreGroup = contentView.findViewById(R.id.more_group);
        scrollView = contentView.findViewById(R.id.scroll_view);
        backView = contentView.findViewById(R.id.pop_back_view);
        serialPopRecycler = contentView.findViewById(R.id.serial_pop_recycler);
        progressBar = contentView.findViewById(R.id.id_pop_data_update_progress);
        bannerImage = contentView.findViewById(R.id.banner_image);
        progressBar.setProgressVisible(false);
        // Gives the button bar a white background with rounded top corners of radius 16.
        bottomButtonLayout.setBackground(DrawableUtils.topRoundedSolid(
                context.getResources().getColor(R.color.white), 16));
        bindClickListeners();
        return contentView;
    }

    /**
     * Taps on the outer layout dismiss the popup. The inner list layout and the button bar get
     * listeners of their own, so taps on them are consumed there and do not reach the outer
     * dismiss listener.
     */
    public void bindClickListeners() {
        brandOutsideLayout.setOnClickListener(this::onDismissClick);
        brandDoubleListLayout.setOnClickListener(BrandAndModelMapPopWindow::onBrandOutsideClick);
        bottomButtonLayout.setOnClickListener(BrandAndModelMapPopWindow::onBottomButtonClick);
        resetButton.setOnClickListener(this::onResetClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onDismissClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onBrandOutsideClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onBottomButtonClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Clears the checks and updates the confirm label. teamList stays as it was until the next
     * confirm.
     */
    @SensorsDataInstrumented
    private void onResetClick(View view) {
        resetSelection();
        updateConfirmText();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        confirmSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    /**
     * Returns the item just above the first laid-out child whose top is at or below the list's
     * top. For example, if item 3 is cut off at the top and item 4 starts inside the list, it
     * returns 3. If no such child is found, or on any error, it returns -1.
     */
    public final int findTopVisiblePosition(RecyclerView recyclerView, int itemCount) {
        if (recyclerView == null || itemCount <= 0) {
            return -1;
        }
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return -1;
            }
            // The inclusive bound also tests one position past itemCount. findViewByPosition
            // returns null for positions not laid out, and those are skipped.
            for (int i = 0; i <= itemCount; i++) {
                View child = layoutManager.findViewByPosition(i);
                if (child == null) {
                    continue;
                }
                // The list's own top is read first, because the child's lookup then overwrites the
                // same buffer.
                recyclerView.getLocationOnScreen(tempLocation);
                int top = tempLocation[1];
                child.getLocationOnScreen(tempLocation);
                int childTop = tempLocation[1];

                if (childTop >= top) {
                    // When position 0 already starts inside the list there is no item above it, so
                    // 0 is returned instead of -1.
                    return i == 0 ? 0 : i - 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    @Override
    public void show(View relativeAnchor) {
        // Starts the entry animation on the outer layout before the base class displays the popup.
        startAnimation2(brandOutsideLayout);
        super.show(relativeAnchor);
    }

    /**
     * Runs the blocking banner fetch on an io thread and delivers the result to updateBanner on
     * the main thread. The arguments 1 and 2 are passed through unchanged.
     */
    public final void fetchRemindBanner() {
        Observable.just("").map(s -> {
                    ActivityRemind data = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> QuickIssueActivity.Companion.fetchBannerAsync(1, 2, continuation));
                    // RxJava 2 does not allow map to return null, so a missing result becomes an
                    // empty ActivityRemind, which updateBanner then hides.
                    if (data == null) data = new ActivityRemind();
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateBanner);
    }

    /**
     * The fetch finishes asynchronously, so the result is dropped if the popup has closed or its
     * context is gone. A blank picture URL hides the banner.
     */
    public final void updateBanner(ActivityRemind data) {
        if (!isShowing()) {
            return;
        }
        if (!ContextChecker.isContextAlive(context)) {
            return;
        }
        if (data == null || TextUtil.isBlankOrNullString(data.getPictureUrl())) {
            bannerImage.setVisibility(View.GONE);
            return;
        }
        Glide.with(context).load(data.getPictureUrl()).into(bannerImage);
        LogUtil.debug("updateBanner", "mActivityRemind?.pictureUrl = ${data?.pictureUrl}");
        bannerImage.setVisibility(View.VISIBLE);
        // The click handler captures this result, so it opens that banner's URL even if a newer
        // fetch arrives later.
        bannerImage.setOnClickListener(v -> onBannerClick(data,v));
    }

    @SensorsDataInstrumented
    private void onBannerClick(ActivityRemind data, View v) {
        openWebPage(data.getUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the URL in a web view activity with the status bar hidden, the title layout shown and
     * an empty name. It does nothing without a context or when ClickFilter rejects the click.
     */
    public final void openWebPage(String url) {
        if (context == null) {
            return;
        }
        if (!ClickFilter.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(context, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        intent.putExtra("name", "");
        intent.putExtra("is_show_title_layout", true);
        context.startActivity(intent);
    }
}
