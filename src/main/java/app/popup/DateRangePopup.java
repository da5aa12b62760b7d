/*
 * Shows a full-height popup for choosing a month range with two snapping wheels, one for years and
 * one for months. The start and end labels hold the text being edited, while startDate and endDate
 * hold the last confirmed range. startSelected decides which label the wheels write to. When a
 * wheel comes to rest, the row in its second slot is selected and the active label is rewritten;
 * tapping a label scrolls the wheels to that label's value. Confirming copies the labels into the
 * fields, rejects a start later than the end, notifies the listener and closes, and every dismiss
 * first puts any changed labels back to the confirmed range.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapter.TextPickerAdapter;

import app.util2.TextUtil;
import app.util2.ToastUtils;
import app.util2.DimenUtils;

import app.binding.PopWindowTimeFilterBinding;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class DateRangePopup extends BasePopWindow {

    /**
     * Inflated in createView; methods that may run before that check it for null.
     */
    public PopWindowTimeFilterBinding binding;

    /**
     * Confirmed values in yyyy-MM form, copied from the labels by saveCurrentText; they are null
     * until first assigned.
     */
    public String startDate;
    public String endDate;
    /**
     * True while the start label is the one the wheels edit; change it through setStartSelected so
     * the label and underline states follow.
     */
    public boolean startSelected = true;

    public OnDateSelectedListener listener;
    public LinearLayoutManager yearLayoutManager;
    public LinearLayoutManager monthLayoutManager;
    public TextPickerAdapter yearAdapter;
    public TextPickerAdapter monthAdapter;
    /**
     * One listener instance serves both wheels, and it tells them apart by comparing the wheel's
     * adapter with yearAdapter.
     */
    public RecyclerView.OnScrollListener scrollListener;

    public DateRangePopup(Context context) {
        super(context);
        // Animation style 0 turns off the show and hide animation, and height -1 is MATCH_PARENT,
        // so the popup spans the window's full height.
        popupWindow.setAnimationStyle(0);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(-1);
        setClippingDisabled();
    }

    public static DateRangePopup create(Context context) {
        return new DateRangePopup(context);
    }

    @Override
    public View createView() {
        binding = PopWindowTimeFilterBinding.inflate(LayoutInflater.from(context));
        // The listener must exist before it is attached to both wheels below.
        scrollListener = createScrollListener();

        yearAdapter = new TextPickerAdapter(context);
        yearAdapter.setItems(buildYearList());
        yearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.pickYear.setLayoutManager(yearLayoutManager);
        binding.pickYear.setAdapter(yearAdapter);
        // Makes a row's top edge settle against the wheel's top after a drag or fling.
        new CenterSnapHelper().attachToRecyclerView(binding.pickYear);
        binding.pickYear.addOnScrollListener(scrollListener);

        monthAdapter = new TextPickerAdapter(context);
        // Placeholder list for the earliest year; resetToToday rebuilds it through
        // syncWheelsToText, which is why that call comes after both adapters are in place.
        monthAdapter.setItems(buildMonthList(2019));
        monthLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.pickMonth.setLayoutManager(monthLayoutManager);
        binding.pickMonth.setAdapter(monthAdapter);
        new CenterSnapHelper().attachToRecyclerView(binding.pickMonth);
        binding.pickMonth.addOnScrollListener(scrollListener);

        resetToToday();
        bindClickListeners();
        // Posted so it runs after the root is attached to a window; before that
        // getRootWindowInsets returns null and the margin would be skipped.
        binding.getRoot().post(this::adjustBottomMargin);

        return binding.getRoot();
    }

    public final void adjustBottomMargin() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(binding.getRoot());
        if (insets == null) {
            return;
        }
        // The reset button's bottom margin becomes the navigation bar inset plus 6dp, which keeps
        // it above the bar.
        int bottomPadding = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.btnReset.getLayoutParams();
        params.bottomMargin = bottomPadding + (int) DimenUtils.dpToPx(6);
        binding.btnReset.setLayoutParams(params);
    }

    public void bindClickListeners() {
        // A tap on the root view itself closes the popup through dismiss, which also drops
        // unconfirmed label edits.
        binding.getRoot().setOnClickListener(this::onConfirmClick);
        binding.tvStartTime.setOnClickListener(this::onStartClick);
        binding.tvEndTime.setOnClickListener(this::onEndClick);
        binding.btnClose.setOnClickListener(this::onCancelClick);
        binding.btnReset.setOnClickListener(this::onResetClick);
        binding.btnConfirm.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onShown() {
    }

    @Override
    public void dismiss() {
        // Labels that differ from the confirmed range are restored, so edits not confirmed with
        // btnConfirm are discarded; with no confirmed range yet, setRange falls back to the
        // current month.
        if (!binding.tvStartTime.getText().equals(startDate) || !binding.tvEndTime.getText().equals(endDate)) {
            setRange(startDate, endDate);
        }
        super.dismiss();
    }

    @Override
    public void show(View anchor) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public DateRangePopup setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onStartClick(View v) {
        setStartSelected(true);
        // Switching the active label also scrolls the wheels to that label's current value.
        syncWheelsToText();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onEndClick(View v) {
        setStartSelected(false);
        syncWheelsToText();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onResetClick(View v) {
        // Only the labels and wheels go back to the current month; the confirmed range stays as it
        // is until the next confirm.
        resetToToday();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View v) {
        // The confirmed values are kept so a rejected range can be rolled back, while the labels
        // keep showing the rejected edit.
        String previousStart = startDate;
        String previousEnd = endDate;
        saveCurrentText();
        if (!isRangeValid()) {
            startDate = previousStart;
            endDate = previousEnd;
            // The toast says the start time cannot be later than the end time, and the popup stays
            // open.
            ToastUtils.showCenterToast("开始时间不能大于结束时间");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The callback takes no arguments, so the receiver has to read the range from this popup,
        // for example through buildRangeText.
        notifyListener();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                TextPickerAdapter mAdapter = (TextPickerAdapter) recyclerView.getAdapter();
                // Selection changes only once scrolling stops, after the snap helper has aligned a
                // row edge to the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null && mAdapter != null) {
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        TextView child = (TextView) recyclerView.getChildAt(i);
                        float t = layoutManager.getDecoratedTop(child);
                        float height = layoutManager.getDecoratedMeasuredHeight(child);
                        // the item sitting in the second row is the selected one
                        if (t >= height && t < height * 2) {
                            // A child qualifies when its top is at least its own height and under
                            // twice it: with rows 100px tall, a child whose top is 100 is chosen,
                            // and ones at 0 or 200 are not.
                            mAdapter.setSelectedIndex(recyclerView.getChildAdapterPosition(child));
                            // Passing whether this was the year wheel lets updateTextFromWheels
                            // rebuild the month list for the new year.
                            updateTextFromWheels(mAdapter == yearAdapter);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    TextView child = (TextView) recyclerView.getChildAt(i);
                    float t = layoutManager.getDecoratedTop(child);
                    float height = layoutManager.getDecoratedMeasuredHeight(child);
                    float alpha = 0.3f;
                    // Fades rows by their distance from the top: a row at top 0 gets 0.3, and a
                    // row whose top equals its height gets 1.0.
                    alpha += (t / height) * 0.7f;
                    child.setAlpha(alpha);
                }
            }
        };
    }

    public final boolean isRangeValid() {
        // Compares the first second of the start month with the last second of the end month, so
        // equal months pass.
        long start = parseDateTime(buildStartDateTime());
        long end = parseDateTime(buildEndDateTime());
        return start <= end;
    }

    public String buildStartDateTime() {
        if (binding == null || TextUtil.isBlankOrNullString(startDate)) {
            return "";
        }
        return startDate + "-01 00:00:00";
    }

    public String buildEndDateTime() {
        if (binding == null || TextUtil.isBlankOrNullString(endDate)) {
            return "";
        }
        // Relies on the yyyy-MM layout written by updateTextFromWheels and resetToToday, with
        // characters 0-3 as the year and 5-6 as the month.
        int year = Integer.parseInt(endDate.substring(0, 4));
        int month = Integer.parseInt(endDate.substring(5, 7));
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the year and month, so a current day such as 31 cannot roll a
        // shorter month over into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // An end month of 04 gives day 30 and yyyy-04-30 23:59:59, and a leap-year February gives
        // 29; lastDay is at least 28, so it never needs zero padding.
        return endDate + "-" + lastDay + " 23:59:59";
    }

    public long parseDateTime(String dateTime) {
        // A new formatter is made on each call, and it parses with the device's default time zone
        // and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public final List<String> buildMonthList(int year) {
        List<String> list = new ArrayList<>();
        int start = 1;
        // The earliest listed year starts its months at 06, and the current year stops at the
        // current month, so future months are never offered.
        if (year == 2019) {
            start = 6;
        }
        int end = 12;
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        if (year == now.get(Calendar.YEAR)) {
            end = now.get(Calendar.MONTH) + 1;
        }
        // blank padding rows around the entries
        list.add("");
        for (int i = start; i <= end; i++) {
            // Labels are zero-padded with the 月 suffix, such as 06月, which updateTextFromWheels
            // strips.
            list.add(String.format("%02d月", i));
        }
        // One blank row before the entries and three after let the first entry rest in the second
        // slot at the top and leave room to bring the last entry up into it.
        list.add("");
        list.add("");
        list.add("");
        return list;
    }

    public final List<String> buildYearList() {
        List<String> list = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int currentYear = now.get(Calendar.YEAR);
        list.add("");
        // Years run from the earliest listed year through the current one, each with the 年 suffix
        // that updateTextFromWheels strips.
        for (int i = 2019; i <= currentYear; i++) {
            list.add(i + "年");
        }
        list.add("");
        list.add("");
        list.add("");
        return list;
    }

    public final void syncWheelsToText() {
        String dateText = startSelected ? binding.tvStartTime.getText().toString() : binding.tvEndTime.getText().toString();
        // The active label must contain a dash, since parts[1] is read below.
        String[] parts = dateText.split("-");
        int yearIndex = yearAdapter.findIndex(parts[0]);
        // The row is placed 42dp below the wheel's top and marked selected here, because this jump
        // does not pass through the idle-state handler.
        yearLayoutManager.scrollToPositionWithOffset(yearIndex, (int) DimenUtils.dpToPx(42));
        yearAdapter.setSelectedIndex(yearIndex);
        // The month list is rebuilt for the label's year before it is searched, since the
        // available months depend on the year.
        monthAdapter.setItems(buildMonthList(Integer.parseInt(parts[0])));
        int monthIndex = monthAdapter.findIndex(parts[1]);
        monthLayoutManager.scrollToPositionWithOffset(monthIndex, (int) DimenUtils.dpToPx(42));
        monthAdapter.setSelectedIndex(monthIndex);
    }

    public final void updateTextFromWheels(boolean yearChanged) {
        String year = yearAdapter.getSelectedItem();
        if (year == null) {
            return;
        }
        year = year.replace("年", "");
        if (yearChanged) {
            // On a year change the month wheel jumps to its top and gets a new list, because the
            // new year may offer a different set of months.
            binding.pickMonth.scrollToPosition(0);
            monthAdapter.setItems(buildMonthList(Integer.parseInt(year)));
        }
        String month = monthAdapter.getSelectedItem();
        if (month == null) {
            return;
        }
        month = month.replace("月", "");
        // Writes yyyy-MM into the active label only; the confirmed fields do not change until
        // saveCurrentText.
        String result = year + "-" + month;
        if (startSelected) {
            binding.tvStartTime.setText(result);
        } else {
            binding.tvEndTime.setText(result);
        }
    }

    public final void saveCurrentText() {
        startDate = binding.tvStartTime.getText().toString();
        endDate = binding.tvEndTime.getText().toString();
    }

    public void resetToToday() {
        if (binding == null) {
            return;
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        // Both labels get the current month in zero-padded yyyy-MM form, such as yyyy-03 for
        // March.
        binding.tvStartTime.setText(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        binding.tvEndTime.setText(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        setStartSelected(true);
        syncWheelsToText();
    }

    public void clearSelection() {
        // With blank values, the next dismiss goes through setRange and resets the labels to the
        // current month.
        startDate = "";
        endDate = "";
    }

    public final void notifyListener() {
        if (listener == null) {
            return;
        }
        listener.onDateSelected();
    }

    public final void setRange(String start, String end) {
        if (binding == null) {
            return;
        }
        // A missing start or end resets both labels to the current month rather than showing a
        // partial range.
        if (TextUtil.isBlankOrNullString(start) || TextUtil.isBlankOrNullString(end)) {
            resetToToday();
            return;
        }
        binding.tvStartTime.setText(start);
        binding.tvEndTime.setText(end);
        setStartSelected(true);
        syncWheelsToText();
    }

    public final void setStartSelected(boolean selected) {
        startSelected = selected;
        binding.tvStartTime.setSelected(selected);
        binding.startTimeUnderline.setSelected(selected);
        binding.tvEndTime.setSelected(!selected);
        binding.endTimeUnderline.setSelected(!selected);
    }

    public String buildRangeText() {
        if (binding == null) {
            return "";
        }
        // Turns yyyy-MM values into yyyy.MM-yyyy.MM, so a start of yyyy-05 and an end of yyyy-09
        // give yyyy.05-yyyy.09.
        return startDate.replace("-", ".") + "-" + endDate.replace("-", ".");
    }

    /**
     * Fired after a valid range has been saved, just before the popup closes.
     */
    public interface OnDateSelectedListener {
        void onDateSelected();
    }

    /**
     * Snaps vertical lists so that a row's top edge, not its center, lines up with the list's
     * start padding; the second-slot selection in the scroll listener depends on this alignment.
     */
    public static class CenterSnapHelper extends LinearSnapHelper {

        @Override
        public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager,
                                                  View targetView) {
            int[] out = new int[2];
            out[0] = 0;
            if (layoutManager.canScrollVertically()) {
                // Scrolling by the target's decorated top brings that edge to zero, and the
                // horizontal distance is always 0.
                out[1] = layoutManager.getDecoratedTop(targetView);
            } else {
                out[1] = 0;
            }
            return out;
        }

        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof LinearLayoutManager &&
                    layoutManager.canScrollVertically()) {
                OrientationHelper helper = OrientationHelper.createVerticalHelper(layoutManager);
                // Vertical linear lists use findCenterView, and any other layout keeps
                // LinearSnapHelper's center-based choice.
                return findCenterView(layoutManager, helper);
            }
            return super.findSnapView(layoutManager);
        }

        public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
            if (layoutManager == null || helper == null) {
                return null;
            }
            int closestPosition = -1;
            // The reference point is the start padding edge, so the row nearest the top wins: tops
            // at -30 and 70 give distances 30 and 70, and the first row is picked.
            int center = helper.getStartAfterPadding();
            int minDistance = Integer.MAX_VALUE;
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View child = layoutManager.getChildAt(i);
                int childCenter = helper.getDecoratedStart(child);
                int distance = Math.abs(childCenter - center);
                if (distance < minDistance) {
                    minDistance = distance;
                    closestPosition = layoutManager.getPosition(child);
                }
            }
            // With no children, closestPosition stays -1, findViewByPosition returns null, and no
            // snap happens.
            return layoutManager.findViewByPosition(closestPosition);
        }
    }
}
