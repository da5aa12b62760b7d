/*
 * Lists account change records. Each row shows the record's business type, creation time, change
 * amount and the balance after the change, on a background shape chosen by the row's place in the
 * list. replaceItems swaps the whole list and addItems appends a page; both rebind every row. A
 * tap on a row calls onActionListener with event code 1, the row index and the record.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiTextBinding;
import app.util2.DateUtil;
import app.util2.DrawableUtils;
import app.util2.NumberUtils;

import com.dh.auction.R;
import com.dh.auction.bean.ACItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

public final class ChangeListAdapter extends RecyclerView.Adapter<ChangeListAdapter.ChangeHolders.ChangeViewHolder> {
    public static final ChangeHolders holders = new ChangeHolders();
    public final ArrayList<ACItem> items = new ArrayList<>();
    public int displayMode = 1;
    /**
     * Receives an event code, the row index and the record. In this adapter, rows only ever send
     * code 1.
     */
    public Function3<? super Integer, ? super Integer, ? super ACItem, Unit> onActionListener;

    @SensorsDataInstrumented
    public static final void onItemClick(ChangeListAdapter adapter, int position, ACItem item, View view) {
        Function3<? super Integer, ? super Integer, ? super ACItem, Unit> listener = adapter.onActionListener;
        if (listener != null) {
            listener.invoke(1, position, item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final class ChangeHolders {
        public ChangeHolders() {
        }

        public static final class ChangeViewHolder extends RecyclerView.ViewHolder {
            public final MultiTextBinding binding;

            public ChangeViewHolder(View view) {
                super(view);
                this.binding = MultiTextBinding.bind(view);
            }

            public final MultiTextBinding getBinding() {
                return this.binding;
            }
        }
    }

    public final void setOnActionListener(Function3<? super Integer, ? super Integer, ? super ACItem, Unit> listener) {
        this.onActionListener = listener;
    }

    public final int getDisplayMode() {
        return this.displayMode;
    }

    public final void setDisplayMode(int i) {
        this.displayMode = i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ChangeHolders.ChangeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_change, viewGroup, false);
        return new ChangeHolders.ChangeViewHolder(viewInflate);
    }

    @Override
    public void onBindViewHolder(ChangeHolders.ChangeViewHolder changeViewHolder, final int i) {
        View linearLayout;
        Drawable drawableTopRoundedSolid;
        MultiTextBinding binding = changeViewHolder.getBinding();
        // The one-item case is checked first, so a lone row gets the whole shape_8_white_solid
        // resource rather than the first-row shape. Otherwise, with 3 items, index 0 uses
        // leftRoundedSolid with 8, index 1 uses roundedSolid with 0, and index 2 uses
        // topRoundedSolid with 8.
        if (getItemCount() == 1) {
            Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(binding.containerLayout.getContext(), R.drawable.shape_8_white_solid);
            linearLayout = binding.containerLayout;
            drawableTopRoundedSolid = drawable;
        } else if (i == 0) {
            linearLayout = binding.containerLayout;
            drawableTopRoundedSolid = DrawableUtils.leftRoundedSolid(-1, 8);
        } else if (i < getItemCount() - 1) {
            linearLayout = binding.containerLayout;
            drawableTopRoundedSolid = DrawableUtils.roundedSolid(-1, 0);
        } else {
            linearLayout = binding.containerLayout;
            drawableTopRoundedSolid = DrawableUtils.topRoundedSolid(-1, 8);
        }
        linearLayout.setBackground(drawableTopRoundedSolid);
        final ACItem item = this.items.get(i);
        binding.oneTv.setText(item.getBizTypeStr());
        Long gmtCreated = item.getGmtCreated();
        // A missing creation time is formatted as 0 with the month-day hour:minute pattern instead
        // of unboxing null. The two amounts below fall back to 0 the same way.
        binding.twoTv.setText(DateUtil.formatTime(gmtCreated != null ? gmtCreated.longValue() : 0L, "MM月dd日 HH:mm"));
        Long changeAmount = item.getChangeAmount();
        binding.threeTv.setText(NumberUtils.formatFenToYuanTwoDecimals(changeAmount != null ? changeAmount.longValue() : 0L));
        // The balance line is the label 账户余额： followed by the formatted after-change balance.
        StringBuilder sb = new StringBuilder();
        sb.append("账户余额：");
        Long afterBalanceAmount = item.getAfterBalanceAmount();
        sb.append(NumberUtils.formatFenToYuanTwoDecimals(afterBalanceAmount != null ? afterBalanceAmount.longValue() : 0L));
        binding.fourTv.setText(sb.toString());
        // Captures this bind's index and record for the click.
        binding.containerLayout.setOnClickListener(view -> onItemClick(this, i, item, view));
    }

    /**
     * A null argument clears the list instead of keeping the old items.
     */
    public final void replaceItems(ArrayList<ACItem> arrayList) {
        this.items.clear();
        if (arrayList != null) {
            this.items.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    public final void addItems(ArrayList<ACItem> arrayList) {
        // A null or empty page returns early without a rebind, so loading an empty page changes
        // nothing.
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }
}
