package app.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import em.r_2;

import pm.l_2;

public abstract class SingleSelectAdapter<VH extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<VH>  {

	/**
	 * Starts at 0, so the first row counts as selected until changed.
	 */
	public int selectedPosition;
	public l_2<? super Integer, r_2> onItemSelectedListener;

	public final int getSelectedPosition() { return selectedPosition; }

	public final void setSelectedPosition(int position) {
		// Both the old and new rows are redrawn so the old one loses its highlight. When they are
		// equal, the same row is notified twice.
		int lastPosition = this.selectedPosition;
		this.selectedPosition = position;
		notifyItemChanged(lastPosition);
		notifyItemChanged(this.selectedPosition);
	}

	public final l_2<Integer, r_2> getOnItemSelectedListener() { return (l_2<Integer, r_2>) onItemSelectedListener; }

	public final void setOnItemSelectedListener(l_2<? super Integer, r_2> listener) { onItemSelectedListener = listener; }

}
