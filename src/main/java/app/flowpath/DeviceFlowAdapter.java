/*
 * Shows a fixed four-step row of icon-and-label cells in a RecyclerView, each inflated from one
 * layout whose holder caches its image, text and arrow views. The constructor fills two parallel
 * lists, and binding reads both at the same position, so they must keep the same length and order.
 */
package app.flowpath;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceFlowAdapter extends RecyclerView.Adapter<DeviceFlowAdapter.FlowViewHolder> {

    /**
     * Indexed by adapter position; its size sets the item count, so labels needs at least as many
     * entries or binding throws.
     */
    public List<Integer> icons = new ArrayList<>();
    public List<String> labels = new ArrayList<>();

    public DeviceFlowAdapter() {
        icons.add(R.mipmap.device_detail_rmb_icon);
        icons.add(R.mipmap.device_price_auction_icon);
        icons.add(R.mipmap.device_detail_pay_icon);
        icons.add(R.mipmap.device_detail_wait_for_icon);

        labels.add("充保证金");
        labels.add("出价竞拍");
        labels.add("拍得支付");
        labels.add("等待收货");
    }

    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_device_detail_flow_path, viewGroup, false);
        return new FlowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FlowViewHolder flowViewHolder, int position) {
        // Reaches the views through the holder's static getters, which just return its cached
        // fields.
        FlowViewHolder.getImage(flowViewHolder).setImageResource(icons.get(position));
        FlowViewHolder.getTip(flowViewHolder).setText(labels.get(position));
        // The final step gets no trailing arrow; with four entries that is position 3, while
        // earlier positions keep the arrow as inflated.
        if (position == labels.size() - 1) {
            FlowViewHolder.getArrow(flowViewHolder).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    public static class FlowViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView tip;
        public ImageView arrow;

        /**
         * Each view is looked up once here so binding avoids repeated findViewById calls.
         */
        public FlowViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.id_flow_path_image);
            tip = (TextView) itemView.findViewById(R.id.id_flow_path_tip_text);
            arrow = (ImageView) itemView.findViewById(R.id.id_flow_path_three_arrays_image);
        }

        public static ImageView getImage(FlowViewHolder holder) {
            return holder.image;
        }

        public static TextView getTip(FlowViewHolder holder) {
            return holder.tip;
        }

        public static ImageView getArrow(FlowViewHolder holder) {
            return holder.arrow;
        }
    }
}
