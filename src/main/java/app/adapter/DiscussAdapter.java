/*
 * A RecyclerView adapter for bargaining entries: each row shows model and memory, evaluation
 * level, optional tags, extra configuration text, a price line, a result icon and an optional tip.
 * Rows come only from discussList. setDiscussions replaces it and addDiscussions appends to it,
 * and both redraw the whole list. Binding branches on bean.result (1 pending, 2 success, anything
 * else failure) and on bean.refresh. Row taps, and taps on tag index 1, pass through
 * dispatchItemClick to the registered OnItemClickListener. When roundedCorners is set, consecutive
 * rows are drawn as one card, with rounded top corners on the first row and rounded bottom corners
 * on the last.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class DiscussAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Looks up every view once and applies styling that binding never changes. lineTwo stays
     * hidden. The tip layout gets a rounded light background and starts hidden until a result with
     * refresh 0 is bound. The level badge is fixed at 16dp high with a 25dp minimum width.
     */
    public static class DiscussViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout itemLayout;
        public View headBackView;
        public TextView levelIconText;
        public TextView levelValueText;
        public TextView skuDetailText;
        public TextView skuContentText;
        public TextView priceTitleText;
        public TextView priceText;
        public ImageView resultImage;
        public View lineOne;
        public View lineTwo;
        public ConstraintLayout successCountLayout;
        public TextView successTipText;
        public RecyclerView tagRecyclerView;
        public DiscussViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.id_discuss_list_item_main_layout);
            headBackView = itemView.findViewById(R.id.head_back_view);
            levelIconText = itemView.findViewById(R.id.id_auction_discuss_level_icon_text);
            levelValueText = itemView.findViewById(R.id.id_auction_discuss_level_value_text);
            skuDetailText = itemView.findViewById(R.id.id_auction_discuss_sku_detail_text);
            skuContentText = itemView.findViewById(R.id.sku_content_text);
            priceText = itemView.findViewById(R.id.id_auction_price_content_text);
            resultImage = itemView.findViewById(R.id.id_discuss_result_image);
            lineOne = itemView.findViewById(R.id.id_auction_discuss_adapter_line_one);
            lineTwo = itemView.findViewById(R.id.id_auction_discuss_adapter_line_two);
            successCountLayout = itemView.findViewById(R.id.success_count_tip_layout);
            successTipText = itemView.findViewById(R.id.success_tip);
            successTipText.setTextColor(ContextCompat.getColor(successTipText.getContext(), R.color.orange_FF4C00));
            successTipText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tagRecyclerView = itemView.findViewById(R.id.tag_rv);
            priceTitleText = itemView.findViewById(R.id.id_auction_price_value_title_text);

            lineTwo.setVisibility(View.GONE);
            successCountLayout.setBackground(DrawableUtils.roundedSolid(
                    ContextCompat.getColor(successCountLayout.getContext(), R.color.orange_FFF3EA), 4));
            successCountLayout.setVisibility(View.GONE);

            // The casts assume levelIconText and levelValueText sit directly inside a
            // ConstraintLayout; any other parent throws ClassCastException.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) levelIconText.getLayoutParams();
            params.height = (int) DimenUtils.dpToPx(16);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.matchConstraintMinWidth = (int) DimenUtils.dpToPx(25);
            levelIconText.setBackground(DrawableUtils.roundedSolid(
                    ContextCompat.getColor(levelValueText.getContext(),R.color.orange_FF8B37),3));
            ConstraintLayout.LayoutParams paramsValue = (ConstraintLayout.LayoutParams) levelValueText.getLayoutParams();
            paramsValue.rightMargin = 0;
            paramsValue.bottomMargin = 0;

            skuDetailText.setPadding(0,0,0,(int) DimenUtils.dpToPx(2));
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int pos, AuctionDiscussListBean.DiscussBean data);
    }

    /**
     * The single data source for getItemCount and onBindViewHolder. It is public, so code that
     * edits it directly must call a notify method itself.
     */
    public final List<AuctionDiscussListBean.DiscussBean> discussList = new ArrayList<>();
    /**
     * When true, onBindViewHolder also sets each row's background shape and top margin.
     */
    public boolean roundedCorners = false;
    public OnItemClickListener listener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public DiscussAdapter setListener(OnItemClickListener l){
        this.listener = l;
        return this;
    }

    /**
     * A null or empty list is ignored and does not trigger a refresh; otherwise items are appended
     * and every row is rebound.
     */
    public void addDiscussions(List<AuctionDiscussListBean.DiscussBean> list){
        if (list == null || list.size() == 0){
            return;
        }
        discussList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the same count as getItemCount and also writes it to the debug log.
     */
    public int getDiscussCount(){
        int size = discussList.size();
        LogUtil.debug("AuctionDiscussAdapter", "size = " + size);
        return size;
    }

    /**
     * Does nothing while no listener is set. Both row taps and qualifying tag taps end here.
     */
    public final void dispatchItemClick(int pos, AuctionDiscussListBean.DiscussBean data){
        if (listener == null){
            return;
        }
        listener.onItemClick(pos, data);
    }

    /**
     * onDataChanged runs after the clear and before the new items are added, so an override sees
     * an empty list. A null list leaves the adapter empty but still refreshes.
     */
    public void setDiscussions(List<AuctionDiscussListBean.DiscussBean> list){
        discussList.clear();
        onDataChanged();
        if (list != null){
            discussList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empty hook meant for subclasses; setDiscussions calls it on each replacement.
     */
    public void onDataChanged(){

    }

    /**
     * Every row's background depends on this flag, so all rows are rebound.
     */
    public void setRoundedCorners(boolean rounded) {
        roundedCorners = rounded;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view to its parent itself.
        View view = inflater.inflate(R.layout.item_auction_my_discuss, parent, false);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards against binding a position beyond the list.
        if (position >= discussList.size()){
            return;
        }
        DiscussViewHolder viewHolder = (DiscussViewHolder) holder;
        AuctionDiscussListBean.DiscussBean bean = discussList.get(position);
        // A null bean returns early, so the recycled views keep whatever an earlier binding set.
        if (bean == null){
            return;
        }
        // content[0] is appended to the model in the title and content[1] goes into the extra-info
        // line, so the split result needs at least two elements.
        String[] content = TextUtil.splitStorageAndColor(bean.skuDesc);
        //型号与内存
        String skuText = viewHolder.levelValueText.getContext().getResources().getString(R.string.space_two) + " " + bean.model + content[0];
        viewHolder.skuDetailText.setText(skuText);
        //评估等级
        viewHolder.levelValueText.setText(bean.evaluationLevel);
        // A new TagAdapter2 is created on every bind; rows that have tags also get a new
        // horizontal LinearLayoutManager each time.
        TagAdapter2 tagAdapter = new TagAdapter2();
        // A null tagList is treated as empty, which hides the tag row.
        ArrayList<ScreenHomeVir.ParamsTAG> tags = bean.tagList == null ? new ArrayList<>() : bean.tagList;
        if (!tags.isEmpty()){
            viewHolder.tagRecyclerView.setVisibility(View.VISIBLE);
            tagAdapter.setTags(tags);
            viewHolder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.tagRecyclerView.getContext(),LinearLayoutManager.HORIZONTAL,false));
            viewHolder.tagRecyclerView.setAdapter(tagAdapter);
            // The lambda captures this row's bean, so a tag tap reports the entry it belongs to.
            tagAdapter.setOnTagClick((pos, data) -> onTagClick(bean, pos, data));
        }else {
            viewHolder.tagRecyclerView.setVisibility(View.GONE);
        }
        //型号与配置额外信息
        String info = bean.getSkuContentStrWithBatteryHeath(content[1]);
        viewHolder.skuContentText.setText(info);
        if (!TextUtil.isBlankOrNullString(info)){
            viewHolder.skuContentText.setVisibility(View.VISIBLE);
        }else {
            viewHolder.skuContentText.setVisibility(View.GONE);
        }
        //价格
        viewHolder.priceTitleText.setText(bean.getPriceAndCountStrNew(viewHolder.priceTitleText.getContext()));
        // Result 1 shows the blue pending text. Every other result shows the success count in
        // orange, for example successCount 3 gives "(成功3件)".
        if (bean.result == 1){
            viewHolder.priceText.setTextColor(ContextCompat.getColor(viewHolder.priceText.getContext(), R.color.blue_5098FF));
            viewHolder.priceText.setText("(待商家议价)");
        }else {
            viewHolder.priceText.setTextColor(ContextCompat.getColor(viewHolder.priceText.getContext(),R.color.orange_FF4C00));
            String price = "(成功" + bean.successCount + "件)";
            viewHolder.priceText.setText(price);
        }
        //议价结果
        switch (bean.result){
            case 1:
                //进行中
                viewHolder.resultImage.setVisibility(View.GONE);
                viewHolder.successCountLayout.setVisibility(View.GONE);
                break;
            case 2:
                //成功
                viewHolder.resultImage.setVisibility(View.VISIBLE);
                viewHolder.resultImage.setImageResource(R.mipmap.discuss_result_asucess_icon);
                // The tip layout appears only when refresh is 0; any other value hides it.
                if (bean.refresh == 0){
                    viewHolder.successCountLayout.setVisibility(View.VISIBLE);
                    String tip = "议价倒计时结束后将为您推送订单，请注意查看";
                    viewHolder.successTipText.setText(tip);
                } else {
                    viewHolder.successCountLayout.setVisibility(View.GONE);
                }
                break;
            default:
                //失败
                viewHolder.resultImage.setVisibility(View.VISIBLE);
                viewHolder.resultImage.setImageResource(R.mipmap.discuss_result_failed_icon);
                if (bean.refresh == 0){
                    viewHolder.successCountLayout.setVisibility(View.VISIBLE);
                    String tip = "下次记得提高报价哦~";
                    viewHolder.successTipText.setText(tip);
                } else {
                    viewHolder.successCountLayout.setVisibility(View.GONE);
                }
                break;
        }
        //点击条目回调
        viewHolder.itemLayout.setOnClickListener(view -> onItemClick(bean, view));
        // INVISIBLE rather than GONE keeps the divider's space on the first row, which has nothing
        // above it to separate.
        if(position == 0) {
            viewHolder.lineOne.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lineOne.setVisibility(View.VISIBLE);
        }

        viewHolder.headBackView.setVisibility(View.INVISIBLE);
        // The radii are four x/y pairs. A single row rounds all of them. The first row rounds only
        // the first two pairs, the last row only the last two, and middle rows are plain white.
        // For three rows: position 0 gets the top shape, position 1 gets white, position 2 gets
        // the bottom shape.
        if (roundedCorners) {
            if (getItemCount() == 1) {
                viewHolder.itemLayout.setBackground(DrawableUtils.solidWithRadii(
                        ContextCompat.getColor(viewHolder.itemLayout.getContext(), R.color.white),
                        new float[] {
                                8, 8,
                                8, 8,
                                8, 8,
                                8, 8,
                        }
                ));
            } else if (position == 0) {
                viewHolder.itemLayout.setBackground(DrawableUtils.solidWithRadii(
                        ContextCompat.getColor(viewHolder.itemLayout.getContext(), R.color.white),
                        new float[] {
                                8, 8,
                                8, 8,
                                0, 0,
                                0, 0,
                        }
                ));
            } else if (position >= getItemCount() - 1) {
                viewHolder.itemLayout.setBackground(DrawableUtils.solidWithRadii(
                        ContextCompat.getColor(viewHolder.itemLayout.getContext(), R.color.white),
                        new float[] {
                                0, 0,
                                0, 0,
                                8, 8,
                                8, 8,
                        }
                ));
            } else {
                viewHolder.itemLayout.setBackgroundColor(0xFFFFFFFF);
            }
            // RecyclerView gives its children RecyclerView.LayoutParams, which allows the cast.
            // Non-first rows are set to 0 explicitly because a holder first bound at position 0
            // can be recycled into another position.
            ViewGroup.LayoutParams layoutParams = viewHolder.itemLayout.getLayoutParams();
            if (layoutParams != null) {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) layoutParams;
                if (position == 0) {
                    params.topMargin = (int) DimenUtils.dpToPx(12);
                }else {
                    params.topMargin = 0;
                }
            }
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(AuctionDiscussListBean.DiscussBean data, View v ){
        dispatchItemClick(0, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only a tap on the tag at index 1 counts as a row click; other tag taps are ignored.
     */
    private Unit onTagClick(AuctionDiscussListBean.DiscussBean data, Integer integer, ScreenHomeVir.ParamsTAG data2) {
        if (integer == 1) {
            dispatchItemClick(0, data);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return discussList.size();
    }
}
