package pager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Written for the project from its caller (com.dh.auction.view.PageRecyclerView): the adapter of
 * a paged list; the list view gives it the listener that binds the two.
 */
public abstract class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PageAdapterListener pageListener;
}
