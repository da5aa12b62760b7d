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

import java.util.ArrayList;
import java.util.List;

import app.binding.CheckTimeItemBinding;
import app.util2.DateUtil;
import app.util2.TextUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Day column of the pickup time picker, one row per offered day (LogTimeList days), the chosen day
 * shown like the chosen hour in TimePickerAdapter. Instance.getDayLabel names a day key
 * ("yyyy-MM-dd") relative to today.
 */
public final class DateUtils extends RecyclerView.Adapter<DateUtils.DayViewHolder> {
    public static final Labels Instance = new Labels();

    public final ArrayList<LogTimeList.Companion.Day> days = new ArrayList<>();
    /** -1 means nothing selected; setData selects the first day. */
    public int selectedPosition = -1;
    /**
     * (position, day, isInit). isInit is passed to TimePickerAdapter.setTimes, so it is true both
     * for the day setData chooses and for a tapped day: the hours fill silently and a choice is
     * only reported when an hour is tapped.
     */
    public Function3<? super Integer, ? super LogTimeList.Companion.Day, ? super Boolean, Unit> onDayClickListener;

    public static final class Labels {
        /** "今天", "明天" or "后天" for those days; any other or unreadable key comes back as it is. */
        public String getDayLabel(String dateKey) {
            if (TextUtil.isBlankOrNullString(dateKey)) {
                return dateKey;
            }
            long millis = DateUtil.parseMillis(dateKey + " 00:00:00");
            if (millis == 0) {
                return dateKey;
            }
            long diff = DateUtil.getDayDiff(millis);
            if (diff == 0) {
                return "今天";
            } else if (diff == 1) {
                return "明天";
            } else if (diff == 2) {
                return "后天";
            }
            return dateKey;
        }
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        public final CheckTimeItemBinding binding;

        public DayViewHolder(View itemView) {
            super(itemView);
            binding = CheckTimeItemBinding.bind(itemView);
        }
    }

    /**
     * Replaces the days and selects the first one, telling the listener with isInit true so the
     * hour column fills without reporting a choice.
     */
    public final void setData(List<LogTimeList.Companion.Day> list) {
        days.clear();
        if (list != null) {
            days.addAll(list);
        }
        selectedPosition = days.isEmpty() ? -1 : 0;
        notifyDataSetChanged();
        if (selectedPosition == 0 && onDayClickListener != null) {
            onDayClickListener.invoke(0, days.get(0), true);
        }
    }

    public final void setOnDayClickListener(Function3<? super Integer, ? super LogTimeList.Companion.Day, ? super Boolean, Unit> listener) {
        onDayClickListener = listener;
    }

    /** The chosen day's key, or "" when none is chosen. */
    public final String getSelectedDayText() {
        if (selectedPosition < 0 || selectedPosition >= days.size()) return "";
        String key = days.get(selectedPosition).getDateKey();
        return key == null ? "" : key;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two_adapter, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        CheckTimeItemBinding it = holder.binding;
        LogTimeList.Companion.Day day = days.get(position);
        it.timeText.setText(Instance.getDayLabel(day.getDateKey()));
        if (selectedPosition == position) {
            it.checkImage.setVisibility(View.VISIBLE);
            it.timeText.setTextColor(ContextCompat.getColor(it.timeText.getContext(), R.color.orange_FF4C00));
        } else {
            it.checkImage.setVisibility(View.INVISIBLE);
            it.timeText.setTextColor(ContextCompat.getColor(it.timeText.getContext(), R.color.black_131415));
        }
        it.container.setOnClickListener(v -> onDayClick(this, position, day, v));
    }

    @SensorsDataInstrumented
    public static void onDayClick(DateUtils adapter, int position, LogTimeList.Companion.Day day, View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.onDayClickListener != null) {
            adapter.onDayClickListener.invoke(position, day, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
