/*
 * Shows a selectable list of time slots for a chosen date and reports the slot picked. setTimes
 * loads the slots and resets the selection to the first one; unless the load is the initial one,
 * it also fires onTimeSelected for that slot. A tap goes through handleItemClick to selectItem,
 * which stores the position, redraws all rows and fires the same callback. selectedDate only
 * affects the label of the first slot, and the start and end hour getters read the slot at
 * selectedPosition.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ams.LogTimeList;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.CheckTimeItemBinding;
import app.util2.DateUtil;
import app.util2.TimeUtil;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class TimePickerAdapter extends RecyclerView.Adapter<TimePickerAdapter.Companion.TimeViewHolder> {
    public static final Companion companion = new Companion(null);

    /**
     * -1 means nothing is selected; the hour getters return an empty string for it.
     */
    public int selectedPosition = -1;
    public Function2<? super Integer, ? super LogTimeList.Companion.Time, Unit> onTimeSelected;
    public final ArrayList<LogTimeList.Companion.Time> times = new ArrayList<>();
    public String selectedDate;

    public TimePickerAdapter() {
    }

    /**
     * selectedPosition is left as it is, but with no slots the hour getters return empty anyway.
     */
    public final void clearTimes() {
        times.clear();
        notifyDataSetChanged();
    }

    public final String getSelectedStartHour() {
        // The range check covers both -1 and a stale index after the list shrinks, such as
        // position 3 when there are two slots.
        if (selectedPosition < 0 || selectedPosition >= times.size()) return "";
        return times.get(selectedPosition).getStartTimeHour();
    }

    public final String getSelectedEndHour() {
        if (selectedPosition < 0 || selectedPosition >= times.size()) return "";
        return times.get(selectedPosition).getEndTimeHour();
    }

    @Override
    public Companion.TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_two_adapter, parent, false);
        return new Companion.TimeViewHolder(view);
    }

    public final String getDisplayTime(LogTimeList.Companion.Time data, int position) {
        // Only the first slot on today's date can get the within-an-hour label, and only when its
        // end hour minus the current hour is 1 or 2. For example, an end time of 14:00 at hour 12
        // gives 2 and qualifies, while 15:00 gives 3 and shows the slot's own text.
        if (position == 0) {
            if (Intrinsics.areEqual("今天", DateUtils.Instance.getDayLabel(selectedDate))) {
                try {
                    String endTime = data.getEndTime();
                    Intrinsics.checkNotNull(endTime);

                    // A missing end time fails checkNotNull and a non-numeric hour fails parseInt.
                    // Both are caught and fall back to the show time.
                    List strs = StringsKt.split(endTime, new String[]{":"}, false, 0);
                    int currentHour = DateUtil.getHourOfDay(TimeUtil.getStartTime());
                    int hourDiff = Integer.parseInt((String) strs.get(0)) - currentHour;

                    if (hourDiff > 0 && hourDiff < 3) {
                        return "一小时内";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data.getShowTime();
            }
            return data.getShowTime();
        }
        return data.getShowTime();
    }

    @Override
    public void onBindViewHolder(Companion.TimeViewHolder holder, int position) {
        CheckTimeItemBinding it = holder.getBinding();
        LogTimeList.Companion.Time data = times.get(position);

        it.timeText.setText(getDisplayTime(data, position));
        if (selectedPosition == position) {
            it.checkImage.setVisibility(View.VISIBLE);
            it.timeText.setTextColor(
                    ContextCompat.getColor(it.timeText.getContext(), R.color.orange_FF4C00));
        } else {
            it.checkImage.setVisibility(View.INVISIBLE);
            it.timeText.setTextColor(
                    ContextCompat.getColor(it.timeText.getContext(), R.color.black_131415));
        }
        // Position and data are captured at bind time. The full refresh in selectItem rebinds
        // every row, so the captured values are renewed.
        it.container.setOnClickListener(v -> handleItemClick(TimePickerAdapter.this, position, data, v));
    }

    @SensorsDataInstrumented
    public static final void handleItemClick(TimePickerAdapter adapter, int position,LogTimeList.Companion.Time data,View view){
        adapter.selectItem(position, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void selectItem(int position, LogTimeList.Companion.Time data) {
        selectedPosition = position;
        // A full refresh clears the check mark on the previously selected row and draws the new
        // one.
        notifyDataSetChanged();
        if (onTimeSelected != null) {
            onTimeSelected.invoke(position, data);
        }
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    public final TimePickerAdapter setTimes(ArrayList<LogTimeList.Companion.Time> data, boolean isInit) {
        times.clear();
        // The selection moves to the first slot even when data is null or empty; in that case the
        // size check fails and the callback is skipped.
        selectedPosition = 0;

        if (data != null) {
            times.addAll(data);
        }

        notifyDataSetChanged();
        // When isInit is true, the slots are loaded and the first one selected without invoking
        // onTimeSelected.
        if (times.size() > selectedPosition && !isInit) {
            if (onTimeSelected != null) {
                onTimeSelected.invoke(selectedPosition, times.get(selectedPosition));
            }
        }
        return this;
    }

    public final void setOnTimeSelectedListener(Function2<? super Integer, ? super LogTimeList.Companion.Time, Unit> listener) {
        onTimeSelected = listener;
    }

    /**
     * Must be set before binding for the first slot's today label to apply; setting it does not
     * refresh the list.
     */
    public final TimePickerAdapter setSelectedDate(String date) {
        selectedDate = date;
        return this;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class TimeViewHolder extends RecyclerView.ViewHolder {
            public final CheckTimeItemBinding binding;

            public TimeViewHolder(View itemView) {
                super(itemView);
                CheckTimeItemBinding it = CheckTimeItemBinding.bind(itemView);
                binding = it;
            }

            public final CheckTimeItemBinding getBinding() {
                return binding;
            }
        }
    }
}
