/*
 * Lays RecyclerView items out left to right, wrapping to a new row when the next item would pass
 * the content width, and vertically centres shorter items within their row. onLayoutChildren
 * measures every adapter item, records each item's Rect in itemRects and groups the items into
 * Line objects. finishLine closes a row, recentres its items and stores the row in lines.
 * fillLines then attaches every stored view at its Rect shifted up by scrollOffset, and
 * scrollVerticallyBy keeps that offset between 0 and totalHeight minus the usable height.
 */
package com.dh.auction.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局管理器
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    public int height;
    public int width;
    public int paddingLeft;
    public int paddingRight;
    public final FlowLayoutManager manager = this;
    /**
     * How far the content is scrolled up in pixels; fillLines subtracts it from every stored top
     * and bottom.
     */
    public int scrollOffset = 0;
    /**
     * Height of all rows together. After layout it is raised to at least the usable height, so the
     * scroll range (totalHeight minus getUsableHeight()) never goes below zero.
     */
    public int totalHeight = 0;
    public int contentWidth;
    public Line currentLine = new Line();

    public List<Line> lines = new ArrayList<>();
    /**
     * Laid-out Rect of each item keyed by adapter position, in content coordinates before
     * scrollOffset is applied.
     */
    public SparseArray<Rect> itemRects = new SparseArray<>();

    public FlowLayoutManager() {
        // Lets RecyclerView measure its own size by running this layout, so a wrap_content list
        // can take the height of its rows.
        setAutoMeasureEnabled(true);
    }

    public class Line {
        public float top;
        public float height;
        public List<FlowItem> items = new ArrayList<>();

        public void setTop(float top) {
            this.top = top;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void addItem(FlowItem item) {
            items.add(item);
        }
    }


    public class FlowItem {
        public View view;
        public Rect rect;
        public int itemHeight;

        public FlowItem(int itemHeight, View view, Rect rect) {
            this.itemHeight = itemHeight;
            this.view = view;
            this.rect = rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }



    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                 RecyclerView.State state) {
        //总高度
        totalHeight = 0;
        int left = 0;
        int top = getPaddingTop();
        int lineHeight = 0;
        int lineWidth = 0;
        currentLine = new Line();
        //清空所有数据
        lines.clear();
        //清空缓存Rect
        itemRects.clear();
        removeAllViews();
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }

        //移除并回收所有孩子View
        detachAndScrapAttachedViews(recycler);

        //初始化基本数据
        if (getChildCount() == 0) {
            width = getWidth();
            height = getHeight();
            //屏幕左边开始padding值
            paddingLeft = getPaddingLeft();
            //屏幕右边开始padding值
            paddingRight = getPaddingRight();
            //有效内容宽度，就是去掉左右两边padding的宽度
            contentWidth = width - paddingLeft - paddingRight;
        }
        // Every adapter position is bound and measured, not only the visible ones, so lines ends
        // up describing the whole list.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            // GONE items take no space. If the last item is GONE, the open row is closed and
            // counted here, because continue skips the same step at the end of the loop.
            if (View.GONE == child.getVisibility()) {
                if (i == getItemCount() - 1) {
                    finishLine();
                    totalHeight += lineHeight;
                }
                continue;
            }
            //把Item测量好传入Rect中，待会布局要用到
            measureChildWithMargins(child, 0, 0);

            //计算测量后的大小+外边距
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            //如果一行显示不下这个Item,也就是折行
            if (lineWidth + childWidth > contentWidth) {
                finishLine();

                top += lineHeight;
                totalHeight += lineHeight;
                left = paddingLeft;
                lineWidth = 0;
                lineHeight = 0;

                Rect frame = itemRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(left, top, left + childWidth, top + childHeight);
                itemRects.put(i, frame);
                currentLine.addItem(new FlowItem(childHeight, child, frame));
                currentLine.setTop(top);
                currentLine.setHeight(childHeight);
                lineWidth += childWidth;
                lineHeight = childHeight;
            } else {

                //获取缓存的每个ViewRect
                Rect frame = itemRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }
                int x = paddingLeft + lineWidth;
                frame.set(x, top, x + childWidth, top + childHeight);
                itemRects.put(i, frame);
                // The row grows to its tallest item; finishLine later centres the shorter items
                // against this height.
                lineHeight = Math.max(lineHeight, childHeight);

                currentLine.addItem(new FlowItem(childHeight, child, frame));
                currentLine.setTop(top);
                currentLine.setHeight(lineHeight);

                lineWidth += childWidth;
            }
            // After the last item the open row is closed and its height added, since no later wrap
            // will close it.
            if (i == getItemCount() - 1) {
                finishLine();
                totalHeight += lineHeight;
            }
        }


        totalHeight = Math.max(totalHeight, getUsableHeight());
        fillLines(recycler, state);
    }

    public final int getUsableHeight() {
        return manager.getHeight() - manager.getPaddingBottom()
                - manager.getPaddingTop()
                ;
    }


    @Override
    public boolean canScrollVertically() {
        // Returns false, so RecyclerView does not treat this layout as vertically scrollable.
        return false;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
                                  RecyclerView.State state) {
        int travel = dy;

        // Clamps the move so scrollOffset stays between 0 and totalHeight minus the usable height.
        // Example: with totalHeight 800, usable 600 and scrollOffset 150, dy 100 would reach 250,
        // so travel becomes 50; dy -200 would reach -50, so travel becomes -150.
        if (scrollOffset + dy < 0) {
            travel = -scrollOffset;
        } else if (scrollOffset + dy > totalHeight
                - getUsableHeight()) {

            travel = totalHeight - getUsableHeight() - scrollOffset;
        }

        scrollOffset += travel;
        offsetChildrenVertical(-travel);
        fillLines(recycler, state);

        return travel;
    }


    /**
     * Centres each item of the row vertically. An item whose top lies above the row top plus half
     * the spare height is moved down to that point, keeping its left and right. Example: row top
     * 100, row height 60 and item height 40 give a new top of 110 and a new bottom of 150.
     */
    public final void finishLine() {
        List<FlowItem> items = currentLine.items;
        for (int i = 0; i < items.size(); i++) {
            FlowItem flowItem = items.get(i);
            View child = flowItem.view;
            int pos = getPosition(child);
            if (itemRects.get(pos).top < currentLine.top + (currentLine.height - items.get(i).itemHeight) / 2) {
                Rect frame = itemRects.get(pos);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(itemRects.get(pos).left
                        , (int) (currentLine.top + (currentLine.height - items.get(i).itemHeight) / 2)
                        , itemRects.get(pos).right
                        , (int) (currentLine.top + (currentLine.height - items.get(i).itemHeight) / 2 + getDecoratedMeasuredHeight(child)));
                itemRects.put(pos, frame);
                flowItem.setRect(frame);
                items.set(i, flowItem);
            }
        }
        currentLine.items = items;
        lines.add(currentLine);
        currentLine = new Line();
    }

    public final void fillLines(RecyclerView.Recycler recycler,
                                RecyclerView.State state) {
        if (state.isPreLayout() || getItemCount() == 0) {
            return;
        }
        Rect displayFrame = new Rect(getPaddingLeft(), getPaddingTop()
                + scrollOffset, getWidth() - getPaddingRight(),
                scrollOffset + (getHeight() - getPaddingBottom()));
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);

            float lineTop = line.top;

            List<FlowItem> items = line.items;
            for (int j = 0; j < items.size(); j++) {
                View child = items.get(j).view;
                measureChildWithMargins(child, 0, 0);
                addView(child);

                Rect frame = items.get(j).rect;
                layoutDecoratedWithMargins(child, frame.left, frame.top
                                - scrollOffset, frame.right,
                        frame.bottom - scrollOffset);

            }
        }
    }


}
