/*
 * Base RecyclerView adapter that shows each item of a list in a UnionAfterSaleManageCard and
 * passes taps on the card and on its action button to two optional callbacks. The class only
 * creates holders and counts items, so a concrete subclass must supply onBindViewHolder. setItems
 * replaces the backing list and appendItems extends it, and each ends with a full
 * notifyDataSetChanged. Each holder wires its two click listeners once, when it is constructed. At
 * tap time it looks up the item by adapter position, so the callback gets whatever item fills that
 * slot now.
 */
package app.aftersale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.view.UnionAfterSaleManageCard;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public abstract class AfterSaleCardAdapter<T> extends RecyclerView.Adapter<AfterSaleCardAdapter<T>.CardViewHolder> {
    /**
     * Optional callbacks; while one is null, a tap still reaches the analytics call but nothing
     * else runs.
     */
    public Function1<? super T, Unit> cardClickListener;
    public Function1<? super T, Unit> buttonClickListener;
    public final List<T> items = new ArrayList<>();

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * do not show until this is called again.
     */
    public final void setItems(List<? extends T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final void appendItems(List<? extends T> list) {
        // Null or empty input returns early, which skips a needless full refresh.
        if (list == null || list.isEmpty()) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so edits made through it are not announced to the
     * RecyclerView until some notify call runs.
     */
    public final List<T> getItems() {
        return items;
    }

    /**
     * The cast only narrows the parameter type: a function that accepts any supertype of T also
     * accepts T.
     */
    public final Function1<T, Unit> getCardClickListener() {
        return (Function1<T, Unit>) cardClickListener;
    }

    public final Function1<T, Unit> getButtonClickListener() {
        return (Function1<T, Unit>) buttonClickListener;
    }

    public final void setCardClickListener(Function1<? super T, Unit> listener) {
        this.cardClickListener = listener;
    }

    public final void setButtonClickListener(Function1<? super T, Unit> listener) {
        this.buttonClickListener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        UnionAfterSaleManageCard unionAfterSaleManageCard = new UnionAfterSaleManageCard(context, null, 0, 6, null);
        // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height, which the card needs because
        // it is built in code rather than inflated into the parent.
        unionAfterSaleManageCard.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new CardViewHolder(unionAfterSaleManageCard);
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public final UnionAfterSaleManageCard card;

        public final UnionAfterSaleManageCard getCard() {
            return this.card;
        }

        public CardViewHolder(UnionAfterSaleManageCard afterSaleCard) {
            super(afterSaleCard);
            this.card = afterSaleCard;
            afterSaleCard.setOnClickListener(view -> handleCardClick(this, AfterSaleCardAdapter.this, view));
            afterSaleCard.getBinding().actionBtn.setOnClickListener(view -> handleButtonClick(this, AfterSaleCardAdapter.this, view));
        }

        // The click is reported to analytics whether or not the holder is still bound.
        @SensorsDataInstrumented
        public static final void handleCardClick(AfterSaleCardAdapter.CardViewHolder holder, AfterSaleCardAdapter adapter, View view) {
            // The position is read at tap time rather than captured at bind time, so inserts or
            // removals since binding still map to the right item. A negative value means the
            // holder is no longer tied to the adapter, and then no callback runs.
            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            if (absoluteAdapterPosition >= 0) {
                Function1 cardClickListener = adapter.getCardClickListener();
                if (cardClickListener != null) {
                    cardClickListener.invoke(adapter.getItems().get(absoluteAdapterPosition));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        public static final void handleButtonClick(AfterSaleCardAdapter.CardViewHolder holder, AfterSaleCardAdapter adapter, View view) {
            // Follows the same lookup as handleCardClick, but for the action button and its own
            // callback.
            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            if (absoluteAdapterPosition >= 0) {
                Function1 buttonClickListener = adapter.getButtonClickListener();
                if (buttonClickListener != null) {
                    buttonClickListener.invoke(adapter.getItems().get(absoluteAdapterPosition));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
