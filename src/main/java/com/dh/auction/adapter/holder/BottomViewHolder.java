/*
 * Looks up a container layout and a text view in a list footer row once, so an adapter can update
 * them directly without searching the view tree on each bind.
 */
package com.dh.auction.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

/**
 * 竞拍列表底部的控件
 */
public class BottomViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout mainLayout;
    public TextView content;

    public BottomViewHolder(@NonNull View itemView) {
        super(itemView);
        mainLayout = itemView.findViewById(R.id.id_list_bottom_main_layout);
        content = itemView.findViewById(R.id.id_list_bottom_content);
    }
}
