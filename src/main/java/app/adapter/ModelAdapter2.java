/*
 * Shows a list of Model items as one text row each, reading the model name followed by the
 * operation-config text drawn as an orange round tag, and lets the user toggle each row's selected
 * flag. setModels copies items into the adapter's own list, and onBindViewHolder builds the styled
 * text and picks the text color from isSelected. A row tap goes through toggleSelection, which
 * flips the flag on the Model itself, rebinds every row, then reports the model and position to
 * the listener if one is set. Selection is not exclusive: toggling one row leaves the others as
 * they were.
 */
package app.adapter;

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
import com.dh.auction.bean.search.Model;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.dialog.RoundTagSpan;
import app.util2.TextUtil;

public class ModelAdapter2 extends RecyclerView.Adapter<ModelAdapter2.ModelViewHolder> {
    /**
     * Owned by the adapter and refilled only through setModels, so the caller's list is never
     * held.
     */
    private final List<Model> models = new ArrayList<>();
    private OnModelClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ModelViewHolder holder, int position) {
        // Set on every bind so a recycled row always gets the same 13sp size.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        final Model model = models.get(position);

        // The conditional covers the whole concatenation, so a null model name gives "" with no
        // trailing space; otherwise the space separates the name from the tag.
        String modelString = model.getModel()==null?"":model.getModel()+ " ";
        String skuString = model.getOperationConfig()==null || TextUtil.isBlankOrNullString(model.getOperationConfig().getContent())? "":model.getOperationConfig().getContent();
        SpannableString spannableString = new SpannableString(modelString + skuString);
        RoundTagSpan roundTagSpan = new RoundTagSpan();
        roundTagSpan.setStartColor(ContextCompat.getColor(holder.textView.getContext(), R.color.orange_FF6818));
        // The span covers only the operation-config part: for name "A1" and content "hot" the text
        // is "A1 hot" and the span runs from 3 to 6; with blank content start equals end and no
        // tag is drawn.
        spannableString.setSpan(roundTagSpan, modelString.length(), (modelString + skuString).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.textView.setText(spannableString);
        holder.textView.setBackgroundResource(R.color.transparent);

        // 根据选择状态更新颜色
        if (model.isSelected()) {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), R.color.orange_FF4C00));
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), R.color.black_131415));
        }

        // 点击事件处理
        holder.mainLayout.setOnClickListener(v -> {
            // The position is the one captured at bind time and is passed on unchanged to the
            // listener.
            toggleSelection(model, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public ModelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bid_result_model_new, parent, false);
        return new ModelViewHolder(view);
    }

    /**
     * Flips the flag on the Model object itself, so the change is seen through any other list
     * holding that object; notifyDataSetChanged rebinds all rows so colors update before the
     * listener is told.
     */
    public final void toggleSelection(final Model model, int position) {
        // 切换选中状态
        model.setSelected(!model.isSelected());
        // 刷新适配器
        notifyDataSetChanged();
        // 通知监听器
        notifyItemSelected(model, position);
    }

    public void setModels(List<Model> models) {
        this.models.clear();
        // A null or empty argument leaves the adapter empty, and notifyDataSetChanged still runs
        // so old rows disappear.
        if (models != null && models.size() > 0) this.models.addAll(models);
        notifyDataSetChanged();
    }

    public final void notifyItemSelected(Model model, int position) {
        // With no listener set, a toggle still changes the flag and the colors, only the report is
        // skipped.
        if (listener == null) return;
        listener.onModelClick(model, position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    // Setter
    public void setListener(OnModelClickListener listener) {
        this.listener = listener;
    }

    // 监听接口
    public interface OnModelClickListener {
        void onModelClick(Model model, int position);
    }

    public static class ModelViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ConstraintLayout mainLayout;

        public ModelViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_bid_result_model_main_layout);
            textView = itemView.findViewById(R.id.id_bid_result_model_text);
        }
    }
}
