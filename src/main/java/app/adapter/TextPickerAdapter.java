/*
 * Shows a list of strings as a picker in which each row is one fifth of the RecyclerView's height.
 * The row at selectedIndex is bold, and the row directly above it is dimmed to 30% opacity.
 * setItems replaces the list and resets the selection to 1. setSelectedIndex updates only the
 * affected rows.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TimeFilterItemBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

/**
 * 简单文本选择器
 */
public final class TextPickerAdapter extends RecyclerView.Adapter<TextPickerAdapter.TextHolder> {

    public final Context context;

    /**
     * The selection starts at 1, so by default a row 0 exists above it to be dimmed.
     */
    public int selectedIndex = 1;

    public final List<String> items = new ArrayList<>();

    public TextPickerAdapter(Context context) {
        this.context = context;
    }


    /**
     * Returns the first item that contains key as a case-sensitive substring. With no match it
     * returns 0, the same as a match at position 0. For example, in ["Jan", "Feb"] the key "eb"
     * gives 1 and "x" gives 0.
     */
    public final int findIndex(String key) {
        List<String> dateItems = items;
        int index = 0;

        int size = dateItems.size();
        for (int i = 0; i < size; i++) {
            if (StringsKt.contains(dateItems.get(i), key, false)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        holder.getTextView().setText(items.get(position));
        if (position == selectedIndex) {
            holder.getTextView().setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.getTextView().setTypeface(Typeface.DEFAULT);
        }
        // Only the row directly above the selection is dimmed; the row below keeps full opacity.
        if (position == selectedIndex - 1) {
            holder.getTextView().setAlpha(0.3f);
        } else {
            holder.getTextView().setAlpha(1f);
        }
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TimeFilterItemBinding inflate = TimeFilterItemBinding.inflate(LayoutInflater.from(this.context));
        // The row height uses the parent's layout-param height, so it needs a fixed pixel value.
        // For example, 500 px gives rows of 100 px.
        inflate.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getLayoutParams().height / 5));
        return new TextHolder(inflate.getRoot());
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setSelectedIndex(int index) {
        // Both the old and the new position, and the rows above them, are notified, so the old rows
        // lose their bold text and dimming and the new ones gain them.
        notifyItemChanged(selectedIndex, false);
        // With the selection at 0 there is no row above it, so the -1 position is not notified.
        if (selectedIndex > 0) notifyItemChanged(selectedIndex - 1, false);
        selectedIndex = index;
        notifyItemChanged(selectedIndex, false);
        if (selectedIndex > 0) notifyItemChanged(selectedIndex - 1, false);
    }

    public final void setItems(@NotNull List<String> list) {
        // The selection is reset before the data changes. For a one-item list, index 1 points past
        // the end, and getSelectedItem then returns null.
        selectedIndex = 1;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * getOrNull returns null instead of throwing when the index is outside the list.
     */
    public final String getSelectedItem() {
        return CollectionsKt.getOrNull(items, getSelectedIndex());
    }


    public static final class TextHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public TextHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }
}
