/*
 * Horizontal RecyclerView that snaps to the nearest item and, when given a page adapter, links
 * that adapter to itself through a listener.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pager.PageAdapter;
import pager.PageAdapterListener;

public class PageRecyclerView extends RecyclerView {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public LinearLayoutManager pageLayoutManager;

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Snapping settles each scroll or fling on the item nearest the centre.
        new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(this);
        pageLayoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
        setLayoutManager(pageLayoutManager);
    }

    public PageRecyclerView setPageAdapter(PageAdapter adapter) {
        super.setAdapter(adapter);
        // The listener holds both this view and the adapter and is stored on the adapter, so the
        // adapter can reach this view.
        adapter.pageListener = new PageAdapterListener(PageRecyclerView.this, adapter);
        return this;
    }


    public LinearLayoutManager getPageLayoutManager() {
        return pageLayoutManager;
    }
}
