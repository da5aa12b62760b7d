/*
 * Binds a ConstraintLayout root and four required child views to final fields in one pass. bind
 * casts the root, looks up each child id in a fixed order, and throws a NullPointerException
 * naming the first absent id. On success the binding holds no null fields, and rootLayout and
 * rootLayoutAlias are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class PriceHistoryBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rootLayoutAlias;
    public final ImageView openTextIcon;
    public final View priceHistoryDivider;
    public final RecyclerView recordRecycler;
    public final TextView recordText;

    public PriceHistoryBinding(ConstraintLayout rootLayout, ConstraintLayout rootLayoutAlias,
            ImageView openTextIcon, View priceHistoryDivider, RecyclerView recordRecycler,
            TextView recordText) {
        this.rootLayout = rootLayout;
        this.rootLayoutAlias = rootLayoutAlias;
        this.openTextIcon = openTextIcon;
        this.priceHistoryDivider = priceHistoryDivider;
        this.recordRecycler = recordRecycler;
        this.recordText = recordText;
    }

    /**
     * Returns a new binding per call and only checks presence and type, not visibility or content.
     */
    public static PriceHistoryBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast happens before any lookup. A root of another class fails with
            // ClassCastException and never reaches the missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.id_price_history_list_open_text;
            ImageView openTextIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_price_history_list_open_text);
            if (openTextIcon != null) {
                id = R.id.id_price_history_record_open_divider;
                View priceHistoryDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_price_history_record_open_divider);
                if (priceHistoryDivider != null) {
                    id = R.id.id_price_history_record_recycler;
                    RecyclerView recordRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_price_history_record_recycler);
                    if (recordRecycler != null) {
                        id = R.id.id_price_history_record_text;
                        TextView recordText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_price_history_record_text);
                        if (recordText != null) {
                            // rootLayout fills both root slots, so rootLayoutAlias references the
                            // same object.
                            return new PriceHistoryBinding(rootLayout, rootLayout, openTextIcon,
                                    priceHistoryDivider, recordRecycler, recordText);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if the recycler id is absent, id still holds
        // R.id.id_price_history_record_recycler and the message ends with its resource name.
        // recordText would not be searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
