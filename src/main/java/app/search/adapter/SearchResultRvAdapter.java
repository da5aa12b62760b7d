/*
 * Lists search entrances as either plain title rows, for id -1, or cards with name, item count,
 * description, image and either a countdown or a status label. onBindViewHolder picks the card
 * state from the entrance type, special-area type, countdown fields and the time from TimeUtil.
 * bindCountdown restarts the timer view on each bind and routes its finish to
 * onTimerFinishedListener, which fires only while the view is attached. ItemDecoration spaces rows
 * by view type, and Companion sums the merchandise counts.
 */
package app.search.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.search.Entrance;
import com.dh.auction.ui.order.DimensionUtils;
import com.dh.auction.view.TimerTickerHourView;
import com.dh.auction.view.TimerTickerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.SearchResultItemBinding;
import app.util2.LogUtil;
import app.util2.TimeUtil;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchResultRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	public static final Companion Companion = new Companion();
	public static final String TAG = "SearchResultRvAdapter";
	/**
	 * Shared with the caller. updateData clears and refills it in place.
	 */
	public final List<Entrance> entrances;

	/**
	 * Called when a card's countdown finishes while its view is attached to a window.
	 */
	public Function0<Unit> onTimerFinishedListener;

	public Function1<? super Entrance, Unit> onItemClickListener;

	public static final class Companion
	{

		public Companion()
		{
		}

		public final int getTotalMerchandiseCount(List<Entrance> list)
		{
			// Sums only non-negative counts, skipping null and negative values; for example 3,
			// null, -1 and 5 give 8. A null list gives 0.
			int total = 0;
			if (list != null)
			{
				for (Entrance entrance : list)
				{
					LogUtil.debug(TAG, "getTotalMerchandiseCount = " + entrance.getMerchandiseCount() + " - " + entrance.getName());
					Number merchandiseCount = entrance.getMerchandiseCount();
					if (merchandiseCount != null)
					{
						// intValue truncates any fractional or wider Number.
						int count = merchandiseCount.intValue();
						if (count >= 0)
						{
							total += count;
						}
					}
				}
			}
			LogUtil.debug(TAG, "getTotalMerchandiseCount 1 = " + total);
			return total;
		}
	}

	public final class BindingViewHolder extends RecyclerView.ViewHolder
	{

		public final SearchResultItemBinding binding;

		public BindingViewHolder(SearchResultItemBinding searchResultItemBinding)
		{
			super(searchResultItemBinding.getRoot());
			binding = searchResultItemBinding;
			TimerTickerView timerTickerView = searchResultItemBinding.countdownView;
			// These timer settings are applied once per holder, since bind does not reset them.
			timerTickerView.setLabelText("");
			timerTickerView.setItemRightMargin(4);
			timerTickerView.setDigitPadding(2, 0, 2, 0);
			itemView.setOnClickListener(view -> onItemClick(this, SearchResultRvAdapter.this, view));
		}

		@SensorsDataInstrumented
		public static final void onItemClick(BindingViewHolder holder, SearchResultRvAdapter adapter,
		                                     View view)
		{
			// A holder that is no longer bound is only tracked, and no entrance is looked up.
			if (holder.getAbsoluteAdapterPosition() < 0)
			{
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
			}
			Function1<Entrance, Unit> listener = adapter.getOnItemClickListener();
			if (listener != null)
			{
				listener.invoke(adapter.entrances.get(holder.getAbsoluteAdapterPosition()));
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		}

		public final SearchResultItemBinding getBinding()
		{
			return binding;
		}
	}

	public static final class ItemDecoration extends RecyclerView.ItemDecoration
	{

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
		{
			int position = parent.getChildAdapterPosition(view);
			RecyclerView.Adapter adapter = parent.getAdapter();
			if (adapter == null)
			{
				return;
			}
			// Title rows get a top gap of 24 dp when first and 14 dp otherwise, plus an 8 dp
			// bottom gap. Cards get only a 10 dp bottom gap.
			if (adapter.getItemViewType(position) == 0)
			{
				if (position == 0)
				{
					outRect.top = DimensionUtils.dpToPxInt(24);
				}
				else
				{
					outRect.top = DimensionUtils.dpToPxInt(14);
				}
				outRect.bottom = DimensionUtils.dpToPxInt(8);
			}
			else
			{
				outRect.bottom = DimensionUtils.dpToPxInt(10);
			}
		}
	}

	public final class TextViewHolder extends RecyclerView.ViewHolder
	{

		public final TextView titleView;

		public TextViewHolder(TextView textView)
		{
			super(textView);
			titleView = textView;
		}

		public final TextView getTitleView()
		{
			return titleView;
		}
	}

	public static final void notifyIfAttached(TimerTickerHourView view, SearchResultRvAdapter adapter)
	{
		// A timer finishing on a view that has been detached does not call the listener.
		if (view.isAttachedToWindow())
		{
			Function0<Unit> listener = adapter.onTimerFinishedListener;
			if (listener != null)
			{
				listener.invoke();
			}
		}
	}

	public SearchResultRvAdapter(List<Entrance> list)
	{
		super();
		this.entrances = list;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		Entrance entrance = entrances.get(position);
		// Title rows show only the name, and the card fields are skipped.
		if (holder instanceof TextViewHolder)
		{
			((TextViewHolder) holder).getTitleView().setText(entrance.getName());
			return;
		}
		if (holder instanceof BindingViewHolder)
		{
			SearchResultItemBinding searchResultItemBinding = ((BindingViewHolder) holder).getBinding();
			searchResultItemBinding.tvTitle.setText(entrance.getName());
			searchResultItemBinding.tvGoodsNum.setText(entrance.getMerchandiseCount() + "件在售");
			searchResultItemBinding.tvDesc.setText(entrance.getSearchTitle());
			// Glide is bound to the image view, and a failed load falls back to the auction-center
			// mipmap.
			Glide.with(searchResultItemBinding.ivSale)
					.load(entrance.getSearchBackgroundImageUrl())
					.error(R.mipmap.auction_center_bid_image)
					.into(searchResultItemBinding.ivSale);
			Group group = searchResultItemBinding.groupCountdown;
			Integer type = entrance.getType();

			// Starts as VISIBLE. Every branch that shows a text label instead of a timer sets
			// it to GONE, and the value is applied once at the end.
			int groupVisibility = View.VISIBLE;
			// Without an activity type and without a running countdown the entry is open all day
			boolean openAllDay = (type == null || type.intValue() != 2)
					&& (entrance.getCountdownTimeStamp() == null || entrance.getCountdownTimeStamp().longValue() == 0L);
			// For example, type 1 with a countdown stamp of 0 is open all day. The label is shown
			// only when the special-area type is 2. The timer is cancelled so a reused view stops
			// any earlier countdown.
			if (openAllDay)
			{
				searchResultItemBinding.countdownView.cancel();
				searchResultItemBinding.tvActivityLabel.setText("全天开放");
				int labelVisibility = entrance.getSpecAreaType() != null && entrance.getSpecAreaType().intValue() == 2 ? View.VISIBLE : View.GONE;
				searchResultItemBinding.tvActivityLabel.setVisibility(labelVisibility);
				groupVisibility = View.GONE;
			}
			else
			{
				Integer specAreaType;
				// For type 2 with special-area type 2, the value from TimeUtil.getStartTime() is
				// compared with the activity start and end stamps.
				if (type != null && type.intValue() == 2 && (specAreaType = entrance.getSpecAreaType()) != null
						&& specAreaType.intValue() == 2)
				{
					long currentTime = TimeUtil.getStartTime();
					// A null start stamp becomes 0, so the before-start branch is never taken for
					// it.
					long startTime = entrance.getActivitiesStartTimeStamp() != null ? entrance.getActivitiesStartTimeStamp().longValue() : 0L;
					searchResultItemBinding.tvActivityLabel.setVisibility(View.GONE);
					// Before the start, the timer counts down the gap in gray, without the tick.
					// For example, currentTime 1000 and start 5000 give 4000.
					if (currentTime < startTime)
					{
						searchResultItemBinding.tvCountDownHint.setText("开始");
						TimerTickerHourView timerTickerHourView = searchResultItemBinding.countdownView;
						bindCountdown(timerTickerHourView, startTime - currentTime, true, false);
						searchResultItemBinding.countdownView.setStartDateStamp(startTime);
					}
					else if (entrance.getActivitiesEndTimeStamp() == null)
					{
						searchResultItemBinding.tvActivityLabel.setText("全天开放");
						searchResultItemBinding.tvActivityLabel.setVisibility(View.VISIBLE);
						groupVisibility = View.GONE;
					}
					else if (currentTime <= entrance.getActivitiesEndTimeStamp())
					{
						searchResultItemBinding.tvCountDownHint.setText("后结束");
						TimerTickerHourView timerTickerHourView = searchResultItemBinding.countdownView;
						bindCountdown(timerTickerHourView, entrance.getActivitiesEndTimeStamp() - currentTime, false, true);
					}
					else
					{
						searchResultItemBinding.tvActivityLabel.setText("已结束");
						searchResultItemBinding.tvActivityLabel.setVisibility(View.VISIBLE);
						groupVisibility = View.GONE;
					}
				}
				else
				{
					// Covers type 2 without special-area type 2, and any other type that has a
					// non-zero countdown stamp. A null stamp gives a duration of 0.
					searchResultItemBinding.tvActivityLabel.setVisibility(View.GONE);
					// A countdown type of 1 is styled as counting to a start, in gray. Any other
					// countdown type, including null, counts to an end in orange.
					if (entrance.getCountdownType() != null && entrance.getCountdownType().intValue() == 1)
					{
						searchResultItemBinding.tvCountDownHint.setText("后开始");
						TimerTickerHourView timerTickerHourView = searchResultItemBinding.countdownView;
						Long countdownTimeStamp = entrance.getCountdownTimeStamp();
						bindCountdown(timerTickerHourView, countdownTimeStamp != null ? countdownTimeStamp.longValue() : 0L, true, true);
					}
					else
					{
						searchResultItemBinding.tvCountDownHint.setText("后结束");
						TimerTickerHourView timerTickerHourView = searchResultItemBinding.countdownView;
						Long countdownTimeStamp = entrance.getCountdownTimeStamp();
						bindCountdown(timerTickerHourView, countdownTimeStamp != null ? countdownTimeStamp.longValue() : 0L, false, true);
					}
				}
			}
			// Applied once here, so each branch only has to change groupVisibility.
			group.setVisibility(groupVisibility);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		RecyclerView.ViewHolder holder;
		// View type 0 gets a plain gray 13 sp TextView. Any other type gets the inflated card
		// layout.
		if (viewType == 0)
		{
			TextView textView = new TextView(viewGroup.getContext());
			textView.setTextSize(13F);
			textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_color_gray_999999));
			holder = new TextViewHolder(textView);
		}
		else
		{
			SearchResultItemBinding searchResultItemBinding = SearchResultItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
			holder = new BindingViewHolder(searchResultItemBinding);
		}
		return holder;
	}

	public final Function1<Entrance, Unit> getOnItemClickListener()
	{
		return (Function1<Entrance, Unit>) onItemClickListener;
	}

	@Override
	public int getItemCount()
	{
		return entrances.size();
	}

	// Entries with id -1 are shown as plain titles
	@Override
	public int getItemViewType(int position)
	{
		// A null id yields a card row, type 1.
		Entrance data = entrances.get(position);
		return (data.getId() == null || data.getId().intValue() != -1) ? 1 : 0;
	}

	public final void setOnItemClickListener(Function1<? super Entrance, Unit> listener)
	{
		onItemClickListener = listener;
	}

	public final void setOnTimerFinishedListener(Function0<Unit> listener)
	{
		onTimerFinishedListener = listener;
	}

	/**
	 * Each bind replaces the interval and the finish listener, then cancels and restarts, so a
	 * reused view does not keep a countdown from an earlier entrance. beforeStart selects the gray
	 * and black style, and otherwise the orange and white style is used.
	 */
	public final void bindCountdown(TimerTickerHourView countdownView, long duration, boolean beforeStart, boolean showTick)
	{
		countdownView.setShowTick(showTick);
		countdownView.setInterval(duration);
		// The finish listener goes through notifyIfAttached, so only attached views reach
		// onTimerFinishedListener.
		countdownView.setFinishListener(() -> notifyIfAttached(countdownView, this));
		countdownView.cancel();
		countdownView.restart();
		if (beforeStart) {
			countdownView.setBackgroundRes(R.drawable.shape_2_gray_solid);
			countdownView.setTextColorRes(R.color.black_131415);
			countdownView.setSeparatorColor(R.color.black_131415);
		} else {
			countdownView.setBackgroundRes(R.drawable.shape_2_orange_solid);
			countdownView.setTextColorRes(R.color.white);
			countdownView.setSeparatorColor(R.color.orange_FF4C00);
		}
	}

	public final void updateData(List<Entrance> list)
	{
		// A null list is ignored and the current entrances stay shown.
		if (list == null)
		{
			return;
		}
		entrances.clear();
		entrances.addAll(list);
		notifyDataSetChanged();
	}
}
