/*
 * Shows the four joining steps as numbered rows whose states follow the single status value given
 * to setStatus, and reports the tapped row's position to the listener. Every setStatus call
 * rebinds all rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import app.util2.DrawableUtils;

/**
 * Written for the project from its caller (JoinHomePageActivity): the steps of joining, one row
 * each. The page step from setStatus (1 资料填写, 2 实名认证, 3 合约签署, 4 done) marks the rows
 * before it done and its own row current; 0 or -1 leaves only the registration done.
 */
public class JoinStepAdapter extends RecyclerView.Adapter<JoinStepAdapter.StepViewHolder> {
    private static final String[] STEPS = {"注册账号", "资料填写", "实名认证", "合约签署"};

    /**
     * This stays -1 until setStatus is called; any value of 4 or more marks every row done.
     */
    private int status = -1;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return STEPS.length;
    }

    @NonNull
    @Override
    public StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_join_step, parent, false);
        return new StepViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StepViewHolder holder, int position) {
        holder.indexText.setText(String.valueOf(position + 1));
        holder.titleText.setText(STEPS[position]);
        // Row 0 is always done. With status 2, rows 0 and 1 are done, row 2 is current ("去完成") and
        // row 3 is "未开始"; with status 0, row 0 is done, so no row is current.
        boolean done = position == 0 || position < status;
        boolean current = !done && position == status;
        // Done and current rows share the orange color on the number badge and the state text;
        // only rows not yet started are gray.
        int color = ContextCompat.getColor(holder.itemView.getContext(),
                done || current ? R.color.orange_FF4C00 : R.color.text_color_gray_999999);
        holder.indexText.setBackground(DrawableUtils.roundedSolid(color, 12));
        holder.stateText.setText(done ? "已完成" : current ? "去完成" : "未开始");
        holder.stateText.setTextColor(color);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a row being removed has NO_POSITION and its tap
            // is ignored.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(adapterPosition);
            }
        });
    }

    static class StepViewHolder extends RecyclerView.ViewHolder {
        final TextView indexText;
        final TextView titleText;
        final TextView stateText;

        StepViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.id_join_step_index_text);
            titleText = itemView.findViewById(R.id.id_join_step_title_text);
            stateText = itemView.findViewById(R.id.id_join_step_state_text);
        }
    }
}
