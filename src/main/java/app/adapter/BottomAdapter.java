/*
 * Supplies a footer list that holds either no row or one loading row, as set by setVisible. The
 * row carries no data, so binding does nothing, and the holder only disables the progress view of
 * the rebound-load binding once when it is created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import app.binding.ReboundLoadBinding;

public final class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.BottomViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Sole state: decides whether getItemCount reports one row or none.
     */
    public boolean visible;

    public BottomAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Redraws the whole adapter so the RecyclerView adds or drops the footer row.
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {
        //NO-OP
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_list_bottom, parent, false);
        return new BottomViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // Fixed at 1 or 0, so position is always 0 when binding.
        return visible ? 1 : 0;
    }

    public final class BottomViewHolder extends RecyclerView.ViewHolder {
        public final ReboundLoadBinding binding;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ReboundLoadBinding bind = ReboundLoadBinding.bind(itemView);
            // Disabled once at creation; binding does nothing, so reused holders keep this state.
            bind.reboundLoadProgress.setEnable(false);
            binding = bind;
        }
    }
}
