/*
 * Supplies a RecyclerView with a fixed number of identical card rows, six by default, each
 * inflating the same card layout. The single cardViewType picks the holder for every row.
 * showTopMargin adds a top margin to the first card only. Both setShowTopMargin() and clear()
 * refresh the list, while setCount() only changes the count that getItemCount() reads.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DimenUtils;

import com.dh.auction.R;

public class DeviceCardAdapter extends RecyclerView.Adapter<DeviceCardAdapter.BaseCardViewHolder> {
    public int count;
    public int cardViewType;
    public boolean showTopMargin;

    /**
     * Both subclasses set card in their constructors, and onBindViewHolder reads its layout
     * params, so any new subclass must set it too.
     */
    public static class BaseCardViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout card;

        public BaseCardViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class DeviceCardViewHolder extends BaseCardViewHolder {
        public DeviceCardViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.device_card);
            // The cast works only when card is the inflated root, whose params come from the
            // RecyclerView parent; a nested view would throw ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)card.getLayoutParams();
            layoutParams.bottomMargin = (int) DimenUtils.dpToPx(10.0F);
        }
    }

    public static class PlaceholderViewHolder extends BaseCardViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.device_card);
        }
    }

    public DeviceCardAdapter() {
        count = 6;
        cardViewType = 0;
        showTopMargin = false;
    }

    @Override
    public void onBindViewHolder(BaseCardViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)holder.card.getLayoutParams();
        // Holders are recycled, so the else branch resets the margin; otherwise a card first bound
        // at position 0 would keep its top margin at later positions.
        if (position == 0 && showTopMargin) {
            layoutParams.topMargin = (int)DimenUtils.dpToPx(10.0F);
        } else {
            layoutParams.topMargin = 0;
        }
    }

    @Override
    public BaseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;
        // Type 1 gets a holder with no bottom margin, and 0 or any other value gets the device
        // holder.
        switch (viewType) {
            case 0:
            default:
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.slipping_center_device_card, parent, false);
                return new DeviceCardViewHolder(root);

            case 1:
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.slipping_center_device_card, parent, false);
                return new PlaceholderViewHolder(root);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return cardViewType;
    }

    public void clear() {
        count = 0;
        notifyDataSetChanged();
    }

    // At most 6 cards; a non-positive count falls back to 6.
    public DeviceCardAdapter setCount(int count) {
        // Examples: 9 gives 6, 3 stays 3, and 0 or -2 give 6. No refresh happens here.
        this.count = Math.min(6, count);
        if (this.count <= 0) {
            this.count = 6;
        }

        return this;
    }

    public void setShowTopMargin(boolean showTopMargin) {
        this.showTopMargin = showTopMargin;
        notifyDataSetChanged();
    }
}
