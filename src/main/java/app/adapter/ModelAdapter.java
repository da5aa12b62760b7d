/*
 * Shows model entries as tappable labels whose checked state is stored on each bean. setModels
 * copies the given beans into the models list, and onBindViewHolder builds each label from the
 * model name plus any non-blank operation text, drawing that text as a rounded tag. Each row is
 * colored by isChecked. A tap flips that bean's flag, redraws every row, and then reports the bean
 * and its position to the OnModelClickListener, if one is set. The adapter never clears other
 * beans, so any number of them can be checked at once.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.BrandWithModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.dialog.RoundTagSpan;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.TextUtil;

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHolder> {

    /**
     * setModels clears and refills this list from the caller's list, so later changes to the list
     * the caller passed in are not shown until setModels is called again.
     */
    public final List<BrandWithModel.ModelBean> models;
    public OnModelClickListener listener;

    public ModelAdapter() {
        models = new ArrayList<>();
    }

    @NonNull
    @Override
    public ModelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_result_model_new, parent, false);
        return new ModelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ModelViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Text size is set on every bind, so a recycled holder always shows 13sp text.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        BrandWithModel.ModelBean modelBean = models.get(position);
        // The trailing space separates the name from the tag, and a null name gives "" so the span
        // starts at 0. For example, model "X1" with content "New" gives "X1 New", and the span
        // covers indices 3 to 6.
        String model = modelBean.model == null ? "" : modelBean.model + " ";
        // Missing or blank operation text becomes "", which leaves the span empty and the label
        // shows only the name.
        String activity = (modelBean.operationConfig == null || TextUtil.isBlankOrNullString(modelBean.operationConfig.getContent())) ? "" : modelBean.operationConfig.getContent();
        SpannableString label = new SpannableString(model + activity);
        // Highlights the activity text that follows the model name
        RoundTagSpan span = new RoundTagSpan();
        span.setStartColor(ContextCompat.getColor(holder.textView.getContext(), R.color.orange_FF6818));
        // The span runs from the end of the name prefix to the end of the whole text, so only the
        // operation text gets the tag style.
        label.setSpan(span, model.length(), (model + activity).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.textView.setText(label);
        holder.textView.setBackgroundResource(R.color.transparent);
        // Checked rows get orange text on a pale orange fill, and unchecked rows get dark text on
        // a light gray fill. Both fills use corner radius 4.
        if (modelBean.isChecked) {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), R.color.orange_FF4C00));
            holder.textView.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.textView.getContext(), R.color.orange_FFF5F1), 4));
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), R.color.black_131415));
            holder.textView.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.textView.getContext(), R.color.gray_F5F6F8), 4));
        }
        // The cast assumes the label's parent is a ConstraintLayout. Any exception here is only
        // printed, which leaves that bind's padding and margin as they were.
        try {
            holder.textView.setPadding((int) DimenUtils.dpToPx(12.0F), (int) DimenUtils.dpToPx(11.0F), (int) DimenUtils.dpToPx(12.0F), (int) DimenUtils.dpToPx(11.0F));
            // The first row gets a 5dp top margin and every other row gets 8dp.
            if (position == 0) {
                ((ConstraintLayout.LayoutParams) holder.textView.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(5.0F);
            } else {
                ((ConstraintLayout.LayoutParams) holder.textView.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(8.0F);
            }
            // The margin was changed by editing the params in place, which does not schedule a
            // layout by itself, so a layout is requested here.
            holder.textView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bean and position are captured at bind time. Every toggle rebinds all rows, so these
        // captured values stay current.
        holder.mainLayout.setOnClickListener(view -> onItemClick(modelBean, position, view));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * The flag is flipped and the rows are redrawn before the listener is told, so the listener
     * always sees the new isChecked value.
     */
    public final void toggleChecked(BrandWithModel.ModelBean clicked, int position) {
        clicked.isChecked = !clicked.isChecked;
        notifyDataSetChanged();
        notifyListener(clicked, position);
    }

    public void setModels(List<BrandWithModel.ModelBean> items) {
        models.clear();
        // A null or empty input leaves the list empty, but the view is still told to redraw.
        if (items != null && items.size() > 0) {
            models.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnModelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public final void notifyListener(BrandWithModel.ModelBean model, int position) {
        if (listener == null) return;
        listener.onModelSelected(model, position);
    }

    /**
     * The tap toggles the bean first and then reports the view to Sensors auto-tracking.
     */
    @SensorsDataInstrumented
    private void onItemClick(BrandWithModel.ModelBean selected, int position, View modelView) {
        toggleChecked(selected, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(modelView);
    }

    public interface OnModelClickListener {
        void onModelSelected(BrandWithModel.ModelBean model, int position);
    }

    /**
     * mainLayout is the click target for the row and textView shows the label.
     */
    public static class ModelViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public TextView textView;

        public ModelViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_bid_result_model_main_layout);
            textView = itemView.findViewById(R.id.id_bid_result_model_text);
        }
    }
}
