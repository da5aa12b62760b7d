/*
 * Flattens the pack grades of every DeviceLevel into one row per grade, each tagged with the name
 * of its level. A click toggles that grade in its level's selected set, rebinds the row and
 * reports the level's 1-based index to the listener. A row finds its level again by name through
 * getLevelAt, which scans the list linearly. The rows are built once in the constructor, so later
 * changes to the grade lists are not reflected.
 */
package app.search.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.search.DeviceLevel;
import com.dh.auction.ui.activity.search.SearchTracker;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DeviceLevelAdapter extends RecyclerView.Adapter<DeviceLevelAdapter.LevelViewHolder>  {

	/**
	 * Held as passed in. Clicks mutate the selected sets of these levels directly.
	 */
	public final List<DeviceLevel> levels;
	// Each entry pairs a pack grade with the level it belongs to
	public final List<Pair<String, String>> items;
	public Function1<? super Integer, Unit> onLevelSelectedListener;

	public final class LevelViewHolder extends RecyclerView.ViewHolder {

		public final TextView levelView;

		public LevelViewHolder(TextView textView) {
			super(textView);
			this.levelView = textView;
			this.itemView.setOnClickListener((view) -> onItemClick(this, DeviceLevelAdapter.this, view));
		}

		@SensorsDataInstrumented
		public static final void onItemClick(LevelViewHolder levelViewHolder, DeviceLevelAdapter deviceLevelAdapter, View view) {
			// A negative position means the holder is no longer bound, so the click is only
			// tracked.
			int position = levelViewHolder.getAbsoluteAdapterPosition();
			if (position < 0) {
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			} else {
				DeviceLevel level = deviceLevelAdapter.getLevelAt(position);
				if (level != null) {
					Pair<String, String> item = deviceLevelAdapter.items.get(position);
					// Toggle: a grade that is present is removed, and an absent grade is added.
					// Only additions are reported to SearchTracker.
					if (level.getSelectedSet().contains(item.getFirst())) {
						level.getSelectedSet().remove(item.getFirst());
					} else {
						Set selectedSet = level.getSelectedSet();
						selectedSet.add(item.getFirst());
						SearchTracker.Companion.trackGradeClick(item.getFirst());
					}
					deviceLevelAdapter.notifyItemChanged(position);
					Function1<Integer, Unit> listener = deviceLevelAdapter.getOnLevelSelectedListener();
					if (listener != null) {
						// The listener gets the level's list index plus one. For example, the
						// third level yields 3.
						listener.invoke(deviceLevelAdapter.getLevels().indexOf(level) + 1);
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		}

		public final TextView getLevelView() { return this.levelView; }

	}

	public DeviceLevelAdapter(List<DeviceLevel> levels) {
		super();
		this.levels = levels;
		List<Pair<String, String>> items = new ArrayList<>();
		Iterator<DeviceLevel> iterator = levels.iterator();

		while(iterator.hasNext()) {
			DeviceLevel item = iterator.next();
			// A level with a null grade list adds no rows, and a null level name is stored as "".
			// For example, levels A [x, y] and B [z] give the rows (x, A), (y, A), (z, B).
			Iterable list = (Iterable) item.getPackGradeList();
			if (list != null) {
				for (Object o : list) {
					String s = (String) o;
					String level = item.getLevel();
					items.add(new Pair<>(s, level != null ? level : ""));
				}
			}
		}

		this.items = items;
	}

	public final DeviceLevel getLevelAt(int position) {
		Iterator<DeviceLevel> iterator = this.levels.iterator();

		DeviceLevel match;
		// Returns the first level whose name equals the row's level name, or null when none
		// matches. With duplicate names, the first one wins. A row stored with "" for a null name
		// matches only a level named "", because null and "" are not equal.
		do {
			if (!iterator.hasNext()) {
				match = null;
				break;
			}

			DeviceLevel candidate = iterator.next();
			match = candidate;
			// The row is looked up on each pass. An out-of-range position throws before any level
			// is checked.
			if (Objects.equals(candidate.getLevel(), this.items.get(position).getSecond())) {
				break;
			}
		} while (true);

		return match;
	}

	@Override
	public void onBindViewHolder(LevelViewHolder viewHolder, int position) {
		viewHolder.getLevelView().setText(this.items.get(position).getFirst());
		// The selected state drives the color and background selectors set in onCreateViewHolder.
		viewHolder.getLevelView().setSelected(this.isLevelSelected(position));
	}

	@Override
	public LevelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		TextView textView = new TextView(viewGroup.getContext());
		// Each row is full width and 40 dp high, with its text centered.
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(40)));
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), R.color.selector_131415_to_ff4c00));
		textView.setBackgroundResource(R.drawable.selector_level);
		return new LevelViewHolder(textView);
	}

	public final List<DeviceLevel> getLevels() { return this.levels; }

	public final Function1<Integer, Unit> getOnLevelSelectedListener() { return (Function1<Integer, Unit>) this.onLevelSelectedListener; }

	public final boolean isLevelSelected(int position) {
		DeviceLevel level = this.getLevelAt(position);
		if (level != null) {
			Set<String> selectedSet = level.getSelectedSet();
			// A null set, or a row whose level cannot be found, counts as not selected.
			if (selectedSet != null) {
				return selectedSet.contains(this.items.get(position).getFirst());
			}
		}

		return false;
	}

	@Override
	public int getItemCount() { return this.items.size(); }

	public final void setOnLevelSelectedListener(Function1<? super Integer, Unit> listener) { this.onLevelSelectedListener = listener; }

}
