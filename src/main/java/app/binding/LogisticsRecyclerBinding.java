/*
 * Binds a layout that pairs a RecyclerView with an included item layout, nesting that item's own
 * binding inside this one. bind checks the recycler and then the include, and builds the nested
 * LogisticsItemBinding from the include's root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class LogisticsRecyclerBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind casts the root once for each.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView logisticsRecycler;

    /**
     * Nested binding for the included layout, built in bind from the view found under
     * include_item.
     */
    @NonNull
    public final LogisticsItemBinding includeItem;

    public LogisticsRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView logisticsRecycler, @NonNull LogisticsItemBinding includeItem) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.logisticsRecycler = logisticsRecycler;
        this.includeItem = includeItem;
    }

    public static LogisticsRecyclerBinding bind(View rootView) {
        int id;
        missingId:
        {
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.id_order_detail_new_logistics_recycler;
            RecyclerView logisticsRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logisticsRecycler == null) {
                break missingId;
            }

            id = R.id.include_item;
            View includeItemView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includeItemView == null) {
                break missingId;
            }

            // Runs only after the include was found, so the nested bind never receives null from
            // here.
            LogisticsItemBinding includeItem = LogisticsItemBinding.bind(includeItemView);

            return new LogisticsRecyclerBinding((ConstraintLayout) rootView, contentLayout, logisticsRecycler, includeItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
