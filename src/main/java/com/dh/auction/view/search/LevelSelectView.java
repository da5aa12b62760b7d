/*
 * Vertical LinearLayout that stacks two four-column grids with a thin divider between them, for
 * callers to attach adapters to. Both grids share one SpacingItemDecoration, which holds no state,
 * so a single instance serves both.
 */
package com.dh.auction.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LevelSelectView extends LinearLayout {

    @NotNull
    public final RecyclerView rvRangeLevel;
    @NotNull
    public final View divider;
    @NotNull
    public final RecyclerView rvAllLevel;
    @NotNull
    public final SpacingItemDecoration decoration= new SpacingItemDecoration();

    public LevelSelectView(@NotNull Context context, @Nullable AttributeSet attr, int style ) {
        super(context, attr, style);
        // init range level recycler
        RecyclerView recyclerView = new RecyclerView(context);
        // Wrap-content height lets the first grid size to its rows; the second grid, with
        // match-parent height, takes the remaining space.
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(decoration);
        rvRangeLevel = recyclerView;
        // init divider
        View view = new View(context);
        // 0.5dp line converted to pixels; the top margin leaves 10dp between the first grid and
        // the line.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(0.5f));
        layoutParams.setMargins(0, DimensionUtils.dpToPxInt(10), 0, 0);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.color.gray_F0F0F0);
        divider = view;
        // init all level recycler
        RecyclerView recyclerView1 = new RecyclerView(context);
        recyclerView1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView1.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        recyclerView1.addItemDecoration(decoration);
        recyclerView1.setBackgroundResource(R.color.white);
        // 7dp top and bottom padding with clipToPadding off lets rows scroll into the padding
        // instead of being cut off at its edge.
        recyclerView1.setPadding(0, DimensionUtils.dpToPxInt(7), 0, DimensionUtils.dpToPxInt(7));
        recyclerView1.setClipToPadding(false);
        rvAllLevel = recyclerView1;
        // Outer padding is 15dp left and right, 4dp at the top and none at the bottom.
        setPadding(DimensionUtils.dpToPxInt(15), DimensionUtils.dpToPxInt(4), DimensionUtils.dpToPxInt(15), 0);
        setOrientation(VERTICAL);
        // The order of addView calls sets the top-to-bottom order.
        addView(rvRangeLevel);
        addView(divider);
        addView(rvAllLevel);
    }

    /**
     * The two-argument constructor, used for XML inflation, passes style 0.
     */
    public LevelSelectView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @NotNull
    public final View getDivider() {
        return divider;
    }

    @NotNull
    public final RecyclerView getRvAllLevel() {
        return rvAllLevel;
    }

    @NotNull
    public final RecyclerView getRvRangeLevel() {
        return rvRangeLevel;
    }

}
