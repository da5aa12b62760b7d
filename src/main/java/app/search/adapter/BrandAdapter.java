/*
 * Shows brands as rows where one row is highlighted as selected, each with a badge counting the
 * items chosen under that brand. A click on any row other than the selected one sends its position
 * to the listener held by SingleSelectAdapter. The click does not move the highlight itself; the
 * highlight follows setSelectedPosition. updateSelectedNum writes a new count into the selected
 * brand and rebinds only that row. The brand list is shared with the caller and refilled in place.
 */
package app.search.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BrandItemBinding;

import com.dh.auction.bean.search.Brand;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BrandAdapter extends SingleSelectAdapter<BrandAdapter.BrandViewHolder>
{

	/**
	 * Held as passed in, not copied. replaceBrands clears and refills it, so it must be a mutable
	 * list.
	 */
	public final List<Brand> brands;

	public final class BrandViewHolder extends RecyclerView.ViewHolder {

		public final BrandItemBinding binding;

		public BrandViewHolder(BrandItemBinding brandItemBinding) {
			super(brandItemBinding.getRoot());
			this.binding = brandItemBinding;
			itemView.setOnClickListener(view -> onItemClick(this, BrandAdapter.this, view));
		}

		@SensorsDataInstrumented
		public static final void onItemClick(BrandViewHolder viewHolder, BrandAdapter brandAdapter, View view) {
			// A click on the row that is already selected calls no listener, but it is still
			// tracked below.
			if (viewHolder.getAbsoluteAdapterPosition() != brandAdapter.getSelectedPosition()) {
				Function1<Integer, Unit> listener = brandAdapter.getOnItemSelectedListener();
				if (listener != null) {
					listener.invoke(viewHolder.getAbsoluteAdapterPosition());
				}
			}
			// Tracking runs on every click, whether or not the listener was called.
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		}

		public final BrandItemBinding getBinding() {
			return binding;
		}
	}

	public BrandAdapter(List<Brand> list) {
		super();
		brands = list;
	}

	@Override
	public void onBindViewHolder(BrandViewHolder brandViewHolder, int position) {
		String countText;
		Brand data = brands.get(position);
		BrandItemBinding binding = brandViewHolder.getBinding();
		binding.typeNameText.setText(data.getBrand());
		// Only the selected row is bold, in selected state and shows its divider. The else branch
		// resets these values because holders are reused across positions.
		if (getSelectedPosition() == position) {
			binding.typeNameText.setTypeface(Typeface.DEFAULT_BOLD);
			binding.typeNameText.setSelected(true);
			binding.getRoot().setSelected(true);
			binding.divider.setVisibility(View.VISIBLE);
		} else {
			binding.typeNameText.setTypeface(Typeface.DEFAULT);
			binding.typeNameText.setSelected(false);
			binding.getRoot().setSelected(false);
			binding.divider.setVisibility(View.GONE);
		}
		// A count of 0 hides the badge. Counts above 99 are capped, so 150 shows "99+" and 42
		// shows "42".
		if (data.getCurSelectedNum() != 0L) {
			binding.countText.setVisibility(View.VISIBLE);
			if (data.getCurSelectedNum() > 99L) {
				countText = "99+";
			} else {
				countText = String.valueOf(data.getCurSelectedNum());
			}
			binding.countText.setText(countText);
			// Returning here skips the GONE call below, so the badge stays visible.
			return;
		}
		binding.countText.setVisibility(View.GONE);
	}

	@Override
	public BrandViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		BrandItemBinding binding = BrandItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
		return new BrandViewHolder(binding);
	}

	public final void replaceBrands(List<Brand> list) {
		brands.clear();
		brands.addAll(list);
		// The selected position is not reset here. If the new list is shorter, getBrand returns
		// null for it.
		notifyDataSetChanged();
	}

	/**
	 * With selectedAll, the count becomes the model number minus num, for example 30 - 5 = 25, or
	 * 0 when the model number is null. Otherwise num is stored as is.
	 */
	public final void updateSelectedNum(boolean selectedAll, long num) {
		// An out-of-range selected position gives null, so nothing is written or rebound.
		Brand data = getBrand(getSelectedPosition());
		if (data != null) {
			if (selectedAll) {
				Long modelNum = data.getModelNum();
				data.setCurSelectedNum(modelNum != null ? modelNum.longValue() - num : 0L);
			} else {
				data.setCurSelectedNum(num);
			}
			data.setSelectedAll(selectedAll);
			notifyItemChanged(getSelectedPosition());
		}
	}

	public final List<Brand> getBrands() {
		return brands;
	}

	public final Brand getBrand(int position) {
		// Returns null for any position outside 0..size-1, such as -1 or size.
		return position < brands.size() && position >= 0 ? brands.get(position) : null;
	}

	@Override
	public int getItemCount() {
		return brands.size();
	}
}
