/*
 * Shows a list of series, each row made of a header (name text, dot, "all" toggle) and a nested
 * list of that series' models drawn by BidResultModelAdapter. Selection state is the checked flag
 * on each model object: the row toggle and toggleAll write it, and areAllChecked and isAllChecked
 * read it. Every change calls notifyDataSetChanged, so every row is rebound and each header's
 * selected look is recomputed from the current flags. Rows appear only after setSerials; both
 * listeners are optional and are called after the rebind is requested. setExpanded shows or hides
 * the headers of all rows together.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util2.DrawableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSerialAdapter4
        extends RecyclerView.Adapter<DeviceSerialAdapter4.Companion.SerialViewHolder> {
    public static final DeviceSerialAdapter4.Companion companion = new DeviceSerialAdapter4.Companion((DefaultConstructorMarker) null);
    /**
     * Read in every onBindViewHolder; when false, each row shows only its nested model list.
     */
    public boolean expanded = true;
    /**
     * Receives the series and its adapter position after its header toggle has flipped the models;
     * null means nobody is told.
     */
    public Function2<? super ScreenBrandForSearch.Serial, ? super Integer, Unit> serialClickListener;
    /**
     * Receives the series position, the series, the model and the model's position inside the
     * nested list.
     */
    public Function4<? super Integer, ? super ScreenBrandForSearch.Serial, ? super ScreenBrandForSearch.Model, ? super Integer, Unit> modelCheckedListener;
    /**
     * Adapter-owned list; setSerials copies the given elements into it, so later changes to the
     * caller's list show only after another setSerials.
     */
    public final ArrayList<ScreenBrandForSearch.Serial> serialList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return serialList.size();
    }

    @Override
    public DeviceSerialAdapter4.Companion.SerialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_with_serial, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DeviceSerialAdapter4.Companion.SerialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceSerialAdapter4.Companion.SerialViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ScreenBrandForSearch.Serial serial = this.serialList.get(position);
        Intrinsics.checkNotNullExpressionValue(serial, "dataList[position]");
        final ScreenBrandForSearch.Serial serial2 = serial;
        holder.getSerialText().setText(serial2.seriesName);
        // A fresh layout manager and nested adapter are built on every bind, so nothing from a
        // recycled row's previous series carries over.
        holder.getDeviceRecycler().setLayoutManager(new LinearLayoutManager(holder.getDeviceRecycler().getContext()));
        BidResultModelAdapter adapter = new BidResultModelAdapter();
        holder.getDeviceRecycler().setAdapter(adapter);
        adapter.setModels(serial2.modelList);
        // The lambda captures this bind's position; since every change rebinds all rows, the
        // captured value is renewed each time.
        adapter.setOnModelCheckedListener((model, childPosition) -> forwardModelChecked(this, position, serial2, model, childPosition));
        holder.getAllButton().setOnClickListener(v -> onHeaderClick(this, serial2, position, v));
        // A null or empty model list counts as not all checked, so such a series' header stays
        // unselected and black.
        if (areAllChecked(serial2.modelList)) {
            holder.getAllButton().setSelected(true);
            holder.getAllButton().setTextColor(ContextCompat.getColor(holder.getAllButton().getContext(), R.color.orange_FF4C00));
        } else {
            holder.getAllButton().setSelected(false);
            holder.getAllButton().setTextColor(ContextCompat.getColor(holder.getAllButton().getContext(), R.color.black_131415));
        }
        // Only the header views are hidden; the nested model list stays visible either way.
        if (expanded) {
            holder.getSerialText().setVisibility(View.VISIBLE);
            holder.getAllButton().setVisibility(View.VISIBLE);
            holder.getPointView().setVisibility(View.VISIBLE);
        } else {
            holder.getSerialText().setVisibility(View.GONE);
            holder.getAllButton().setVisibility(View.GONE);
            holder.getPointView().setVisibility(View.GONE);
        }
    }


    /**
     * Static bridge for the nested adapter's lambda; it only checks the captured arguments and
     * forwards to onModelChecked.
     */
    public static final void forwardModelChecked(
            DeviceSerialAdapter4 adapter,
            int position,
            ScreenBrandForSearch.Serial serial,
            ScreenBrandForSearch.Model model,
            int childPosition
    ) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(serial, "$serialBean");

        adapter.onModelChecked(position, serial, model, childPosition);
    }

    /**
     * Header click: toggles the series, then reports the click to the Sensors analytics helper.
     */
    @SensorsDataInstrumented
    public static final void onHeaderClick(
            DeviceSerialAdapter4 adapter,
            ScreenBrandForSearch.Serial serial,
            int position,
            View view
    ) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(serial, "$serialBean");
        adapter.toggleSerial(serial, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Example: models [checked, unchecked] are not all checked, so both become checked; [checked,
     * checked] become unchecked. For an empty list the target is true but setModelsChecked returns
     * early, yet the listener is still called.
     */
    public final void toggleSerial(ScreenBrandForSearch.Serial serial, int position) {
        setModelsChecked(serial.modelList, !areAllChecked(serial.modelList));
        // A full refresh is needed because the header look and isAllChecked both depend on the
        // flags just changed.
        notifyDataSetChanged();
        Function2<? super ScreenBrandForSearch.Serial, ? super Integer, Unit> listener = this.serialClickListener;
        if (listener != null) {
            listener.invoke(serial, position);
        }
    }

    /**
     * Sets no checked flag itself; it rebinds so headers reflect whatever flags are current, then
     * forwards all four values.
     */
    public final void onModelChecked(int serialPosition, ScreenBrandForSearch.Serial serial, ScreenBrandForSearch.Model model, int childPosition) {
        notifyDataSetChanged();
        Function4<? super Integer, ? super ScreenBrandForSearch.Serial, ? super ScreenBrandForSearch.Model, ? super Integer, Unit> listener = this.modelCheckedListener;
        if (listener != null) {
            listener.invoke(serialPosition, serial, model, childPosition);
        }
    }

    /**
     * Stops at the first unchecked model; true only for a non-empty list whose models are all
     * checked.
     */
    public final boolean areAllChecked(List<? extends ScreenBrandForSearch.Model> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        Iterator<? extends ScreenBrandForSearch.Model> it = list.iterator();
        while (it.hasNext()) {
            if (!it.next().checked) {
                return false;
            }
        }
        return true;
    }

    public final void setSerialClickListener(Function2<? super ScreenBrandForSearch.Serial, ? super Integer, Unit> listener) {
        this.serialClickListener = listener;
    }

    public final void setModelCheckedListener(Function4<? super Integer, ? super ScreenBrandForSearch.Serial, ? super ScreenBrandForSearch.Model, ? super Integer, Unit> listener) {
        this.modelCheckedListener = listener;
    }

    /**
     * A null list simply leaves the adapter empty.
     */
    public final void setSerials(List<? extends ScreenBrandForSearch.Serial> list) {
        this.serialList.clear();
        if (list != null) {
            this.serialList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void setExpanded(boolean expand) {
        this.expanded = expand;
        notifyDataSetChanged();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Caches the row's views once; the constructor also gives the dot a rounded solid black
         * background with radius 50.
         */
        public static final class SerialViewHolder extends RecyclerView.ViewHolder {
            public final ConstraintLayout mainLayout;
            public final View pointView;
            public final TextView serialText;
            public final TextView allButton;
            public final RecyclerView deviceRecycler;

            public SerialViewHolder(View view) {
                super(view);
                Intrinsics.checkNotNullParameter(view, "itemView");
                View findViewById = view.findViewById(R.id.with_main_layout);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.with_main_layout)");
                this.mainLayout = (ConstraintLayout) findViewById;
                View findViewById2 = view.findViewById(R.id.point);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.point)");
                this.pointView = findViewById2;
                View findViewById3 = view.findViewById(R.id.serial_text);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.serial_text)");
                this.serialText = (TextView) findViewById3;
                View findViewById4 = view.findViewById(R.id.all_button);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.all_button)");
                this.allButton = (TextView) findViewById4;
                View findViewById5 = view.findViewById(R.id.device_recycler);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.device_recycler)");
                this.deviceRecycler = (RecyclerView) findViewById5;
                this.pointView.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this.pointView.getContext(), R.color.black_131415), 50));
            }

            public final View getPointView() {
                return this.pointView;
            }

            public final TextView getSerialText() {
                return this.serialText;
            }

            public final TextView getAllButton() {
                return this.allButton;
            }

            public final RecyclerView getDeviceRecycler() {
                return this.deviceRecycler;
            }
        }
    }

    /**
     * The target is computed once before the loop, so every model of every series gets the same
     * value: if any one is unchecked, all become checked; if all were checked, all are cleared.
     * Series with a null model list are skipped, and no listener is called.
     */
    public final void toggleAll() {
        boolean target = !isAllChecked();
        Iterator<ScreenBrandForSearch.Serial> it = serialList.iterator();
        while (it.hasNext()) {
            List<ScreenBrandForSearch.Model> ml = it.next().modelList;
            if (ml != null) {
                for (ScreenBrandForSearch.Model m : ml) {
                    m.checked = target;
                }
            }
        }
        refresh();
    }

    /**
     * An empty adapter gives false, but null model lists and null models are skipped. Example: one
     * series with a null list and one with [checked] gives true; series with only empty lists also
     * give true.
     */
    public final boolean isAllChecked() {
        if (serialList.size() == 0) {
            return false;
        }
        Iterator<ScreenBrandForSearch.Serial> it = serialList.iterator();
        while (it.hasNext()) {
            List<ScreenBrandForSearch.Model> ml = it.next().modelList;
            if (ml != null) {
                for (ScreenBrandForSearch.Model m : ml) {
                    if (m != null && !m.checked) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * No-op on null or empty input; it does not refresh, so callers must call notifyDataSetChanged
     * or refresh afterwards.
     */
    public final void setModelsChecked(List<? extends ScreenBrandForSearch.Model> list, boolean checked) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ScreenBrandForSearch.Model model : list) {
            model.checked = checked;
        }
    }
}
