/*
 * Shows a list of models as tappable rows: each row has the model name followed by an optional
 * operation tag drawn by a RoundTagSpan, and checked rows are orange. A tap flips the model's own
 * checked flag, redraws every row, and then passes the model and its position to the single
 * registered OnModelCheckedListener. setModels replaces the whole list. The checked state lives on
 * the model objects, not in the adapter, so it survives rebinding and is shared with whoever holds
 * the same objects.
 */
package app.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.TextUtil;

import app.dialog.RoundTagSpan;

public class BidResultModelAdapter extends RecyclerView.Adapter<BidResultModelAdapter.ModelViewHolder> {

    public final List<ScreenBrandForSearch.Model> models = new ArrayList<>();
    public OnModelCheckedListener listener;

    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_result_model_new, parent, false);
        return new ModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModelViewHolder holder, int position) {
        // The size is set to 13sp on every bind, so a recycled holder always shows the same size
        // whatever the layout file says.
        holder.modelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        ScreenBrandForSearch.Model model = models.get(position);
        // A null model name gives an empty prefix. Otherwise a trailing space separates the name
        // from the tag: for example, "A1" becomes "A1 ", which is 3 characters long.
        String modelPreStr = model.model == null ? "" : model.model + " ";
        // The tag text is empty when there is no operation config or when TextUtil reports its
        // content as blank or null.
        String operationContent = model.operationConfig == null || TextUtil.isBlankOrNullString(model.operationConfig.getContent()) ? "" : model.operationConfig.getContent();

        SpannableString spannableString = new SpannableString(modelPreStr + operationContent);
        RoundTagSpan roundTagSpan = new RoundTagSpan();
        roundTagSpan.setStartColor(ContextCompat.getColor(holder.modelText.getContext(), R.color.orange_FF6818));
        // The span covers only the tag, from the end of the prefix to the end of the whole text.
        // With "A1 " and "Hot" it spans 3 to 6. With no tag, start equals end and the span is
        // zero-length.
        spannableString.setSpan(roundTagSpan, modelPreStr.length(), (modelPreStr + operationContent).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.modelText.setText(spannableString);

        holder.modelText.setBackgroundResource(R.color.transparent);

        // Each row's color is set in both branches, so a recycled holder never keeps the color of
        // a previous row.
        if (model.checked) {
            holder.modelText.setTextColor(ContextCompat.getColor(holder.modelText.getContext(), R.color.orange_FF4C00));
        } else {
            holder.modelText.setTextColor(ContextCompat.getColor(holder.modelText.getContext(), R.color.black_131415));
        }

        // The listener captures this bind's model and position. Every toggle triggers a full
        // refresh, so the listeners are rebound with current values.
        holder.mainLayout.setOnClickListener(v -> {
            handleModelClick(model, position, v);
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * 切换选择状态
     *
     * @param model    当前要切换选择的model
     * @param position position
     */
    public final void toggleChecked(ScreenBrandForSearch.Model model, int position) {
        // The flag is flipped on the shared model object. setModels adds the caller's objects by
        // reference, so the caller's list sees the change too.
        model.checked = !model.checked;
        // The list is redrawn before the listener is told, so the listener runs after the new
        // state has been requested on screen.
        notifyDataSetChanged();
        notifyModelChecked(model, position);
    }

    public void setModels(List<ScreenBrandForSearch.Model> modelList) {
        models.clear();
        // A null or empty input leaves the list empty, but the refresh still runs so any old rows
        // disappear.
        if (modelList != null && modelList.size() > 0) {
            models.addAll(modelList);
        }
        notifyDataSetChanged();
    }

    public final void notifyModelChecked(ScreenBrandForSearch.Model model, int position) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        OnModelCheckedListener listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onModelChecked(model, position);
    }

    @SensorsDataInstrumented
    private void handleModelClick(ScreenBrandForSearch.Model model, int position, View view) {
        toggleChecked(model, position);
        // The click is reported to the analytics helper only after the toggle and the listener
        // call have finished.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnModelCheckedListener(OnModelCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnModelCheckedListener {
        void onModelChecked(ScreenBrandForSearch.Model model, int position);
    }

    public static class ModelViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public TextView modelText;

        public ModelViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_bid_result_model_main_layout);
            modelText = itemView.findViewById(R.id.id_bid_result_model_text);
        }
    }
}
