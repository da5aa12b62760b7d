/*
 * Holds direct references to the views of an auction card layout, so callers can reach them
 * without repeated id lookups. The static bind method looks up seven required children by resource
 * id in a fixed order. It builds an instance only when all seven are found; otherwise it throws,
 * naming the first id that was not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.TimerTickerHourView;

public final class AuctionCardBinding {
    public final TextView bidNameText;
    public final ConstraintLayout cardLayout;
    public final ConstraintLayout containerLayout;
    public final TextView leftBottomText;
    public final TextView rightBottomText;
    public final TextView rightTopText;
    /**
     * Same object as containerLayout, because bind passes the cast rootView for both; getRoot
     * returns it.
     */
    public final ConstraintLayout root;
    public final TimerTickerHourView tickerTimer;
    public final TextView tipText;

    /**
     * Several parameters share the TextView type, so swapped arguments still compile but wire the
     * wrong view to a field.
     */
    public AuctionCardBinding(ConstraintLayout root, ConstraintLayout containerLayout, TextView bidNameText, ConstraintLayout cardLayout, TextView leftBottomText, TextView rightBottomText, TextView rightTopText, TimerTickerHourView tickerTimer, TextView tipText) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.bidNameText = bidNameText;
        this.cardLayout = cardLayout;
        this.leftBottomText = leftBottomText;
        this.rightBottomText = rightBottomText;
        this.rightTopText = rightTopText;
        this.tickerTimer = tickerTimer;
        this.tipText = tipText;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static AuctionCardBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view exception.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;
        int id = R.id.bid_name_text;
        // id is reassigned before each lookup, so when a check fails it still holds the missing
        // id. Casting null is legal, so the null test after the cast detects absence.
        TextView bidNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bidNameText != null) {
            id = R.id.card_lt;
            ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardLayout != null) {
                id = R.id.left_bottom_tv;
                TextView leftBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (leftBottomText != null) {
                    id = R.id.right_bottom_tv;
                    TextView rightBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (rightBottomText != null) {
                        id = R.id.right_top_tv;
                        TextView rightTopText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (rightTopText != null) {
                            id = R.id.ticker_timer;
                            TimerTickerHourView tickerTimer = (TimerTickerHourView) ViewBindings.findChildViewById(rootView, id);
                            if (tickerTimer != null) {
                                id = R.id.tip_tv;
                                TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tipText != null) {
                                    return new AuctionCardBinding(containerLayout, containerLayout, bidNameText, cardLayout, leftBottomText, rightBottomText, rightTopText, tickerTimer, tipText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some lookup returned null. Example: bid_name_text is found but card_lt
        // is absent; id is left at R.id.card_lt, and getResourceName turns it into the readable
        // name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
