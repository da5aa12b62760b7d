package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list of the pictures on the union-sale goods detail screen; it shows whatever adapter
 * it is given.
 */
public class UnionSaleDetailPicView extends RecyclerView {

    public UnionSaleDetailPicView(Context context) {
        this(context, null);
    }

    public UnionSaleDetailPicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnionSaleDetailPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
    }
}
