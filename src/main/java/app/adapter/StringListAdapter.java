/*
 * Shows a list of strings in a RecyclerView, one platform simple_list_item_1 row per entry in list
 * order. setItems replaces the whole list and asks for a full redraw, and each bind sets the row's
 * text and a fixed colour.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One plain text row per string, in the order given (ItemListPopWindow's list of item numbers).
 */
public final class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.TextViewHolder> {
    /**
     * Public and mutable, but the RecyclerView is not told about changes made straight to it, so
     * code that bypasses setItems must call a notify method itself.
     */
    public final ArrayList<String> items = new ArrayList<>();

    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // In simple_list_item_1 the root view is itself the TextView with id text1, and
            // findViewById also checks the view it is called on.
            textView = itemView.findViewById(android.R.id.text1);
        }
    }

    /** A null list empties the rows. */
    public final void setItems(List<String> data) {
        items.clear();
        if (data != null) {
            // The strings are copied into items, so later changes to the caller's list do not
            // reach the adapter.
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // Set on every bind, so recycled rows also get the colour.
        holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), R.color.black_131415));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
