package app.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseAdapter: caches the row's views by id and reports clicks on the views a row
 * registers to the adapter's child-click listener with the row's position.
 */
public class BaseTabViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final BaseAdapter<?, ?> adapter;

    public BaseTabViewHolder(@NonNull View itemView, BaseAdapter<?, ?> adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public BaseTabViewHolder addOnClickListener(int id) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(v -> adapter.notifyItemChildClick(v, getAdapterPosition()));
        }
        return this;
    }

    /**
     * Shows the view with the given id, or hides it (GONE).
     */
    public void setItemState(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
