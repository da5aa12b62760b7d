/*
 * Keeps a single footer row after a paged list: hasMore decides whether the footer row exists, and
 * setNoMoreData and clearHasMore both route through setHasMore so that every change refreshes the
 * adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import app.binding.ReboundLoadBinding;

/**
 * The "no more data" footer placed after a paged list in a ConcatAdapter: one item_list_bottom row
 * while hasMore is set (the last page is loaded), none otherwise.
 */
public final class NoMoreDataAdapter extends RecyclerView.Adapter<NoMoreDataAdapter.FooterViewHolder> {
    private boolean hasMore;

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The item count switches between 0 and 1 here, so the RecyclerView must be told or it
        // keeps showing the old count.
        notifyDataSetChanged();
    }

    public void setNoMoreData(boolean noMoreData) {
        // The flag passes through unchanged: true (no more data) shows the footer.
        setHasMore(noMoreData);
    }

    public void clearHasMore() {
        setHasMore(false);
    }

    @Override
    public FooterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
        return new FooterViewHolder(root);
    }

    /**
     * The footer has no per-position content, so binding sets nothing.
     */
    @Override
    public void onBindViewHolder(FooterViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return hasMore ? 1 : 0;
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final ReboundLoadBinding binding;

        public FooterViewHolder(View itemView) {
            super(itemView);
            binding = ReboundLoadBinding.bind(itemView);
            // The footer's progress view is disabled once, when the holder is created.
            binding.reboundLoadProgress.setEnable(false);
        }
    }
}
