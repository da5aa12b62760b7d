/*
 * Base adapter that holds one selected position and an optional listener for selection clicks. It
 * rebinds the old and new rows when the selection changes. The position starts at 0 as the int
 * default, so the first row counts as selected until it is set.
 */
package app.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public abstract class SingleSelectAdapter<VH extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<VH>  {

	public int selectedPosition;
	public Function1<? super Integer, Unit> onItemSelectedListener;

	public final int getSelectedPosition() { return selectedPosition; }

	public final void setSelectedPosition(int position) {
		int lastPosition = this.selectedPosition;
		this.selectedPosition = position;
		// Both rows are rebound, so a move from 2 to 5 redraws rows 2 and 5. Setting the same
		// position notifies that row twice.
		notifyItemChanged(lastPosition);
		notifyItemChanged(this.selectedPosition);
	}

	public final Function1<Integer, Unit> getOnItemSelectedListener() { return (Function1<Integer, Unit>) onItemSelectedListener; }

	public final void setOnItemSelectedListener(Function1<? super Integer, Unit> listener) { onItemSelectedListener = listener; }

}
