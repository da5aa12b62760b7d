/*
 * Lists model series, each row holding its own nested list of models with a per-series "all"
 * button. Selection state lives only in each Model's selected flag; the adapter reads those flags
 * to style each series button and to compute a whole-list state. Changes come in three ways: the
 * series button (toggleSerial), a model change reported by the nested ModelAdapter2
 * (onModelChanged) and the linked SelectAllAdapter's callback (toggleAll). Each path redraws all
 * rows and then reports the whole-list state to selectionListener as 1, 0 or -1. Listeners are
 * told after the redraw and before that state report.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DrawableUtils;

import com.dh.auction.R;
import com.dh.auction.bean.search.Model;
import com.dh.auction.bean.search.Serial;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 系列及机型列表适配器
 */
public final class SerialAdapter extends RecyclerView.Adapter<SerialAdapter.SerialHolders.SerialViewHolder> {

    /**
     * Holder
     */
    public static final class SerialHolders {

        public SerialHolders() {
        }

        public SerialHolders(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Looks up the row's views once so binds do not search the hierarchy again.
         */
        public static final class SerialViewHolder extends RecyclerView.ViewHolder {

            @NotNull
            public final ConstraintLayout mainLayout;
            @NotNull
            public final View pointView;
            @NotNull
            public final TextView serialText;
            @NotNull
            public final TextView allButton;

            @NotNull
            public final RecyclerView deviceRecycler;

            public SerialViewHolder(@NotNull View itemView) {
                super(itemView);
                mainLayout = itemView.findViewById(R.id.with_main_layout);
                pointView = itemView.findViewById(R.id.point);
                serialText = itemView.findViewById(R.id.serial_text);
                allButton = itemView.findViewById(R.id.all_button);
                deviceRecycler = itemView.findViewById(R.id.device_recycler);

                // The dot's black rounded background does not depend on data, so it is built once
                // per holder.
                pointView.setBackground(DrawableUtils.roundedSolid(
                        ContextCompat.getColor(pointView.getContext(), R.color.black_131415), 50));
            }

            @NotNull
            public final TextView getAllButton() {
                return allButton;
            }

            @NotNull
            public final RecyclerView getDeviceRecycler() {
                return deviceRecycler;
            }

            @NotNull
            public final TextView getSerialText() {
                return serialText;
            }
        }
    }

    public static final SerialHolders Companion = new SerialHolders(null);

    /**
     * Series shown as rows. Their Model objects carry the selection flags that every count and
     * check below reads.
     */
    public final ArrayList<Serial> dataList = new ArrayList<>();

    /**
     * Receives the series and its row position after its all-button has toggled its models.
     */
    public Function2<? super Serial, ? super Integer, Unit> onSerialClickListener;
    /**
     * Receives row position, series, model and the int passed up by the nested adapter after a
     * model changes.
     */
    public Function4<? super Integer, ? super Serial, ? super Model, ? super Integer,
            Unit> onModelClickListener;
    /**
     * Gets the whole-list state from notifySelectionState; its selection callback triggers
     * toggleAll.
     */
    public SelectAllAdapter selectionListener;

    public final void setOnSerialClickListener(
            @Nullable Function2<? super Serial, ? super Integer, Unit> listener) {
        onSerialClickListener = listener;
    }

    public final void setOnModelClickListener(
            @Nullable Function4<? super Integer, ? super Serial, ? super Model, ? super Integer, Unit> listener) {
        this.onModelClickListener = listener;
    }

    /**
     * 设置是否选中
     *
     * @param list     列表信息
     * @param selected 是否选中
     */
    public final void setModelsSelected(@Nullable List<Model> list, boolean selected) {
        // Null or empty lists do nothing. No redraw happens here, so callers must refresh.
        if (list == null || list.isEmpty()) return;
        for (Model item : list) {
            item.setSelected(selected);
        }
    }

    public final void setSelectionListener(@Nullable SelectAllAdapter listener) {
        selectionListener = listener;
        if (listener != null) {
            // The Integer argument is ignored; any selection event from the linked adapter flips
            // the whole list.
            listener.setOnItemSelected(integer -> {
                toggleAll();
                return Unit.INSTANCE;
            });
        }
    }

    public final void toggleAll() {
        // Inverts the overall state: if every model is selected all are cleared, otherwise all are
        // selected. Example: 4 of 5 selected gives 5 selected.
        boolean allSelected = !isAllSelected();
        for (Serial item : dataList) {
            List<Model> modelList = item.getModelList();
            if (modelList != null) {
                for (Model item2 : modelList) {
                    item2.setSelected(allSelected);
                }
            }
        }
        notifySelectionChanged();
    }

    /**
     * Clears every model flag, then redraws and reports state, which becomes 0 when series exist.
     */
    public final void clearSelection() {
        for (Serial item : dataList) {
            List<Model> modelList = item.getModelList();
            if (modelList != null) {
                for (Model item2 : modelList) {
                    item2.setSelected(false);
                }
            }
        }
        notifySelectionChanged();
    }

    /**
     * 获取被选中的数量
     *
     * @return 被选中的数量
     */
    public final long getSelectedCount() {
        // Counts flags across all series and skips null model lists. Example: series with 1 of 2
        // and 2 of 3 selected gives 3.
        if (dataList.size() == 0) {
            return 0;
        }
        long count = 0;
        for (Serial item : dataList) {
            List<Model> modelList = item.getModelList();
            if (modelList != null) {
                for (Model item2 : modelList) {
                    if (item2.isSelected()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * 判断是否全部选中
     *
     * @return true 是，否则不是
     */
    public final boolean isAllSelected() {
        // An empty series list gives false. Series with null or empty model lists and null models
        // do not block true, so a single series with no models reports true.
        if (dataList.size() == 0) {
            return false;
        }
        for (Serial item : dataList) {
            List<Model> modelList = item.getModelList();
            if (modelList != null) {
                for (Model item2 : modelList) {
                    if (item2 != null && !item2.isSelected()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 是否已全选
     *
     * @param list 机型列表
     * @return true 是，否则不是
     */
    public final boolean isListAllSelected(@Nullable List<Model> list) {
        // Unlike isAllSelected, an empty or null list gives false, so a series without models
        // never shows its button as selected.
        if (list == null || list.isEmpty()) return false;
        for (Model item : list) {
            if (!item.isSelected()) return false;
        }
        return true;
    }

    /**
     * Redraws first, then reports the whole-list state to selectionListener.
     */
    public final void notifySelectionChanged() {
        notifyDataSetChanged();
        notifySelectionState();
    }

    /**
     * 通知
     */
    public final void notifySelectionState() {
        // -1 means no series, 1 means every model is selected and 0 means anything else.
        int state = getItemCount() > 0 ? isAllSelected() ? 1 : 0 : -1;
        if (selectionListener == null) {
            return;
        }
        selectionListener.setSelectedCount(state);
    }

    @NonNull
    @Override
    public SerialHolders.SerialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_with_serial, parent, false);
        return new SerialHolders.SerialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SerialHolders.SerialViewHolder holder, int position) {
        Serial serialBean = dataList.get(position);
        holder.getSerialText().setText(serialBean.getSeriesName());
        // A new layout manager and nested adapter are made on every bind, so each full redraw
        // rebuilds the nested lists from the current flags.
        holder.getDeviceRecycler().setLayoutManager(new LinearLayoutManager(holder.getDeviceRecycler().getContext()));
        ModelAdapter2 itemAdapter = new ModelAdapter2();
        holder.getDeviceRecycler().setAdapter(itemAdapter);
        itemAdapter.setModels(serialBean.getModelList());
        // The row position is captured at bind time and passed on to onModelClickListener.
        itemAdapter.setListener((model, selectedAllModel) -> onModelSelected(this, position,
                serialBean, model, (selectedAllModel)));

        holder.getAllButton().setOnClickListener(v -> onSerialClick(this, serialBean, position, v));

        // The button is selected and orange only when every model in this series is selected;
        // otherwise it is black.
        if (isListAllSelected(serialBean.getModelList())) {
            holder.getAllButton().setSelected(true);
            holder.getAllButton().setTextColor(ContextCompat.getColor(holder.getAllButton().getContext(),
                    R.color.orange_FF4C00));
        } else {
            holder.getAllButton().setSelected(false);
            holder.getAllButton().setTextColor(ContextCompat.getColor(holder.getAllButton().getContext(),
                    R.color.black_131415));
        }
    }

    @SensorsDataInstrumented
    public static final void onSerialClick(SerialAdapter adapter, Serial serialBean, int position, View v) {
        adapter.toggleSerial(serialBean, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Selects all models of the series unless all are already selected, in which case it clears
     * them. Example: 2 of 3 selected gives 3 selected.
     */
    public final void toggleSerial(@NotNull Serial serialBean, int position) {
        setModelsSelected(serialBean.getModelList(), !isListAllSelected(serialBean.getModelList()));
        notifyDataSetChanged();

        Function2<? super Serial, ? super Integer, Unit> onSerialClickListener = this.onSerialClickListener;
        if (onSerialClickListener != null) {
            onSerialClickListener.invoke(serialBean, position);
        }

        notifySelectionState();
    }

    public static final void onModelSelected(SerialAdapter adapter, int position, Serial serialBean,
                                             Model model, int allSelected) {
        adapter.onModelChanged(position, serialBean, model, allSelected);
    }

    /**
     * Changes no Model itself; it redraws so the series buttons and overall state follow whatever
     * the nested adapter changed, then informs the listener.
     */
    public final void onModelChanged(int position, Serial serialBean, Model model,
                                     int allSelected) {
        notifyDataSetChanged();

        Function4<? super Integer, ? super Serial, ? super Model, ? super Integer, Unit> listener = onModelClickListener;
        if (listener != null) {
            listener.invoke(position, serialBean, model, allSelected);
        }

        notifySelectionState();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A null list leaves no series, and the reported state then becomes -1.
     */
    public final void setData(@Nullable List<Serial> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();

        notifySelectionState();
    }
}
