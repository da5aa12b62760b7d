/*
 * Shows a list of cancellation-request records, one row per CancelPayItem, plus an optional footer
 * row. Callers fill the list through setItems or appendItems, and each of these triggers a full
 * rebind. getItemCount and getItemViewType then decide whether the last position is the footer,
 * and onBindViewHolder fills only the data rows. Taps on a row's two buttons, or on the row
 * itself, pass through small click handlers into dispatchAction. dispatchAction forwards an action
 * code, the bound position and the item to the single registered listener.
 */
package app.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ams.second.CancelPayItem;
import com.dh.auction.view.OvalButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.holder.BottomLoadViewHolder;
import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

/**
 * 撤销申请列表 Adapter
 */
public class CancelPayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CancelPayListAdapter";

    // 按钮点击事件回调
    public interface OnCancelPayActionListener {
        /**
         * @param actionType 0: 查看申请 1: 撤销申请 2 整个item
         */
        void onAction(int actionType, int position, CancelPayItem item);
    }

    public static int pageSize = 10;
    /**
     * Backing list for the data rows. The setters below call notifyDataSetChanged after changing
     * it, so edits made directly through this public reference are not shown until something else
     * triggers a refresh.
     */
    public final List<CancelPayItem> items = new ArrayList<>();
    /**
     * May stay null, in which case dispatchAction drops every action.
     */
    public OnCancelPayActionListener listener;
    /**
     * Only takes effect when there are more than three data rows; see getItemCount.
     */
    public boolean showMoreButton = false;

    public static CancelPayListAdapter create() {
        return new CancelPayListAdapter();
    }

    public CancelPayListAdapter setListener(OnCancelPayActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces all rows. A null list leaves the adapter empty and still refreshes the view.
     */
    public CancelPayListAdapter setItems(List<CancelPayItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
        return this;
    }

    public CancelPayListAdapter appendItems(List<CancelPayItem> newItems) {
        // With nothing to add there is no refresh, so an empty page from a load does not cause a
        // rebind.
        if (newItems == null || newItems.size() == 0) {
            return this;
        }
        items.addAll(newItems);
        notifyDataSetChanged();
        return this;
    }

    public void clearItems() {
        // Already empty, so the redundant full refresh is skipped.
        if (items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        // Adds one footer position after the data. Example: 5 items with the flag on give 6
        // positions, with position 5 as the footer. 3 items give 3 positions and no footer, even
        // with the flag on.
        return showMoreButton && count > 3 ? count + 1 : count;
    }

    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the data rows is the footer (type 1). onCreateViewHolder relies on
        // these two values.
        if (position >= getDataCount()) {
            return 1;
        }
        return 0;
    }

    public void setShowMoreButton(boolean show) {
        // An unchanged flag skips the full rebind.
        if (showMoreButton == show) {
            return;
        }
        showMoreButton = show;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cancel_pay, parent, false);
            return new CancelPayViewHolder(view);
        }

        // Any type other than 0 gets the footer layout. Its progress bar is set to not animate
        // once here, and the holder is never bound afterwards.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
        BottomLoadViewHolder holder = new BottomLoadViewHolder(view);
        holder.progressBar.setAnimating(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // At the footer position there is nothing to bind, and the cast below would fail on the
        // footer holder.
        if (position >= items.size()) {
            return;
        }

        CancelPayItem item = items.get(position);
        if (item == null) {
            return;
        }

        LogUtil.debug(TAG, "status = " + item.status);

        CancelPayViewHolder cancelPayViewHolder = (CancelPayViewHolder) holder;

        // 成色和评分
        String desText = "2";
        // desText builds a prefix for descText. It is a fixed first character, then either the
        // fineness text itself when that is longer than two characters or a fixed four-character
        // filler, then eight spaces when the evaluation level is shown. Example: fineness "AB"
        // gives "2AAA1", while "ABC" gives "2ABC".
        if (item.showFineness) {
            cancelPayViewHolder.levelText.setVisibility(View.VISIBLE);
            cancelPayViewHolder.levelText.setText(item.fineness);

            if (item.fineness != null && item.fineness.length() > 2) {
                desText += item.fineness;
            } else {
                desText += "AAA1";
            }
        } else {
            cancelPayViewHolder.levelText.setVisibility(View.GONE);
        }

        if (item.showEvaluationLevel) {
            desText += "        ";
            cancelPayViewHolder.iconText.setVisibility(View.VISIBLE);
            cancelPayViewHolder.iconText.setText(item.evaluationLevel);
        } else {
            cancelPayViewHolder.iconText.setVisibility(View.GONE);
        }

        // The visible description is the model plus the formatted sku specs, placed after the
        // prefix so it starts where the prefix ends.
        String specText = item.model + TextUtil.formatSpecs(item.skuDesc);

        // 前缀占位文字设为透明
        SpannableString desSpan = new SpannableString(desText + specText);
        // Colour value 0 is fully transparent ARGB, so the prefix characters take up width but
        // cannot be seen. The span covers exactly desText.length() characters, so specText keeps
        // the TextView's own colour.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0);
        desSpan.setSpan(colorSpan, 0, desText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancelPayViewHolder.descText.setText(desSpan);


        // 已售单价（元）
        String price = "￥" + item.dealPrice;
        cancelPayViewHolder.delPriceText.setText(price);

        // 按钮
        cancelPayViewHolder.buttonOne.setVisibility(View.INVISIBLE);
        // buttonOne was just hidden so that a recycled holder never keeps the button from an
        // earlier status-1 row. Only status 1 shows it, and its click sends action 1. INVISIBLE
        // rather than GONE keeps its space in the layout.
        switch (item.status) {
            case 1:
                cancelPayViewHolder.buttonOne.setVisibility(View.VISIBLE);
                cancelPayViewHolder.buttonOne.setText("撤销申请");
                // The listener captures position at bind time. It stays right because every data
                // change in this adapter calls notifyDataSetChanged, which rebinds all rows.
                cancelPayViewHolder.buttonOne.setOnClickListener(v -> {
                    onCancelClick(position, item, v);
                });
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                cancelPayViewHolder.buttonOne.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        // buttonTwo is shown on every data row and sends action 0.
        cancelPayViewHolder.buttonTwo.setText("查看申请");
        cancelPayViewHolder.buttonTwo.setOnClickListener(v -> {
            onViewClick(position, item, v);
        });

        // A tap anywhere else on the row sends action 2.
        CancelPayViewHolder.getMainLayout(cancelPayViewHolder).setOnClickListener(v -> {
            onDetailClick(position, item, v);
        });

        // The cast requires mainLayout to be the row's root view, which holds RecyclerView's own
        // layout params. Otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) CancelPayViewHolder.getMainLayout(cancelPayViewHolder).getLayoutParams();
        // Only the first row gets a 10 dp top gap. Other positions reset the gap to 0 because
        // holders are reused across positions.
        if (position == 0) {
            layoutParams.topMargin = (int) DimenUtils.dpToPx(10.0F);
        } else {
            layoutParams.topMargin = 0;
        }
    }


    /**
     * Each click handler dispatches first and then reports the click to the Sensors Data
     * auto-track helper.
     */
    @SensorsDataInstrumented
    private void onCancelClick(int position, CancelPayItem item, View view) {
        dispatchAction(1, position, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onViewClick(int position, CancelPayItem item, View view) {
        dispatchAction(0, position, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDetailClick(int position, CancelPayItem item, View view) {
        dispatchAction(2, position, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void dispatchAction(int actionType, int position, CancelPayItem item) {
        if (listener == null) {
            return;
        }
        listener.onAction(actionType, position, item);
    }

    /**
     * 撤销申请列表项ViewHolder
     */
    public static class CancelPayViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public TextView iconText;
        public TextView levelText;
        public TextView descText;
        public TextView delPriceText;
        public OvalButton buttonOne;
        public OvalButton buttonTwo;

        /**
         * Looks up the row's views once per holder. buttonOne's colours are set here, so binding
         * never restyles it.
         */
        public CancelPayViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_cancel_pay_item_main_layout);
            iconText = itemView.findViewById(R.id.id_a_icon);
            levelText = itemView.findViewById(R.id.id_new_level);
            descText = itemView.findViewById(R.id.id_cancel_pay_desc_text);
            delPriceText = itemView.findViewById(R.id.id_cancel_pay_del_price_content);
            buttonOne = itemView.findViewById(R.id.id_cancel_pay_button_one);
            buttonTwo = itemView.findViewById(R.id.id_cancel_pay_button_two);
            buttonOne.setStrokeColor(R.color.text_color_gray_999999);
            buttonOne.setTextColor(buttonOne.getContext().getResources().getColor(R.color.gray_333333));
        }

        public static ConstraintLayout getMainLayout(CancelPayViewHolder viewHolder) {
            return viewHolder.mainLayout;
        }
    }
}
