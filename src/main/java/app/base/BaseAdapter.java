/*
 * Drives a RecyclerView from one list and one row layout, with a second view type for a single
 * full-size empty row. getItemCount and getItemViewType both consult showsEmpty, so they agree on
 * when that lone row replaces the data. onCreateViewHolder builds a FrameLayout host for the empty
 * row, or inflates the row layout and wires a whole-row click. onBindViewHolder then either moves
 * the empty view into its host or hands the item at that position to the subclass's convert.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's single-layout list adapters: every row inflates layoutResId and is bound in
 * convert; rows register child views for clicks through BaseTabViewHolder.addOnClickListener,
 * reported to the OnItemChildClickListener, and row clicks to the OnItemClickListener; with setUseEmpty(true) an empty list shows the
 * empty view instead of rows.
 */
public abstract class BaseAdapter<T, VH extends BaseTabViewHolder> extends RecyclerView.Adapter<BaseTabViewHolder> {

    /**
     * Negative, so it cannot equal the 0 that getItemViewType returns for normal rows.
     */
    private static final int TYPE_EMPTY = -1;

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseAdapter adapter, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    /**
     * The constructor stores the caller's list itself and getData returns that same list, so after
     * changing it the caller must notify the adapter before the rows follow.
     */
    private final List<T> data;
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder exists;
     * convert can use it because a holder is always created before it is bound.
     */
    protected Context context;
    private View emptyView;
    private boolean useEmpty;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the empty row appears or disappears only at the next
     * refresh.
     */
    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
    }

    public void setOnItemChildClick(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    final void notifyItemChildClick(View view, int position) {
        // A removed or not yet laid out row has no adapter position, so nothing is reported for
        // it.
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private boolean showsEmpty() {
        return useEmpty && emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // With useEmpty true, an empty view set and no data, this is 1 for the empty row. With
        // three items it is 3, whatever the other settings.
        return showsEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public BaseTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == TYPE_EMPTY) {
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BaseTabViewHolder(frame, this);
        }
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        BaseTabViewHolder holder = new BaseTabViewHolder(view, this);
        // The position is read when the click happens rather than captured at bind time, so it
        // stays right after rows are inserted or removed above this one.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseTabViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            // A view can have only one parent, so the empty view is detached from any earlier host
            // first; without this, addView would throw IllegalStateException.
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            frame.addView(emptyView);
            return;
        }
        // onCreateViewHolder builds only plain BaseTabViewHolder objects, so this unchecked cast
        // holds when VH is BaseTabViewHolder.
        convert((VH) holder, data.get(position));
    }
}
