package com.dh.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.OrderCountBean;
import com.dh.auction.bean.PersonalRecyclerItem;
import com.dh.auction.bean.total.MyAuctionTotalBean;
import com.dh.auction.util.UnitUtil;

import java.util.List;
import app.util2.LogUtil;

/**
 * Desc: 我的主界面
 */
public class MyOrderFormRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MyOrderFormRecyclerAdapter";

    private List<PersonalRecyclerItem> listData;
    private MyAuctionTotalBean dataBean;
    private OrderCountBean orderCountBean;

    /**
     * Icon size and side margin in dp. They are read in the holder constructor, so setImageSize
     * and setImageMargin only reach holders created after the call; existing rows keep their old
     * layout.
     */
    private int imageSize = 34;
    private int imageMargin = 27;

    public OnItemClickListener mOnItemClickListener;

    /**
     * data is kept by reference and must not be null, since getItemCount reads its size.
     */
    public MyOrderFormRecyclerAdapter(Context context,List<PersonalRecyclerItem> data) {
        this.listData = data;
    }

    /**
     * bean must not be null, because the log line reads its total.
     */
    public MyOrderFormRecyclerAdapter setMyAuctionTotalBean(MyAuctionTotalBean bean) {
        this.dataBean = bean;
        notifyDataSetChanged();
        LogUtil.debug(TAG,"dataBean.total - = " + dataBean.total);
        return this;
    }

    public MyOrderFormRecyclerAdapter setOrderCountBean(OrderCountBean bean) {
        this.orderCountBean = bean;
        notifyDataSetChanged();
        return this;
    }

    public MyOrderFormRecyclerAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public MyOrderFormRecyclerAdapter setImageSize(int imageSize) {
        this.imageSize = imageSize;
        return this;
    }

    public MyOrderFormRecyclerAdapter setImageMargin(int margin) {
        this.imageMargin = margin;
        return this;
    }

    private void setItemClick(int position) {
        if (mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.itemClick(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_recycler, parent, false);
        return new MyOrderFormViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyOrderFormViewHolder holderShow = (MyOrderFormViewHolder) holder;
        holderShow.icon.setImageResource(listData.get(position).iconId);
        holderShow.text.setText(listData.get(position).describe);

        holderShow.mainLayout.setOnClickListener(v->{
            setItemClick(position);
        });

        // Row 0's dot follows the auction total only while orderCountBean is null. Once order
        // counts are set, the block below overrides it with the unpaid count.
        if (position == 0 && dataBean != null && dataBean.total > 0) {
            LogUtil.debug(TAG,"dataBean.total = " + dataBean.total);
            holderShow.cornerPoint.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holderShow.cornerPoint.setVisibility(View.INVISIBLE);
        }

        // Without order counts, only row 0's dot is set.
        if (orderCountBean == null) {
            return;
        }

        // Row 0 shows unpaid orders and row 1 shows orders not yet received. Other rows never
        // change the dot here.
        if (position == 0) {
            if (orderCountBean != null && orderCountBean.unpaid > 0) {
                holderShow.cornerPoint.setVisibility(View.VISIBLE);
            } else {
                holderShow.cornerPoint.setVisibility(View.INVISIBLE);
            }
        } else if (position == 1) {
            if (orderCountBean != null&& orderCountBean.notReceived > 0) {
                holderShow.cornerPoint.setVisibility(View.VISIBLE);
            } else {
                holderShow.cornerPoint.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    private class MyOrderFormViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;//item图标
        public TextView text;//item描述
        public View cornerPoint;//右上角的小红点
        private ConstraintLayout mainLayout;//主要布局


        public MyOrderFormViewHolder(View itemView) {
            super(itemView);
            mainLayout = (ConstraintLayout) itemView.findViewById(R.id.id_personal_center_item_layout);
            icon = (ImageView) itemView.findViewById(R.id.id_personal_recycler_icon);
            text = (TextView) itemView.findViewById(R.id.id_personal_item_text);
            cornerPoint = itemView.findViewById(R.id.id_personal_corner_view);

            // The cast requires the icon to sit directly inside a ConstraintLayout. Both side
            // margins get the same value.
            ConstraintLayout.LayoutParams iconParam = (ConstraintLayout.LayoutParams) icon.getLayoutParams();

            iconParam.height = (int) UnitUtil.dpToPx(imageSize);
            iconParam.width = (int) UnitUtil.dpToPx(imageSize);
            iconParam.rightMargin = (int) UnitUtil.dpToPx(imageMargin);
            iconParam.leftMargin = (int) UnitUtil.dpToPx(imageMargin);
            icon.setLayoutParams(iconParam);
        }
    }

    //子项点击事件
    public interface OnItemClickListener{
        void itemClick(int position);
    }
}
