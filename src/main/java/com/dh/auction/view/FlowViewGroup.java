package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow of views supplied by an adapter: each child comes from Adapter.getView, and the children
 * wrap onto new lines when a line is full. notifyDataChanged and refresh rebuild the children.
 */
public class FlowViewGroup extends FlowLayout {

    /** Supplies the children of a FlowViewGroup. */
    public interface Adapter {
        int getCount();

        View getView(int index, ViewGroup parent);

        /** Base class for adapters. */
        abstract class Base implements Adapter {
        }
    }

    private Adapter adapter;

    public FlowViewGroup(Context context) {
        this(context, null);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapters' views carry their own margins.
        horizontalSpacing = 0;
        verticalSpacing = 0;
    }

    public void setFlowAdapter(Adapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void notifyDataChanged() {
        refresh();
    }

    /** Rebuilds the children after the adapter's data changed. */
    public void resetLayout() {
        refresh();
    }

    /** Drops every child and asks the adapter for new ones. */
    public void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, this);
            if (view != null) {
                addView(view);
            }
        }
    }
}
