/*
 * Full-screen picker for a doorstep pickup time, with a day list beside an hour list. updateData
 * clears the hours and loads the days. Tapping a day fills the hour list with that day's pickup
 * slices and date key and scrolls it to the top, and tapping a slot invokes clickCallBack with 1.
 * The selection is then read back as text from both adapters. onPopStateChanged is an empty hook
 * called with true after showing and with false from the dismiss listener.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dh.auction.R;
import com.dh.auction.bean.ams.LogTimeList;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.adapter.DateUtils;
import app.adapter.TimePickerAdapter;
import app.binding.LogTimePickerBinding;
import app.util2.DrawableUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 上门取件时间选择弹窗
 */
public final class PickupTimePop extends BaseFullScreenPopWindow {
    public static final Companion Companion = new Companion(null);
    public LogTimePickerBinding binding;
    public final DateUtils dayAdapter = new DateUtils();
    public final TimePickerAdapter timeAdapter = new TimePickerAdapter();
    public PickupTimePop(@NonNull Context context) {
        // As in the other full-screen popups, binding must already have been set by initView
        // during super(context) before these lines read it.
        super(context);
        binding.innerLayout.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8),16));
        binding.titleText.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.white),16));
        binding.titleText.setText("选择上门取件时间");
        binding.dayRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.dayRecycler.setAdapter(dayAdapter);
        binding.hourRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.hourRecycler.setAdapter(timeAdapter);
        binding.hourRecycler.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        setFocusable(true);
        setupListeners();
        setPopDismissListener((dismissed) -> {
            onPopStateChanged(false);
        });
    }
    @Override
    public View initView() {
        binding = LogTimePickerBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }
    public void updateData(ArrayList<LogTimeList.Companion.Day> list) {
        // Hours are cleared first so that slots from a previously chosen day do not stay beside
        // the new day list.
        timeAdapter.clearTimes();
        dayAdapter.setData(list);
    }
    public void setupListeners() {
        binding.rootLayout.setOnClickListener(v -> {
            popDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.innerLayout.setOnClickListener(v -> {
            // Consume the click so it does not reach the outer layout
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.closeImage.setOnClickListener(v -> {
            popDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dayAdapter.setOnDayClickListener((position, item, morning) -> {
            // The morning flag from the day adapter is passed to setTimes along with the slices;
            // scrolling to position 0 brings the hour list back to its first slot.
            timeAdapter.setTimes(item.getPickupSliceTimes(), morning)
                    .setSelectedDate(item.getDateKey());
            binding.hourRecycler.smoothScrollToPosition(0);
            return Unit.INSTANCE;
        });
        // Only signals that a slot was chosen. The position and item are not passed on, so callers
        // read them back through getSelectedText or getSelectedFullText.
        timeAdapter.setOnTimeSelectedListener((position, item) -> {
            Function1<Integer, Unit> callback = getClickCallBack();
            if (callback != null) {
                callback.invoke(1);
            }
            return Unit.INSTANCE;
        });
    }
    @Override
    public void shouPop(View anchor) {
        super.shouPop(anchor);
        onPopStateChanged(true);
    }
    public void onPopStateChanged(boolean visible) {
        // No action on visibility change
    }
    public Function1<? super Integer, Unit> clickCallBack;
    public Function1<Integer, Unit> getClickCallBack() {
        // The unchecked cast only narrows the wildcard; the stored function accepts any Integer,
        // so invoking it with an Integer matches its input type.
        return (Function1<Integer, Unit>) clickCallBack;
    }
    public void setClickCallBack(@Nullable Function1<? super Integer, Unit> callBack) {
        this.clickCallBack = callBack;
    }
    public int getDayCount() {
        return dayAdapter.getItemCount();
    }
    public String getSelectedText() {
        return dayAdapter.getSelectedDayText() + " " + timeAdapter.getSelectedStartHour();
    }
    /**
     * Appends a dash and the end hour to getSelectedText, giving the day text, a space, the start
     * hour, a dash and the end hour.
     */
    public String getSelectedFullText() {
        return getSelectedText() + "-" + timeAdapter.getSelectedEndHour();
    }
    public int getTimeCount() {
        // Returns the hour adapter's selected position rather than a number of slots.
        return timeAdapter.getSelectedPosition();
    }
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
