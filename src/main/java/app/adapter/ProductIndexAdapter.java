/*
 * Shows one numbered label per item and highlights the label at selectedPosition. setItems copies
 * the data and redraws the list. A click goes through selectItem, which changes the index through
 * setSelectedPosition, redrawing every row, and then calls the listener. Only the number of items
 * affects what is shown, not their contents. selectedPosition starts at 0, and setItems does not
 * reset it.
 */
package app.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.PriceDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class ProductIndexAdapter extends RecyclerView.Adapter<ProductIndexAdapter.Companion.ProductViewHolder> {
    public static final Companion Companion = new Companion();

    /**
     * Receives the constant 1 and the new position after a click changes the selection.
     */
    public Function2<? super Integer, ? super Integer, Unit> onItemSelectedListener;
    public final ArrayList<PriceDetail.DataBean.ConvenientData> items = new ArrayList<>();
    /**
     * Defaults to 0, so the first row is highlighted before any click.
     */
    public int selectedPosition;

    public final void setOnItemSelectedListener(Function2<? super Integer, ? super Integer, Unit> listener) {
        this.onItemSelectedListener = listener;
    }

    @NonNull
    @Override
    public Companion.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Companion.ProductViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Companion.ProductViewHolder holder, int position) {
        TextView holderTextView = holder.getTextView();
        // The label uses the position counted from 1, so position 0 shows 商品1.
        holderTextView.setText("商品" + (position + 1));
        holderTextView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                selectItem(holder, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        boolean isSelected = false;
        // The selected row gets orange text and the selected view state. Every other row is reset
        // to the dark default colour, because a recycled view keeps its previous styling.
        if (position == selectedPosition) {
            holderTextView.setTextColor(ContextCompat.getColor(holderTextView.getContext(), R.color.orange_FF4C00));
            isSelected = true;
        } else {
            holderTextView.setTextColor(ContextCompat.getColor(holderTextView.getContext(), R.color.black_131415));
            isSelected = false;
        }

        holderTextView.setSelected(isSelected);
        // The holder constructor sets RecyclerView.LayoutParams when none exist, which makes the
        // cast hold. The first row gets a 15 dp left margin and the rest get 10 dp, all with 10 dp
        // top and bottom margins.
        ViewGroup.LayoutParams layoutParams = holderTextView.getLayoutParams();
        if (layoutParams != null) {
            ViewGroup.MarginLayoutParams margin = (RecyclerView.LayoutParams) layoutParams;
            margin.leftMargin = (int) (position == 0 ? DimenUtils.dpToPx(15) : DimenUtils.dpToPx(10));
            margin.topMargin = (int) DimenUtils.dpToPx(10);
            margin.bottomMargin = (int) DimenUtils.dpToPx(10);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * A click on the current row does nothing. Otherwise the redraw is requested first, and the
     * listener then receives the new position.
     */
    public final void selectItem(Companion.ProductViewHolder holder, int position) {
        if (this.selectedPosition == position) {
            return;
        }
        setSelectedPosition(position);

        if (this.onItemSelectedListener != null) {
            this.onItemSelectedListener.invoke(1, this.selectedPosition);
        }
    }

    /**
     * Copies the list, and null leaves it empty. selectedPosition is kept, so position 0 or an
     * earlier choice stays highlighted if it is still in range.
     */
    public final void setItems(@Nullable ArrayList<PriceDetail.DataBean.ConvenientData> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Used by clicks through selectItem. Calling it directly changes the highlight without calling
     * the listener.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public static final class Companion {
        public static final class ProductViewHolder extends RecyclerView.ViewHolder {
            public final TextView textView;

            /**
             * All fixed styling is applied once here: 13 sp single-line text ending in an
             * ellipsis, at least 72 dp wide, with the selector_select_all background. Only the
             * colour, selected state and margins change on each bind.
             */
            public ProductViewHolder(@NonNull View itemView) {
                super(itemView);
                this.textView = (TextView) itemView;

                TextView textView = (TextView) itemView;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black_131415));
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth((int) DimenUtils.dpToPx(72));
                textView.setPadding((int) DimenUtils.dpToPx(2),
                        (int) DimenUtils.dpToPx(3.9f),
                        (int) DimenUtils.dpToPx(2),
                        (int) DimenUtils.dpToPx(3.9f));
                textView.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(textView.getContext(), R.drawable.selector_select_all));
                if (textView.getLayoutParams() == null) {
                    textView.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.WRAP_CONTENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT));
                }
            }

            public final TextView getTextView() {
                return this.textView;
            }
        }

        public Companion() {
        }
    }
}
