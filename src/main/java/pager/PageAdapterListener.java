package pager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Written for the project from its caller (com.dh.auction.view.PageRecyclerView): binds a paged
 * list view to the adapter it shows.
 */
public class PageAdapterListener {
    public final RecyclerView recyclerView;
    public final PageAdapter adapter;

    public PageAdapterListener(RecyclerView recyclerView, PageAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }
}
